/*
 * Connects LoginActivity to its layout with Butter Knife. The constructor looks up each required
 * view under a root view, stores the typed views in the activity's fields, and sends clicks on
 * five of them to the activity's single onClick. The views that carry listeners are also kept here
 * so that unbind can detach them later. unbind may be called only once: it clears the activity's
 * fields and then removes each listener it installed.
 */
package com.ixtalio.yptauction.ui.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private LoginActivity target;

  /**
   * These five references exist so unbind can remove the click listeners. Forgot-password and
   * register have no field in the activity, so these are the only references to those two views.
   */
  private View tvLoginView;
  private View tvSkipView;
  private View relFinishView;
  private View tvForgotPasswordView;
  private View tvRegisterView;

  /**
   * Searches from the window's decor view, so each required id must exist somewhere in the
   * activity's content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", RoundTextView.class);
    tvLoginView = view;
    // Each listener passes the clicked view to target.onClick, which must tell the five sources
    // apart by view id. The debouncing base class drops clicks that repeat too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mSkipTv' and method 'onClick'");
    target.mSkipTv = Utils.castView(view, R.id.tv_skip, "field 'mSkipTv'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon is bound as a field only and gets no listener.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_finish, "field 'rel_finish' and method 'onClick'");
    target.rel_finish = Utils.castView(view, R.id.rel_finish, "field 'rel_finish'", RelativeLayout.class);
    relFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onClick'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind stops here with an exception and does not touch the view fields, which were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.et_phone = null;
    target.et_password = null;
    target.mSkipTv = null;
    target.iv_close = null;
    target.rel_finish = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    relFinishView.setOnClickListener(null);
    relFinishView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
