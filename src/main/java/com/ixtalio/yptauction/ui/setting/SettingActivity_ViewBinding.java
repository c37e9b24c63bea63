/*
 * Wires SettingActivity to its layout. It fills the mVersionTv field from tv_version and attaches
 * a DebouncingOnClickListener to each of seven clickable views; all of them forward to
 * SettingActivity.onClick, which branches on the view id. Each view is also kept in a field so
 * unbind can detach its listener. The one-argument constructor searches the activity window's
 * decor view, so it must run after the layout has been set.
 */
package com.ixtalio.yptauction.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View passwordView;
  private View addressView;
  private View serviceAgreementView;
  private View phoneView;
  private View aboutUsView;
  private View relVersionView;
  private View loginOutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredView, which throws if the id is absent from source, so the layout
   * must contain tv_version and all seven clickable ids.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_password, "method 'onClick'");
    passwordView = view;
    // target is final so this anonymous listener can call it; every listener passes the clicked
    // view on unchanged, which lets onClick's switch tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onClick'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_version, "method 'onClick'");
    relVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before the views makes a second unbind throw instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTv = null;

    // Removing each listener drops that listener's reference to the activity; only then is the
    // field cleared.
    passwordView.setOnClickListener(null);
    passwordView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    relVersionView.setOnClickListener(null);
    relVersionView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
