/*
 * Connects the three menu views of UserPasswordManagerActivity to its onClick and removes those
 * connections on unbind. Each view is looked up as required under the source view and kept in a
 * field. Each also gets a DebouncingOnClickListener that passes the clicked view on, so onClick
 * tells the entries apart by view id.
 */
package com.ixtalio.yptauction.ui.setting.password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class UserPasswordManagerActivity_ViewBinding implements Unbinder {
  private UserPasswordManagerActivity target;

  private View changeLoginPwdView;

  private View changePayPwdView;

  private View resetPayPwdView;

  public UserPasswordManagerActivity_ViewBinding(UserPasswordManagerActivity target) {
    // Uses the activity's window decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserPasswordManagerActivity_ViewBinding(final UserPasswordManagerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_login_pwd, "method 'onClick'");
    changeLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pay_pwd, "method 'onClick'");
    changePayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pay_pwd, "method 'onClick'");
    resetPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // refer to the activity.
    changeLoginPwdView.setOnClickListener(null);
    changeLoginPwdView = null;
    changePayPwdView.setOnClickListener(null);
    changePayPwdView = null;
    resetPayPwdView.setOnClickListener(null);
    resetPayPwdView = null;
  }
}
