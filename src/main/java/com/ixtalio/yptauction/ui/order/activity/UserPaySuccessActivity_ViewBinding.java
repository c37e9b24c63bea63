/*
 * Looks up the five views that UserPaySuccessActivity uses, by id, and stores them in its fields
 * without attaching listeners. unbind() nulls the fields and refuses a second call.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class UserPaySuccessActivity_ViewBinding implements Unbinder {
    private UserPaySuccessActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set, or
     * the required lookups throw.
     */
    @UiThread
    public UserPaySuccessActivity_ViewBinding(UserPaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field when the id is missing or the view is not
     * of the given class, and the fields after it stay unset.
     */
    @UiThread
    public UserPaySuccessActivity_ViewBinding(UserPaySuccessActivity target, View source) {
        this.target = target;

        target.mAuctionRel = Utils.findRequiredViewAsType(source, R.id.rel_auction, "field 'mAuctionRel'", RelativeLayout.class);
        target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mRewardTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
        target.tv_back_home = Utils.findRequiredViewAsType(source, R.id.tv_back_home, "field 'tv_back_home'", RoundTextView.class);
        target.tv_check_order = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'tv_check_order'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target before nulling the fields, so a repeated call sees null and throws
        // IllegalStateException.
        UserPaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAuctionRel = null;
        target.mRewardTv = null;
        target.mPriceTv = null;
        target.tv_back_home = null;
        target.tv_check_order = null;
    }
}
