/*
 * Connects UserFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the matching fragment field, and gives every clickable view a debouncing listener
 * that forwards the tap to UserFragment.onClick. Each clickable view is also kept in a field here,
 * so unbind can detach its listener after the fragment's references are cleared. Construction must
 * come before any use of the fragment's view fields, and unbind can succeed only once per
 * instance.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_view.RoundImageView;
import com.ixtalio.yptauction.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared for any later unbind call.
   */
  private UserFragment target;

  /**
   * This and the following twelve fields hold the thirteen clickable views, one per id listed on
   * UserFragment.onClick, only so unbind can remove their listeners.
   */
  private View view7f090136;

  private View view7f0902cb;

  private View view7f090176;

  private View view7f09016f;

  private View view7f0901ea;

  private View view7f09012e;

  private View view7f090118;

  private View view7f090117;

  private View view7f0901f5;

  private View view7f09006f;

  private View view7f090070;

  private View view7f090071;

  private View view7f090067;

  /**
   * Each lookup names the field or method it serves; the ButterKnife Utils helpers fail with that
   * description if a view is missing or of the wrong type.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is copied into its own field.
    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", RoundImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPointTv = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mPointTv'", TextView.class);
    target.mJpbTv = Utils.findRequiredViewAsType(source, R.id.tv_jpb, "field 'mJpbTv'", TextView.class);
    target.mUserBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'mUserBalanceTv'", TextView.class);
    target.mUserAccumulatedIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_my_accumulated_income, "field 'mUserAccumulatedIncomeTv'", TextView.class);
    target.mUserIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_my_income, "field 'mUserIncomeTv'", TextView.class);
    target.mUserDongjieTv = Utils.findRequiredViewAsType(source, R.id.tv_my_dongjie, "field 'mUserDongjieTv'", TextView.class);
    target.mNoPayTV = Utils.findRequiredViewAsType(source, R.id.tv_nopay, "field 'mNoPayTV'", TextView.class);
    target.mNoSendTV = Utils.findRequiredViewAsType(source, R.id.tv_nosend, "field 'mNoSendTV'", TextView.class);
    target.mNoReceiveTV = Utils.findRequiredViewAsType(source, R.id.tv_noreceive, "field 'mNoReceiveTV'", TextView.class);
    // Every clickable view gets the same wiring: look it up, keep it, then attach a
    // DebouncingOnClickListener whose doClick calls target.onClick, so rapid repeat taps are
    // filtered before the fragment's own AntiShake check.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info, "method 'onClick'");
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onClick'");
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jpb, "method 'onClick'");
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_wallet, "method 'onClick'");
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_point_jp, "method 'onClick'");
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jpb_jp, "method 'onClick'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onClick'");
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_tuiguang, "method 'onClick'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order-state buttons are bound in a different order than they are listed in @OnClick, but
    // each id is bound exactly once.
    view = Utils.findRequiredView(source, R.id.btn_payment, "method 'onClick'");
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shipped, "method 'onClick'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_order, "method 'onClick'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases every reference taken in the constructor, so the fragment's views can be freed after
   * teardown.
   */
  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so any later unbind fails fast.
    this.target = null;

    // Nulls every bound view field of the fragment; code that reads them after this point sees
    // null.
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mPointTv = null;
    target.mJpbTv = null;
    target.mUserBalanceTv = null;
    target.mUserAccumulatedIncomeTv = null;
    target.mUserIncomeTv = null;
    target.mUserDongjieTv = null;
    target.mNoPayTV = null;
    target.mNoSendTV = null;
    target.mNoReceiveTV = null;

    // Each listener is removed and its view reference dropped, so no view keeps calling back into
    // the fragment.
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
