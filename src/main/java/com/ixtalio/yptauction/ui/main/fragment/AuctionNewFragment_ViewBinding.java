/*
 * Connects AuctionNewFragment to its inflated layout: the constructor finds each annotated view in
 * source, stores it in the fragment's package-visible fields, and gives each of the five clickable
 * views a DebouncingOnClickListener that forwards to target.onClick. unbind undoes this by nulling
 * those fields and detaching the listeners, which is what the fragment's own null checks later
 * detect. A binding can be unbound once; target is cleared on the first call.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixtalio.yptauction.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AuctionNewFragment_ViewBinding implements Unbinder {
    private AuctionNewFragment target;

    /**
     * These five fields keep the clickable views so unbind can remove their listeners.
     */
    private View view2131296542;
    private View view2131296565;
    private View view2131296639;
    private View view2131296634;
    private View view2131296780;

    public AuctionNewFragment_ViewBinding(final AuctionNewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_orders, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mPPAlreadyTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_already, "field 'mPPAlreadyTV'", TextView.class);
        target.mPPNoTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_no, "field 'mPPNoTV'", TextView.class);
        target.mPPGuoqiTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_guoqi, "field 'mPPGuoqiTV'", TextView.class);
        target.mPPRecentTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_recent_time, "field 'mPPRecentTimeTV'", TextView.class);
        target.mPPRecentGoTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_go_recent, "field 'mPPRecentGoTV'", TextView.class);
        target.mPPLoginGOTV = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_go_login, "field 'mPPLoginGOTV'", TextView.class);
        target.mHeadIV = Utils.findRequiredViewAsType(source, R.id.iv_pping_image, "field 'mHeadIV'", ImageView.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_pping_name, "field 'mNameTV'", TextView.class);
        target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.tv_pping_price, "field 'mPriceTV'", TextView.class);
        target.mStartTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_pping_starttime, "field 'mStartTimeTV'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
        // Clickable views are looked up untyped; the description names the handler method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
        view2131296542 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onClick, which then applies
        // its own AntiShake check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view2131296565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_simi, "method 'onClick'");
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pp_recent, "method 'onClick'");
        view2131296634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pp_top, "method 'onClick'");
        view2131296780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuctionNewFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the rest of unbind works on the local copy.
        this.target = null;

        // Nulling the fields lets checks such as mPPAlreadyTV == null in getMyAuctionInfo see the
        // views as gone.
        target.mCommonTabLayout = null;
        target.mViewPager = null;
        target.mPPAlreadyTV = null;
        target.mPPNoTV = null;
        target.mPPGuoqiTV = null;
        target.mPPRecentTimeTV = null;
        target.mPPRecentGoTV = null;
        target.mPPLoginGOTV = null;
        target.mHeadIV = null;
        target.mNameTV = null;
        target.mPriceTV = null;
        target.mStartTimeTV = null;
        target.smartRefreshLayout = null;

        // Removing each listener drops its reference to the fragment, since every listener calls
        // target.onClick.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131296565.setOnClickListener(null);
        view2131296565 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296634.setOnClickListener(null);
        view2131296634 = null;
        view2131296780.setOnClickListener(null);
        view2131296780 = null;
    }
}
