/*
 * Fills the five view fields of an AuctionListAdapter.myHolder with the views found by id in its
 * item layout, and clears them again on unbind. The constructor does the binding, and unbind works
 * only once after it.
 */
package com.ixtalio.yptauction.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class AuctionListAdapter$myHolder_ViewBinding implements Unbinder {
  private AuctionListAdapter.myHolder target;

  public AuctionListAdapter$myHolder_ViewBinding(AuctionListAdapter.myHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.tv_auction_state = Utils.findRequiredViewAsType(source, R.id.tv_auction_state, "field 'tv_auction_state'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    AuctionListAdapter.myHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIv = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mTimeTv = null;
    target.tv_auction_state = null;
  }
}
