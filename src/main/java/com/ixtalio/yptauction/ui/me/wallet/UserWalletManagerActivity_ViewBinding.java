/*
 * Connects UserWalletManagerActivity to its layout. It finds the two balance TextViews and seven
 * clickable views and sends each click to the activity's onClick through a debouncing listener. It
 * keeps the clickable views so that unbind can detach their listeners and clear the activity's
 * fields.
 */
package com.ixtalio.yptauction.ui.me.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class UserWalletManagerActivity_ViewBinding implements Unbinder {
  private UserWalletManagerActivity target;

  /**
   * Each of these fields keeps one clicked view found in the constructor, so unbind can remove its
   * listener.
   */
  private View view2131296521;

  private View view2131296940;

  private View view2131296768;

  private View view2131297092;

  private View view2131296935;

  private View view2131296922;

  private View view2131297132;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the window when
   * this runs.
   */
  public UserWalletManagerActivity_ViewBinding(UserWalletManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserWalletManagerActivity_ViewBinding(final UserWalletManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // These are required lookups. A missing or wrongly typed view fails here, and the quoted text
    // names the field in the error.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_dongjie = Utils.findRequiredViewAsType(source, R.id.tv_dongjie, "field 'tv_dongjie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131296521 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another one. It then
    // forwards to onClick, which applies its own AntiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "method 'onClick'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dongjie, "method 'onClick'");
    // Each remaining clickable view follows the same pattern: find it, remember it in its field,
    // and forward its clicks to onClick.
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_out, "method 'onClick'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card_manager, "method 'onClick'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_balance, "method 'onClick'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserWalletManagerActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the views.
    target.tv_balance = null;
    target.tv_dongjie = null;

    // Removing each listener drops its reference to the activity before the view field itself is
    // cleared.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
