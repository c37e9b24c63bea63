/*
 * Binds the order-manager screen's views into fields of MyOrderManagerActivity by looking each id
 * up under a root view, then clears those fields on unbind. One instance serves one activity: a
 * constructor fills every field at once, and unbind may be called once after that, since the
 * target field doubles as the already-cleared flag. No listeners are attached here, so unbinding
 * only drops references.
 */
package com.ixtalio.yptauction.ui.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerView;
import com.ixtalio.yptauction.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyOrderManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null there, which makes a second
   * unbind throw.
   */
  private MyOrderManagerActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set, or the
   * required lookups below fail.
   */
  public MyOrderManagerActivity_ViewBinding(MyOrderManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderManagerActivity_ViewBinding(MyOrderManagerActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class ends construction with an
    // IllegalStateException whose message carries the field string. Field names need not match
    // ids, e.g. home_refresh fills smartRefreshLayout and timi_recycler_view fills mRecyclerView.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    // Order-type entries come in threes: a RelativeLayout container, its TextView label and a
    // plain View bound by findRequiredView without a class check, here ll_all_order, tv_all and
    // view1.
    target.mAllOrderLine = Utils.findRequiredViewAsType(source, R.id.ll_all_order, "field 'mAllOrderLine'", RelativeLayout.class);
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mAllTv'", TextView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mCommentOrderLine = Utils.findRequiredViewAsType(source, R.id.ll_comment_order, "field 'mCommentOrderLine'", RelativeLayout.class);
    target.mCommentGoodsTv = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mCommentGoodsTv'", TextView.class);
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.mPointOrderLine = Utils.findRequiredViewAsType(source, R.id.ll_point_order, "field 'mPointOrderLine'", RelativeLayout.class);
    target.mPointGoodsTv = Utils.findRequiredViewAsType(source, R.id.tv_point_goods, "field 'mPointGoodsTv'", TextView.class);
    target.mView4 = Utils.findRequiredView(source, R.id.view4, "field 'mView4'");
    target.mAuctionOrderLine = Utils.findRequiredViewAsType(source, R.id.ll_auction_order, "field 'mAuctionOrderLine'", RelativeLayout.class);
    target.mAuctionGoodsTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods, "field 'mAuctionGoodsTv'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mAuctionOrderLinePP = Utils.findRequiredViewAsType(source, R.id.ll_auction_order_pp, "field 'mAuctionOrderLinePP'", RelativeLayout.class);
    target.mAuctionGoodsPPTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_pp, "field 'mAuctionGoodsPPTv'", TextView.class);
    target.mView2PP = Utils.findRequiredView(source, R.id.view2_pp, "field 'mView2PP'");
    target.mCoinOrderLine = Utils.findRequiredViewAsType(source, R.id.ll_coin_order, "field 'mCoinOrderLine'", RelativeLayout.class);
    target.mCoinGoodsTv = Utils.findRequiredViewAsType(source, R.id.tv_coin_goods, "field 'mCoinGoodsTv'", TextView.class);
    target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before the views are cleared, so the
    // clearing below still runs while any later call sees null.
    MyOrderManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives its
    // layout.
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mAllOrderLine = null;
    target.mAllTv = null;
    target.mView1 = null;
    target.mCommentOrderLine = null;
    target.mCommentGoodsTv = null;
    target.mView3 = null;
    target.mPointOrderLine = null;
    target.mPointGoodsTv = null;
    target.mView4 = null;
    target.mAuctionOrderLine = null;
    target.mAuctionGoodsTv = null;
    target.mView2 = null;
    target.mAuctionOrderLinePP = null;
    target.mAuctionGoodsPPTv = null;
    target.mView2PP = null;
    target.mCoinOrderLine = null;
    target.mCoinGoodsTv = null;
    target.mView5 = null;
    target.mNoDataRel = null;
  }
}
