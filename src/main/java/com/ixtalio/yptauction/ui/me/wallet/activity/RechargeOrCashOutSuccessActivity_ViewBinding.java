/*
 * Binds the six views of the recharge or cash-out success screen, five TextViews and one
 * ImageView, onto the activity's fields from a view tree, and clears those fields again in unbind.
 * No click listeners are wired here, so the activity's buttons get their behaviour elsewhere.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class RechargeOrCashOutSuccessActivity_ViewBinding implements Unbinder {
  private RechargeOrCashOutSuccessActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id below must be in the activity's
   * content view.
   */
  public RechargeOrCashOutSuccessActivity_ViewBinding(RechargeOrCashOutSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeOrCashOutSuccessActivity_ViewBinding(RechargeOrCashOutSuccessActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when an id is missing or the view has another
    // type; the quoted field name only feeds that error message.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_back_home = Utils.findRequiredViewAsType(source, R.id.tv_back_home, "field 'tv_back_home'", TextView.class);
    target.tv_check_order = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'tv_check_order'", TextView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.tv_cash_intro = Utils.findRequiredViewAsType(source, R.id.tv_cash_intro, "field 'tv_cash_intro'", TextView.class);
    target.iv_success = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'iv_success'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeOrCashOutSuccessActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_back_home = null;
    target.tv_check_order = null;
    target.tv_success = null;
    target.tv_cash_intro = null;
    target.iv_success = null;
  }
}
