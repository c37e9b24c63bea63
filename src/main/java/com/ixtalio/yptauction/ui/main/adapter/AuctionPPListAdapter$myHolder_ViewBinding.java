/*
 * Connects a goods-list row holder to its views and later releases them. The constructor finds
 * each view by id under the row's root view and stores it, cast to the field's type, on the
 * holder. unbind drops the holder and nulls those same six fields, and may run only once.
 */
package com.ixtalio.yptauction.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class AuctionPPListAdapter$myHolder_ViewBinding implements Unbinder {
  private AuctionPPListAdapter.myHolder target;

  public AuctionPPListAdapter$myHolder_ViewBinding(AuctionPPListAdapter.myHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the layout lacks that id or the
    // view has a different type, so a layout change surfaces when the row is created.
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageIv'", ImageView.class);
    target.mAlreadyPPIV = Utils.findRequiredViewAsType(source, R.id.iv_already_pp, "field 'mAlreadyPPIV'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.tv_auction_state = Utils.findRequiredViewAsType(source, R.id.tv_auction_state, "field 'tv_auction_state'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    AuctionPPListAdapter.myHolder target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIv = null;
    target.mAlreadyPPIV = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mTimeTv = null;
    target.tv_auction_state = null;
  }
}
