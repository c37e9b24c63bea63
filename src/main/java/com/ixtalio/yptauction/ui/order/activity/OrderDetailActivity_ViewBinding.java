/*
 * Connects an order detail screen's view fields to the views with matching ids in a source view
 * hierarchy, and routes clicks on eleven of those views to the screen's single onClick method. The
 * constructor does every lookup, cast and listener attachment at once, so the views must already
 * be in place when it runs. The target reference and the eleven clickable views are held in fields
 * so that unbind can later clear the screen's fields and detach every listener. Unbind is meant to
 * be called once; a second call throws.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

/**
 * Holds the screen being bound until unbind runs; the null state of target is what marks the
 * bindings as cleared.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as the first step of unbind, which is how a repeated unbind
   * call is detected.
   */
  private OrderDetailActivity target;

  /**
   * Each of the view fields keeps one clickable view, here the one found by ll_logic, only so
   * unbind can remove its listener. The screen's own fields are nulled separately, so these keep
   * the views reachable for that step.
   */
  private View view7f090172;

  private View view7f090310;

  private View view7f0902ad;

  private View view7f090323;

  private View view7f0902a5;

  private View view7f0902c3;

  private View view7f0902ae;

  private View view7f0902bc;

  private View view7f090311;

  private View view7f090152;

  /**
   * Keeps the iv_finish view, the only clickable view with no matching field on the screen, so
   * this is its only stored reference.
   */
  private View view7f090109;

  /**
   * Searches the whole window through its decor view, so the screen's content view must be set
   * before this is called. Otherwise the required lookups fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once, and
   * no later binding happens.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because such a view has to be both stored in a screen field
    // and given a listener.
    View view;
    // Finds the view by id and casts it to the stated class in one call; the quoted text only
    // names the field in the error raised on failure.
    target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
    target.mOrderIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_order_intro, "field 'mOrderIntroTv'", TextView.class);
    target.mOrderStepRv = Utils.findRequiredViewAsType(source, R.id.tv_order_step, "field 'mOrderStepRv'", RecyclerView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mGoodsImgIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsNumSkuTv = Utils.findRequiredViewAsType(source, R.id.tv_num_sku, "field 'mGoodsNumSkuTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsPriceAllTv = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'mGoodsPriceAllTv'", TextView.class);
    target.mGoodsFrePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_fre_price, "field 'mGoodsFrePriceTv'", TextView.class);
    target.mBzjRel = Utils.findRequiredViewAsType(source, R.id.rel_bzj, "field 'mBzjRel'", RelativeLayout.class);
    target.mBzjPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_bzj_price, "field 'mBzjPriceTv'", TextView.class);
    target.mGoodsFinalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'mGoodsFinalPriceTv'", TextView.class);
    target.mPointTypeLine = Utils.findRequiredViewAsType(source, R.id.ll_point_type, "field 'mPointTypeLine'", LinearLayout.class);
    target.mJiPaiTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_jipai_type, "field 'mJiPaiTypeTv'", TextView.class);
    target.mAddressNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mAddressNameAndPhoneTv'", TextView.class);
    target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mAddressDetailTv'", TextView.class);
    target.mNoAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'mNoAddressTv'", TextView.class);
    target.mAddressIv = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mAddressIv'", ImageView.class);
    // Clickable views are looked up first and cast in a second step, because the found view is
    // also needed uncast to store and to attach the listener. The description names both the field
    // and the method for errors.
    view = Utils.findRequiredView(source, R.id.ll_logic, "field 'mLogicRel' and method 'onClick'");
    target.mLogicRel = Utils.castView(view, R.id.ll_logic, "field 'mLogicRel'", RelativeLayout.class);
    view7f090172 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so double taps
    // do not fire an order action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick with the clicked view, so the screen
        // has to tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.mLogicDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_logic_detail, "field 'mLogicDetailTv'", TextView.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderIdTv'", TextView.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTimeTv'", TextView.class);
    target.mPayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mPayTimeTv'", TextView.class);
    target.mSendOutTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_out_time, "field 'mSendOutTimeTv'", TextView.class);
    target.mSendOutLine = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'mSendOutLine'", LinearLayout.class);
    target.mDealTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'mDealTimeTv'", TextView.class);
    // The action buttons are cast to RoundTextView, so the layout must declare that class for each
    // of these ids or the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_notice_jipai, "field 'mNoticeJipaiTv' and method 'onClick'");
    target.mNoticeJipaiTv = Utils.castView(view, R.id.tv_notice_jipai, "field 'mNoticeJipaiTv'", RoundTextView.class);
    view7f090310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_jipai, "field 'mCheckJipaiTv' and method 'onClick'");
    target.mCheckJipaiTv = Utils.castView(view, R.id.tv_check_jipai, "field 'mCheckJipaiTv'", RoundTextView.class);
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'mPayOrderTv' and method 'onClick'");
    target.mPayOrderTv = Utils.castView(view, R.id.tv_pay_order, "field 'mPayOrderTv'", RoundTextView.class);
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mCancelOrderTv' and method 'onClick'");
    target.mCancelOrderTv = Utils.castView(view, R.id.tv_cancel_order, "field 'mCancelOrderTv'", RoundTextView.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'mDeleteOrderTv' and method 'onClick'");
    target.mDeleteOrderTv = Utils.castView(view, R.id.tv_delete_order, "field 'mDeleteOrderTv'", RoundTextView.class);
    view7f0902c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_logic, "field 'mCheckLogicTv' and method 'onClick'");
    target.mCheckLogicTv = Utils.castView(view, R.id.tv_check_logic, "field 'mCheckLogicTv'", RoundTextView.class);
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'mConfirmOrderTv' and method 'onClick'");
    target.mConfirmOrderTv = Utils.castView(view, R.id.tv_confirm_order, "field 'mConfirmOrderTv'", RoundTextView.class);
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_order, "field 'mNoticeOrderTv' and method 'onClick'");
    target.mNoticeOrderTv = Utils.castView(view, R.id.tv_notice_order, "field 'mNoticeOrderTv'", RoundTextView.class);
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only: unlike the buttons around it, no listener is attached here, so its
    // clicks are not routed to onClick.
    target.mCheckOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'mCheckOrderTv'", RoundTextView.class);
    target.mTVContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_details_container, "field 'mTVContainer'", LinearLayout.class);
    target.ll_jipai = Utils.findRequiredViewAsType(source, R.id.ll_jipai, "field 'll_jipai'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound for iv_finish, with no screen field, so the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the screen's fields are reset through
    // the local.
    OrderDetailActivity target = this.target;
    // Rejects a second unbind; target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails the check above.
    this.target = null;

    // Nulling every bound field drops the screen's references to its views, in the same set the
    // constructor filled.
    target.mOrderStatusTv = null;
    target.mOrderIntroTv = null;
    target.mOrderStepRv = null;
    target.mShopNameTv = null;
    target.mGoodsImgIv = null;
    target.mGoodsNameTv = null;
    target.mGoodsNumSkuTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsPriceAllTv = null;
    target.mGoodsFrePriceTv = null;
    target.mBzjRel = null;
    target.mBzjPriceTv = null;
    target.mGoodsFinalPriceTv = null;
    target.mPointTypeLine = null;
    target.mJiPaiTypeTv = null;
    target.mAddressNameAndPhoneTv = null;
    target.mAddressDetailTv = null;
    target.mNoAddressTv = null;
    target.mAddressIv = null;
    target.mLogicRel = null;
    target.mLogicDetailTv = null;
    target.mOrderIdTv = null;
    target.mCreateTimeTv = null;
    target.mPayTimeTv = null;
    target.mSendOutTimeTv = null;
    target.mSendOutLine = null;
    target.mDealTimeTv = null;
    target.mNoticeJipaiTv = null;
    target.mCheckJipaiTv = null;
    target.mPayOrderTv = null;
    target.mCancelOrderTv = null;
    target.mDeleteOrderTv = null;
    target.mCheckLogicTv = null;
    target.mConfirmOrderTv = null;
    target.mNoticeOrderTv = null;
    target.mCheckOrderTv = null;
    target.mTVContainer = null;
    target.ll_jipai = null;
    target.llAddress = null;

    // Each listener's closure holds the final target parameter, so detaching listeners is what
    // stops the views from keeping the screen reachable. The view fields are then nulled as well.
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
    // Detaches the close button's listener last; no screen field existed for it, so this is its
    // only cleanup.
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
