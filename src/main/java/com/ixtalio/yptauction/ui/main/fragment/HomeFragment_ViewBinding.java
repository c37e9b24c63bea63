/*
 * Binds a HomeFragment's layout. The constructor resolves every id under source and writes each
 * typed view into the fragment's field. For clickable ids it installs a debounced listener that
 * forwards to target.onClick with the clicked view, so that one handler serves every id and tells
 * them apart by view. Clicked views are also kept in this binder's own View fields, so unbind()
 * can reach them again. unbind() nulls the fragment's fields, then detaches each listener and
 * drops the kept views. It runs at most once, after the constructor.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

/**
 * Binder for HomeFragment. The constructor looks up the bound views and wires the clicks to onClick;
 * unbind() reverses both steps.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind(), which uses null as
   * its "already cleared" mark.
   */
  private HomeFragment target;

  /**
   * Each View field below keeps one clicked view only so unbind() can remove its listener. Where
   * the fragment also has a field for that id, both refer to the same object.
   */
  private View ivPointItem1View;

  private View ivPointItem2View;

  private View ivAuctionFirstView;

  private View ivAuctionSecondView;

  private View ivAuctionThirdView;

  private View ivAuctionRuleView;

  private View ivHomeJinggouRuleView;

  private View ivHomePpShowView;

  private View ivHomeShopView;

  private View ivMsgView;

  private View llHomeJgtj1View;

  private View llHomeJgtj2View;

  private View llJifenView;

  private View llJingpaiView;

  private View llJpbShopView;

  private View llPinpaiView;

  private View llPointShopView;

  private View llWalletView;

  private View relSearchView;

  private View rlJifenMoreView;

  private View rlPinpaiHot1View;

  private View rlPinpaiHot2View;

  private View rlPinpaiHot3View;

  private View rlPinpaiHot4View;

  /**
   * target and source must come from the same inflated layout: source is the root searched for
   * every id. All lookups happen here, eagerly, not on first use.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, its optional cast and its listener setup.
    View view;
    // findRequiredViewAsType and findRequiredView throw if source lacks the id or the view has
    // another type, so the layout must keep every id below with a matching type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_home_page, "field 'mBanner'", Banner.class);
    // The ids from here through mPPStartTV4 are field-only lookups with no listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mJpbLeftIv = Utils.findRequiredViewAsType(source, R.id.iv_jpb_left, "field 'mJpbLeftIv'", ImageView.class);
    target.mJpbRightIv = Utils.findRequiredViewAsType(source, R.id.iv_jpb_right, "field 'mJpbRightIv'", ImageView.class);
    target.mPointLeftIv = Utils.findRequiredViewAsType(source, R.id.iv_point_left, "field 'mPointLeftIv'", ImageView.class);
    target.mPointRightIv = Utils.findRequiredViewAsType(source, R.id.iv_point_right, "field 'mPointRightIv'", ImageView.class);
    // RefreshLayout is an interface, so the cast succeeds for any view in the layout that
    // implements it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mPPIconIV1 = Utils.findRequiredViewAsType(source, R.id.iv_pinpai_hot_1_icon, "field 'mPPIconIV1'", ImageView.class);
    target.mPPTicketTV1 = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_1_ticket, "field 'mPPTicketTV1'", TextView.class);
    target.mPPStartTV1 = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_1_start, "field 'mPPStartTV1'", TextView.class);
    target.mPPIconIV2 = Utils.findRequiredViewAsType(source, R.id.iv_pinpai_hot_2_icon, "field 'mPPIconIV2'", ImageView.class);
    target.mPPTicketTV2 = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_2_ticket, "field 'mPPTicketTV2'", TextView.class);
    target.mPPStartTV2 = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_2_start, "field 'mPPStartTV2'", TextView.class);
    target.mPPIconIV3 = Utils.findRequiredViewAsType(source, R.id.iv_pinpai_hot_3_icon, "field 'mPPIconIV3'", ImageView.class);
    target.mPPTicketTV3 = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_3_ticket, "field 'mPPTicketTV3'", TextView.class);
    target.mPPStartTV3 = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_3_start, "field 'mPPStartTV3'", TextView.class);
    target.mPPIconIV4 = Utils.findRequiredViewAsType(source, R.id.iv_pinpai_hot_4_icon, "field 'mPPIconIV4'", ImageView.class);
    target.mPPTicketTV4 = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_4_ticket, "field 'mPPTicketTV4'", TextView.class);
    target.mPPStartTV4 = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_4_start, "field 'mPPStartTV4'", TextView.class);
    // A view that both fills a field and takes clicks is found once with findRequiredView and then
    // cast, so the field and the listener share one object. The description names both, for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_point_item1, "field 'mPointItem1IV' and method 'onClick'");
    target.mPointItem1IV = Utils.castView(view, R.id.iv_point_item1, "field 'mPointItem1IV'", ImageView.class);
    ivPointItem1View = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view the listener is attached to, so the shared handler sees this id and not
        // the id of a child inside it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_point_item2, "field 'mPointItem2IV' and method 'onClick'");
    target.mPointItem2IV = Utils.castView(view, R.id.iv_point_item2, "field 'mPointItem2IV'", ImageView.class);
    ivPointItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These recommended-pair views get no listener here. For that pair, only ll_home_jgtj_1 and
    // ll_home_jgtj_2, bound further down, take clicks.
    target.mJGTJIV1 = Utils.findRequiredViewAsType(source, R.id.iv_home_jgtj_1, "field 'mJGTJIV1'", ImageView.class);
    target.mJGTJIV2 = Utils.findRequiredViewAsType(source, R.id.iv_home_jgtj_2, "field 'mJGTJIV2'", ImageView.class);
    target.mJGTJTV1 = Utils.findRequiredViewAsType(source, R.id.tv_home_jgtj_1, "field 'mJGTJTV1'", TextView.class);
    target.mJGTJTV2 = Utils.findRequiredViewAsType(source, R.id.tv_home_jgtj_2, "field 'mJGTJTV2'", TextView.class);
    // The three auction images are both fields and click targets, like the point items above.
    view = Utils.findRequiredView(source, R.id.iv_auction_first, "field 'iv_auction_first' and method 'onClick'");
    target.iv_auction_first = Utils.castView(view, R.id.iv_auction_first, "field 'iv_auction_first'", ImageView.class);
    ivAuctionFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auction_second, "field 'iv_auction_second' and method 'onClick'");
    target.iv_auction_second = Utils.castView(view, R.id.iv_auction_second, "field 'iv_auction_second'", ImageView.class);
    ivAuctionSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auction_third, "field 'iv_auction_third' and method 'onClick'");
    target.iv_auction_third = Utils.castView(view, R.id.iv_auction_third, "field 'iv_auction_third'", ImageView.class);
    ivAuctionThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must declare ll_gonggao as the project's RoundLinearLayout or a subclass; a plain
    // LinearLayout fails the cast and throws here.
    target.ll_gonggao = Utils.findRequiredViewAsType(source, R.id.ll_gonggao, "field 'll_gonggao'", RoundLinearLayout.class);
    target.tv_gonggao = Utils.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tv_gonggao'", TextView.class);
    target.rel_auctioning = Utils.findRequiredViewAsType(source, R.id.rel_auctioning, "field 'rel_auctioning'", RelativeLayout.class);
    // mHotNumTV through mPPBackTV are text fields only. Clicks in that section arrive through
    // ll_pinpai and the rl_pinpai_hot containers.
    target.mHotNumTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_hot_number, "field 'mHotNumTV'", TextView.class);
    target.mPPAlreadyTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_already, "field 'mPPAlreadyTV'", TextView.class);
    target.mPPDealTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_deal, "field 'mPPDealTV'", TextView.class);
    target.mPPBackTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_back, "field 'mPPBackTV'", TextView.class);
    // From here on each id has a click but no fragment field, so the view is held only by this
    // binder, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_auction_rule, "method 'onClick'");
    ivAuctionRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_jinggou_rule, "method 'onClick'");
    ivHomeJinggouRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_pp_show, "method 'onClick'");
    ivHomePpShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_shop, "method 'onClick'");
    ivHomeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_jgtj_1, "method 'onClick'");
    llHomeJgtj1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_jgtj_2, "method 'onClick'");
    llHomeJgtj2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'onClick'");
    llJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jingpai, "method 'onClick'");
    llJingpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jpb_shop, "method 'onClick'");
    llJpbShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinpai, "method 'onClick'");
    llPinpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_shop, "method 'onClick'");
    llPointShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_search, "method 'onClick'");
    relSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jifen_more, "method 'onClick'");
    rlJifenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the four brand slots forwards its container view. onClick therefore sees the
    // rl_pinpai_hot ids, not the icon or text ids inside them.
    view = Utils.findRequiredView(source, R.id.rl_pinpai_hot_1, "method 'onClick'");
    rlPinpaiHot1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pinpai_hot_2, "method 'onClick'");
    rlPinpaiHot2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pinpai_hot_3, "method 'onClick'");
    rlPinpaiHot3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pinpai_hot_4, "method 'onClick'");
    rlPinpaiHot4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once when the fragment's views go away. Afterwards every bound field reads null, so code
   * that runs later must check before touching a view.
   */
  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling below after the field is
    // cleared.
    HomeFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind() fails at the check above even if the
    // first one threw partway through.
    this.target = null;

    // Only the fragment's references are cleared; the views stay in their hierarchy. A field added
    // to the constructor needs a matching null here, or the fragment keeps a stale view.
    target.mBanner = null;
    target.mRecyclerView = null;
    target.mJpbLeftIv = null;
    target.mJpbRightIv = null;
    target.mPointLeftIv = null;
    target.mPointRightIv = null;
    target.smartRefreshLayout = null;
    target.mPPIconIV1 = null;
    target.mPPTicketTV1 = null;
    target.mPPStartTV1 = null;
    target.mPPIconIV2 = null;
    target.mPPTicketTV2 = null;
    target.mPPStartTV2 = null;
    target.mPPIconIV3 = null;
    target.mPPTicketTV3 = null;
    target.mPPStartTV3 = null;
    target.mPPIconIV4 = null;
    target.mPPTicketTV4 = null;
    target.mPPStartTV4 = null;
    // Fields that also take clicks are nulled here too. Their listeners are removed below, through
    // this binder's own View fields.
    target.mPointItem1IV = null;
    target.mPointItem2IV = null;
    target.mJGTJIV1 = null;
    target.mJGTJIV2 = null;
    target.mJGTJTV1 = null;
    target.mJGTJTV2 = null;
    target.iv_auction_first = null;
    target.iv_auction_second = null;
    target.iv_auction_third = null;
    target.ll_gonggao = null;
    target.tv_gonggao = null;
    target.rel_auctioning = null;
    target.mHotNumTV = null;
    target.mPPAlreadyTV = null;
    target.mPPDealTV = null;
    target.mPPBackTV = null;

    // Clearing the listeners drops the views' references to the target.
    ivPointItem1View.setOnClickListener(null);
    ivPointItem1View = null;
    ivPointItem2View.setOnClickListener(null);
    ivPointItem2View = null;
    ivAuctionFirstView.setOnClickListener(null);
    ivAuctionFirstView = null;
    ivAuctionSecondView.setOnClickListener(null);
    ivAuctionSecondView = null;
    ivAuctionThirdView.setOnClickListener(null);
    ivAuctionThirdView = null;
    ivAuctionRuleView.setOnClickListener(null);
    ivAuctionRuleView = null;
    ivHomeJinggouRuleView.setOnClickListener(null);
    ivHomeJinggouRuleView = null;
    ivHomePpShowView.setOnClickListener(null);
    ivHomePpShowView = null;
    ivHomeShopView.setOnClickListener(null);
    ivHomeShopView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    llHomeJgtj1View.setOnClickListener(null);
    llHomeJgtj1View = null;
    llHomeJgtj2View.setOnClickListener(null);
    llHomeJgtj2View = null;
    llJifenView.setOnClickListener(null);
    llJifenView = null;
    llJingpaiView.setOnClickListener(null);
    llJingpaiView = null;
    llJpbShopView.setOnClickListener(null);
    llJpbShopView = null;
    llPinpaiView.setOnClickListener(null);
    llPinpaiView = null;
    llPointShopView.setOnClickListener(null);
    llPointShopView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    relSearchView.setOnClickListener(null);
    relSearchView = null;
    rlJifenMoreView.setOnClickListener(null);
    rlJifenMoreView = null;
    rlPinpaiHot1View.setOnClickListener(null);
    rlPinpaiHot1View = null;
    rlPinpaiHot2View.setOnClickListener(null);
    rlPinpaiHot2View = null;
    rlPinpaiHot3View.setOnClickListener(null);
    rlPinpaiHot3View = null;
    // The last kept view. A click view added to the constructor needs its own listener removal and
    // null here as well.
    rlPinpaiHot4View.setOnClickListener(null);
    rlPinpaiHot4View = null;
  }
}
