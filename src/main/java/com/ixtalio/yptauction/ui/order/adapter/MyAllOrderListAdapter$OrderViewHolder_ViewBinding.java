/*
 * Binds the row views of MyAllOrderListAdapter.OrderViewHolder to its fields, and clears them
 * again. The constructor looks up each view by id in the given root, checks its type and stores it
 * on the holder. unbind sets the same fields back to null and may run only once per binding.
 */
package com.ixtalio.yptauction.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class MyAllOrderListAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private MyAllOrderListAdapter.OrderViewHolder target;

  /**
   * source is the inflated row view. Every id looked up must exist in it with the expected class,
   * because a required lookup fails on a missing or mistyped view and uses the quoted field
   * description in its error.
   */
  public MyAllOrderListAdapter$OrderViewHolder_ViewBinding(MyAllOrderListAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPriceTv'", TextView.class);
    target.mOrdeStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrdeStatusTv'", TextView.class);
    // The action buttons are looked up as RoundTextView, so the layout must declare these ids with
    // that class.
    target.mPayOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'mPayOrderTv'", RoundTextView.class);
    target.mCancelOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'mCancelOrderTv'", RoundTextView.class);
    target.mDeleteOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_delete_order, "field 'mDeleteOrderTv'", RoundTextView.class);
    target.mCheckLogicTv = Utils.findRequiredViewAsType(source, R.id.tv_check_logic, "field 'mCheckLogicTv'", RoundTextView.class);
    target.mConfirmOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order, "field 'mConfirmOrderTv'", RoundTextView.class);
    target.mNoticeOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_notice_order, "field 'mNoticeOrderTv'", RoundTextView.class);
    target.mCheckOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'mCheckOrderTv'", RoundTextView.class);
    target.mCheckOrderDetailLine = Utils.findRequiredViewAsType(source, R.id.ll_check_order_detail, "field 'mCheckOrderDetailLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAllOrderListAdapter.OrderViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that the check above catches any later call.
    this.target = null;

    // Setting the view references to null means the holder no longer keeps its views reachable
    // through these fields.
    target.mShopNameTv = null;
    target.mStatusTv = null;
    target.mGoodsImg = null;
    target.mGoodsNameTv = null;
    target.mOrderPriceTv = null;
    target.mOrdeStatusTv = null;
    target.mPayOrderTv = null;
    target.mCancelOrderTv = null;
    target.mDeleteOrderTv = null;
    target.mCheckLogicTv = null;
    target.mConfirmOrderTv = null;
    target.mNoticeOrderTv = null;
    target.mCheckOrderTv = null;
    target.mCheckOrderDetailLine = null;
  }
}
