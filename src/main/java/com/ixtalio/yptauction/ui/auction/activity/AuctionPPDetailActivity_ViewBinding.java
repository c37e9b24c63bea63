/*
 * Binds the many views of AuctionPPDetailActivity and wires its click handling. The constructor
 * looks up each view by id in the source view, casts it to the field's type and stores it on the
 * target. It then attaches debounced listeners to five views, and each listener forwards to
 * target.onClick. Those five views are also kept in fields of this binding, so unbind can remove
 * their listeners after nulling every bound field of the target.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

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

public class AuctionPPDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null means unbind has already run.
   */
  private AuctionPPDetailActivity target;

  /**
   * These are the views with click listeners, kept only so unbind can detach them. Apart from
   * iv_back, none of these views has a field on the target.
   */
  private View viewBack;
  private View viewCheckAll;
  private View viewBottomShop;
  private View viewCustomerService;
  private View viewShop;

  @UiThread
  public AuctionPPDetailActivity_ViewBinding(AuctionPPDetailActivity target) {
    // With no source given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and target is final so the anonymous listeners can
   * call its onClick.
   */
  @UiThread
  public AuctionPPDetailActivity_ViewBinding(final AuctionPPDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, before that view is stored in its own field.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the source or the view has another type, so the layout must contain every id bound
    // here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_auction_detail, "field 'mBanner'", Banner.class);
    // iv_back is both a field and a click target, so it is found untyped, cast separately, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread pass. A double tap, or taps on two bound views in quick succession,
    // therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, which is why unbind removes it from
        // the view.
        target.onClick(p0);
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
    target.mGoodsDetailWebView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'mGoodsDetailWebView'", LollipopFixedWebView.class);
    // mAuctionBtnTv and mAuctionBuyBtnTv are cast to Button despite the Tv suffix, and the lookup
    // fails if the layout uses another type.
    target.mAuctionBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_btn, "field 'mAuctionBtnTv'", Button.class);
    target.mRankingLine = Utils.findRequiredViewAsType(source, R.id.ll_top_three, "field 'mRankingLine'", LinearLayout.class);
    target.mRankinglv = Utils.findRequiredViewAsType(source, R.id.lv_ranking, "field 'mRankinglv'", NoScrollListView.class);
    target.rel_fenrun = Utils.findRequiredViewAsType(source, R.id.rel_fenrun, "field 'rel_fenrun'", RelativeLayout.class);
    target.mBondLine = Utils.findRequiredViewAsType(source, R.id.ll_bond_record, "field 'mBondLine'", LinearLayout.class);
    target.mBondRecordLv = Utils.findRequiredViewAsType(source, R.id.lv_bond_record, "field 'mBondRecordLv'", NoScrollListView.class);
    target.mAuctionBuyBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_buy_btn, "field 'mAuctionBuyBtnTv'", Button.class);
    target.mFDpriceTV = Utils.findRequiredViewAsType(source, R.id.tv_fd_price, "field 'mFDpriceTV'", TextView.class);
    // Bound only for clicks: there is no target field, so this view is held solely in
    // viewCheckAll.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onClick'");
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same click-only pattern, and all five listeners call target.onClick with the clicked view as
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_bottom_shop, "method 'onClick'");
    viewBottomShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_service, "method 'onClick'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_shop, "method 'onClick'");
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionPPDetailActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds the views.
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
    target.mAuctionBuyBtnTv = null;
    target.mFDpriceTV = null;

    // Removing each listener drops the view's reference to it and, through it, to the captured
    // activity. The cached view reference is then released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewBottomShop.setOnClickListener(null);
    viewBottomShop = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
  }
}
