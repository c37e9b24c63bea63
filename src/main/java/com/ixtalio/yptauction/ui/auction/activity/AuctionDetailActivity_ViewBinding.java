/*
 * Binds an AuctionDetailActivity to its views: the constructor looks up each view by id under a
 * root view, stores it in the activity's fields, and sets click listeners that all forward to the
 * activity's single onClick. The click views are also kept here so that unbind, which may run only
 * once, can clear the activity's fields and remove those listeners. The constructor must run after
 * the layout is in place, because each lookup fails if its id is missing.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_view.RoundImageView;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.ui.webview.LollipopFixedWebView;
import com.ixtalio.yptauction.widght.NoScrollListView;
import com.ixtalio.yptauction.widght.TimiScrollView;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;
import com.youth.banner.Banner;

public class AuctionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AuctionDetailActivity target;

  /**
   * This field and the four click-view fields below are kept only so unbind can remove the
   * listeners from the same view objects.
   */
  private View backView;

  private View checkAllView;

  private View bottomShopView;

  private View customerServiceView;

  private View shopView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public AuctionDetailActivity_ViewBinding(AuctionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuctionDetailActivity_ViewBinding(final AuctionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class; if the id is missing
    // or the type is wrong it throws, and the quoted description is used in the error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_auction_detail, "field 'mBanner'", Banner.class);
    // iv_back is needed both as a field and as a click target, so it is found once here, then cast
    // and given a listener separately.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    backView = view;
    // Butterknife's debouncing listener ignores further clicks until a posted re-enable runs, and
    // this applies across all such listeners, so a fast double tap on two bound views calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click view goes to this one handler, which gets the clicked view so it can
        // tell the sources apart.
        target.onClick(v);
      }
    });
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'mScrollView'", TimiScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
    target.mAuctionBgIv = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBgIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mAuctionStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_auction_status, "field 'mAuctionStatusIv'", ImageView.class);
    target.mAuctionStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_price_status, "field 'mAuctionStatusTv'", TextView.class);
    target.mTransactionRewardTv = Utils.findRequiredViewAsType(source, R.id.tv_transaction_reward, "field 'mTransactionRewardTv'", TextView.class);
    target.mWaitTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'mWaitTimeTv'", TextView.class);
    target.mAuctioningRel = Utils.findRequiredViewAsType(source, R.id.rel_auctioning, "field 'mAuctioningRel'", RelativeLayout.class);
    target.mAuctionStatusIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_to_end, "field 'mAuctionStatusIntroTv'", TextView.class);
    // The three time views are bound as RoundTextView, so the layout must declare them with that
    // type or the cast throws.
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", RoundTextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", RoundTextView.class);
    target.tv_time3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tv_time3'", RoundTextView.class);
    target.tv_jjfd = Utils.findRequiredViewAsType(source, R.id.tv_jjfd, "field 'tv_jjfd'", TextView.class);
    target.tv_jjjl = Utils.findRequiredViewAsType(source, R.id.tv_jjjl, "field 'tv_jjjl'", TextView.class);
    target.tv_bzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tv_bzj'", TextView.class);
    target.mAuctionTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'mAuctionTypeTv'", TextView.class);
    target.mMktPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_mark_price, "field 'mMktPriceTv'", TextView.class);
    target.mAuctionStartAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_qpj, "field 'mAuctionStartAmtTv'", TextView.class);
    target.mAuctionStartTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mAuctionStartTimeTv'", TextView.class);
    target.mAuctionEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mAuctionEndTimeTv'", TextView.class);
    target.mAuctionPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mAuctionPriceTv'", TextView.class);
    target.mGoodsMktPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_mkt_price, "field 'mGoodsMktPriceTv'", TextView.class);
    target.mShopHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'mShopHeadIv'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    // The detail WebView is bound as LollipopFixedWebView; a plain WebView in the layout would
    // fail the cast.
    target.mGoodsDetailWebView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'mGoodsDetailWebView'", LollipopFixedWebView.class);
    target.mAuctionBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_btn, "field 'mAuctionBtnTv'", Button.class);
    target.mRankingLine = Utils.findRequiredViewAsType(source, R.id.ll_top_three, "field 'mRankingLine'", LinearLayout.class);
    // Both ranking and bond lists are NoScrollListView instances placed inside the TimiScrollView
    // bound above.
    target.mRankinglv = Utils.findRequiredViewAsType(source, R.id.lv_ranking, "field 'mRankinglv'", NoScrollListView.class);
    target.rel_fenrun = Utils.findRequiredViewAsType(source, R.id.rel_fenrun, "field 'rel_fenrun'", RelativeLayout.class);
    target.mBondLine = Utils.findRequiredViewAsType(source, R.id.ll_bond_record, "field 'mBondLine'", LinearLayout.class);
    target.mBondRecordLv = Utils.findRequiredViewAsType(source, R.id.lv_bond_record, "field 'mBondRecordLv'", NoScrollListView.class);
    // This view has a click handler but no field in the activity, so only checkAllView keeps a
    // reference to it, and unbind uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onClick'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the check-all view: kept in bottomShopView only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom_shop, "method 'onClick'");
    bottomShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The customer service view follows the same pattern, with no activity field, only a listener.
    view = Utils.findRequiredView(source, R.id.btn_customer_service, "method 'onClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The shop row is the last click target; its listener also forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.rel_shop, "method 'onClick'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so a second call finds null
    // and throws instead of running twice.
    AuctionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them after
    // unbind must handle null.
    target.mBanner = null;
    target.mBack = null;
    target.mGoodsTitle = null;
    target.mScrollView = null;
    target.header = null;
    target.headerParent = null;
    target.mAuctionBgIv = null;
    target.mGoodsNameTv = null;
    target.mAuctionStatusIv = null;
    target.mAuctionStatusTv = null;
    target.mTransactionRewardTv = null;
    target.mWaitTimeTv = null;
    target.mAuctioningRel = null;
    target.mAuctionStatusIntroTv = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_time3 = null;
    target.tv_jjfd = null;
    target.tv_jjjl = null;
    target.tv_bzj = null;
    target.mAuctionTypeTv = null;
    target.mMktPriceTv = null;
    target.mAuctionStartAmtTv = null;
    target.mAuctionStartTimeTv = null;
    target.mAuctionEndTimeTv = null;
    target.mAuctionPriceTv = null;
    target.mGoodsMktPriceTv = null;
    target.mShopHeadIv = null;
    target.mShopNameTv = null;
    target.mGoodsDetailWebView = null;
    target.mAuctionBtnTv = null;
    target.mRankingLine = null;
    target.mRankinglv = null;
    target.rel_fenrun = null;
    target.mBondLine = null;
    target.mBondRecordLv = null;

    // Removing each listener drops the anonymous listener objects, which capture target, so the
    // views stop referencing the activity.
    backView.setOnClickListener(null);
    backView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    bottomShopView.setOnClickListener(null);
    bottomShopView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    shopView.setOnClickListener(null);
    shopView = null;
  }
}
