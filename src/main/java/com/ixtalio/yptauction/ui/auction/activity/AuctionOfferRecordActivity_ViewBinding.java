/*
 * Binds the recycler view and no-data panel of AuctionOfferRecordActivity by id. The one-argument
 * constructor searches the window's decor view and the other searches any given source view, and
 * unbind nulls both fields again.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerView;
import com.ixtalio.yptauction.R;

public class AuctionOfferRecordActivity_ViewBinding implements Unbinder {
  /**
   * This is held only until unbind, and null afterwards marks the bindings as cleared.
   */
  private AuctionOfferRecordActivity target;

  @UiThread
  public AuctionOfferRecordActivity_ViewBinding(AuctionOfferRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionOfferRecordActivity_ViewBinding(AuctionOfferRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionOfferRecordActivity target = this.target;
    // A second unbind call throws, because the first one clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDataRel = null;
  }
}
