/*
 * Looks up the image, price and status views of an auction row by id, stores them in the holder's
 * fields, and lets unbind clear them again.
 */
package com.ixtalio.yptauction.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class AuctionTopListAdapter$myHolder_ViewBinding implements Unbinder {
  private AuctionTopListAdapter.myHolder target;

  public AuctionTopListAdapter$myHolder_ViewBinding(AuctionTopListAdapter.myHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // requested class, and the string names the field in that error; so the layout must contain
    // all three ids with matching view types.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionTopListAdapter.myHolder target = this.target;
    // unbind works only once: the first call nulls target, so a second call reaches this check and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.mPriceTv = null;
    target.tv_status = null;
  }
}
