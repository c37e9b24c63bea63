/*
 * Binds an OfferRecordViewHolder to its row: the constructor finds the time, name, price and
 * iv_most views and stores them in the holder, and unbind later clears those fields and drops the
 * holder reference.
 */
package com.ixtalio.yptauction.ui.auction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class AuctionOfferRecordListAdapter$OfferRecordViewHolder_ViewBinding implements Unbinder {
    private AuctionOfferRecordListAdapter.OfferRecordViewHolder target;

    /**
     * Each lookup is required, so a row layout missing one of these ids fails here, when the
     * holder is created.
     */
    public AuctionOfferRecordListAdapter$OfferRecordViewHolder_ViewBinding(AuctionOfferRecordListAdapter.OfferRecordViewHolder target, View source) {
        this.target = target;

        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
        target.iv_most = Utils.findRequiredViewAsType(source, R.id.iv_most, "field 'iv_most'", ImageView.class);
    }

    @Override
    public void unbind() {
        AuctionOfferRecordListAdapter.OfferRecordViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeTv = null;
        target.mNameTv = null;
        target.mPriceTv = null;
        target.iv_most = null;
    }
}
