/*
 * Connects a GoodsDetailActivity to its layout. The constructor looks up each required view by id
 * under a root view and stores it in the activity's fields. It also attaches click listeners that
 * all forward to the activity's single onClick(View). The views that carry a listener are also
 * kept in this object, so unbind() can detach those listeners later. unbind() reverses both steps
 * and works only once per binding, because it clears target before doing anything else.
 */
package com.ixtalio.yptauction.ui.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_view.RoundImageView;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.TimiScrollView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind() runs; it is null afterwards, which is how a repeated unbind() call is
     * detected.
     */
    private GoodsDetailActivity target;

    /**
     * Views that carry a click listener, kept only so unbind() can remove the listener; each is
     * assigned once in the two-argument constructor.
     */
    private View view7f0900fb;
    private View view7f090068;
    private View view7f09006b;
    private View view7f090354;
    private View view7f0901f1;
    private View view7f0902e1;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Searches the whole window's decor view, so every id below must exist somewhere in the
        // activity's window. Call this only after the content view is set, or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'mScrollView'", TimiScrollView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_point_goods_detail, "field 'mBanner'", Banner.class);
        target.mGoodsStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mGoodsStatusTv'", TextView.class);
        target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
        target.mGoodsMktPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_mkt_price, "field 'mGoodsMktPriceTv'", TextView.class);
        target.mCanUseTv = Utils.findRequiredViewAsType(source, R.id.tv_can_use, "field 'mCanUseTv'", TextView.class);
        target.mCanUsePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_can_use_price, "field 'mCanUsePriceTv'", TextView.class);
        target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
        target.mPointLine = Utils.findRequiredViewAsType(source, R.id.ll_point_type, "field 'mPointLine'", LinearLayout.class);
        target.mPointSupportJipaiTv = Utils.findRequiredViewAsType(source, R.id.tv_support_jipai, "field 'mPointSupportJipaiTv'", TextView.class);
        target.mPointSupportYoujiTv = Utils.findRequiredViewAsType(source, R.id.tv_support_youji, "field 'mPointSupportYoujiTv'", TextView.class);
        target.mSkuLine = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'mSkuLine'", LinearLayout.class);
        // tv_sku is both a field and a click target, so it is found once as a plain View. It is
        // then cast for the field, and the same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_sku, "field 'mSkuTv' and method 'onClick'");
        target.mSkuTv = Utils.castView(view, R.id.tv_sku, "field 'mSkuTv'", TextView.class);
        view7f090354 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches onClick once. All six listeners call the same onClick, so
        // the activity must tell the views apart by the id of the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mShopHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'mShopHeadIv'", RoundImageView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
        target.mGoodsDetailWebView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'mGoodsDetailWebView'", WebView.class);
        // The remaining five views are bound only for their clicks, so no activity field is set
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0900fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_shop, "method 'onClick'");
        view7f090068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_customer_service, "method 'onClick'");
        view7f09006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_got_to_pay, "method 'onClick'");
        view7f0902e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_shop, "method 'onClick'");
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so the field can be nulled before the clearing steps run.
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity keeps no references to the views after
        // unbinding.
        target.mGoodsTitle = null;
        target.mScrollView = null;
        target.header = null;
        target.headerParent = null;
        target.mBanner = null;
        target.mGoodsStatusTv = null;
        target.mGoodsPriceTv = null;
        target.mGoodsMktPriceTv = null;
        target.mCanUseTv = null;
        target.mCanUsePriceTv = null;
        target.mGoodsNameTv = null;
        target.mPointLine = null;
        target.mPointSupportJipaiTv = null;
        target.mPointSupportYoujiTv = null;
        target.mSkuLine = null;
        target.mSkuTv = null;
        target.mShopHeadIv = null;
        target.mShopNameTv = null;
        target.mGoodsDetailWebView = null;

        // Removing each listener drops the anonymous object that holds the activity, so the view
        // no longer references it.
        view7f090354.setOnClickListener(null);
        view7f090354 = null;
        view7f0900fb.setOnClickListener(null);
        view7f0900fb = null;
        view7f090068.setOnClickListener(null);
        view7f090068 = null;
        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
        view7f0902e1.setOnClickListener(null);
        view7f0902e1 = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
    }
}
