/*
 * Connects an OrderPPDetailActivity to the views of its layout. The constructor looks up each
 * required view by id in the source view, casts it to the field's type and stores it in the
 * activity. It also attaches debounced click listeners, and every one of them forwards to the
 * activity's single onClick(View). Each view that gets a listener is kept in a field of this
 * object as well, so unbind() can remove the listener later. unbind() nulls every field it set on
 * the activity and may run only once: a second call throws IllegalStateException.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class OrderPPDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills. unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private OrderPPDetailActivity target;

    /**
     * Each of these holds one view that received a listener in the constructor, so unbind() can
     * detach it after the activity's own fields are nulled. For iv_finish and ll_address these are
     * the only references, since the activity has no field for them.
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
    private View view7f090109;
    private View view7f090152;

    /**
     * Uses the window's decor view as the lookup root. The activity's content view must therefore
     * be set before this runs, or the required views are not found and binding throws.
     */
    @UiThread
    public OrderPPDetailActivity_ViewBinding(OrderPPDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in source order. The first missing id or mismatched type throws an exception
     * whose message uses the quoted description, and every field after it stays unset.
     */
    @UiThread
    public OrderPPDetailActivity_ViewBinding(final OrderPPDetailActivity target, View source) {
        // Kept so unbind() knows which activity to clear and can tell whether it already ran.
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. The quoted string is
        // used only in the error message when the id is missing or the view has another type.
        target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
        target.mOrderIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_order_intro, "field 'mOrderIntroTv'", TextView.class);
        // The id tv_order_step is bound as a RecyclerView, so the view with that id in the layout
        // must be a RecyclerView, or the cast fails.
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
        // Reused for each view that needs both a field and a listener.
        View view;
        // For clickable views the lookup and the cast are split. findRequiredView returns the
        // plain View, which later receives the listener, and castView then checks that it is a
        // RelativeLayout before storing it in mLogicRel.
        view = Utils.findRequiredView(source, R.id.ll_logic, "field 'mLogicRel' and method 'onClick'");
        target.mLogicRel = Utils.castView(view, R.id.ll_logic, "field 'mLogicRel'", RelativeLayout.class);
        // Saved so unbind() can detach this listener. mLogicRel alone would not work, because
        // unbind() nulls it first.
        view7f090172 = view;
        // doClick receives the clicked view. Because all these listeners call the same
        // target.onClick, the activity can tell the buttons apart only by that view, for example
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLogicDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_logic_detail, "field 'mLogicDetailTv'", TextView.class);
        target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderIdTv'", TextView.class);
        target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTimeTv'", TextView.class);
        target.mPayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mPayTimeTv'", TextView.class);
        target.mSendOutTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_out_time, "field 'mSendOutTimeTv'", TextView.class);
        target.mSendOutLine = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'mSendOutLine'", LinearLayout.class);
        target.mDealTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'mDealTimeTv'", TextView.class);
        // Same split pattern for the action buttons that follow; each cast requires the view in
        // the layout to be a RoundTextView.
        view = Utils.findRequiredView(source, R.id.tv_notice_jipai, "field 'mNoticeJipaiTv' and method 'onClick'");
        target.mNoticeJipaiTv = Utils.castView(view, R.id.tv_notice_jipai, "field 'mNoticeJipaiTv'", RoundTextView.class);
        view7f090310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_jipai, "field 'mCheckJipaiTv' and method 'onClick'");
        target.mCheckJipaiTv = Utils.castView(view, R.id.tv_check_jipai, "field 'mCheckJipaiTv'", RoundTextView.class);
        view7f0902ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'mPayOrderTv' and method 'onClick'");
        target.mPayOrderTv = Utils.castView(view, R.id.tv_pay_order, "field 'mPayOrderTv'", RoundTextView.class);
        view7f090323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mCancelOrderTv' and method 'onClick'");
        target.mCancelOrderTv = Utils.castView(view, R.id.tv_cancel_order, "field 'mCancelOrderTv'", RoundTextView.class);
        view7f0902a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'mDeleteOrderTv' and method 'onClick'");
        target.mDeleteOrderTv = Utils.castView(view, R.id.tv_delete_order, "field 'mDeleteOrderTv'", RoundTextView.class);
        view7f0902c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_logic, "field 'mCheckLogicTv' and method 'onClick'");
        target.mCheckLogicTv = Utils.castView(view, R.id.tv_check_logic, "field 'mCheckLogicTv'", RoundTextView.class);
        view7f0902ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'mConfirmOrderTv' and method 'onClick'");
        target.mConfirmOrderTv = Utils.castView(view, R.id.tv_confirm_order, "field 'mConfirmOrderTv'", RoundTextView.class);
        view7f0902bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notice_order, "field 'mNoticeOrderTv' and method 'onClick'");
        target.mNoticeOrderTv = Utils.castView(view, R.id.tv_notice_order, "field 'mNoticeOrderTv'", RoundTextView.class);
        view7f090311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike the buttons around it, mCheckOrderTv gets a field but no click listener here.
        target.mCheckOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'mCheckOrderTv'", RoundTextView.class);
        target.mTVContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_details_container, "field 'mTVContainer'", LinearLayout.class);
        target.ll_jipai = Utils.findRequiredViewAsType(source, R.id.ll_jipai, "field 'll_jipai'", LinearLayout.class);
        // For iv_finish and ll_address only a listener is bound, so the description mentions just
        // the method, and the saved field is the only handle on the view.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        view7f090109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reads target and clears it first, so a second call sees null and throws instead of working
     * on an activity that is already unbound. It then nulls every activity field and detaches each
     * saved listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderPPDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Each anonymous listener captured target, so a listener left in place would keep the
        // activity reachable from its view. Clearing the listener and dropping the saved view
        // removes both references.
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
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
    }
}
