/*
 * Looks up the five TextViews of an AccountViewHolder (title, time, price, order number and
 * warning) by id within a row view and stores them in its fields. Unbind nulls them all and drops
 * the target so the row views can be released.
 */
package com.ixtalio.yptauction.ui.me.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class UserAccountListAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private UserAccountListAdapter.AccountViewHolder target;

  public UserAccountListAdapter$AccountViewHolder_ViewBinding(UserAccountListAdapter.AccountViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or is not a TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAccountListAdapter.AccountViewHolder target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mPriceTv = null;
    target.tv_order_num = null;
    target.tv_warn = null;
  }
}
