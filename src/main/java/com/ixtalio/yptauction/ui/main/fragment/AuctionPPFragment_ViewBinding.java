/*
 * Looks up the six views of AuctionPPFragment by id in the inflated layout and assigns them to its
 * fields; unbind sets them back to null. findRequiredViewAsType throws if a view is missing or has
 * the wrong type, so every id must be present in the layout.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class AuctionPPFragment_ViewBinding implements Unbinder {
  private AuctionPPFragment target;

  public AuctionPPFragment_ViewBinding(AuctionPPFragment target, View source) {
    this.target = target;

    target.mTimeRv = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mTimeRv'", RecyclerView.class);
    target.mNostartTV = Utils.findRequiredViewAsType(source, R.id.tv_nowtime_no_start, "field 'mNostartTV'", TextView.class);
    target.mAlreadyBuyLL = Utils.findRequiredViewAsType(source, R.id.ll_already_buy, "field 'mAlreadyBuyLL'", LinearLayout.class);
    target.mAlreadyIconIV = Utils.findRequiredViewAsType(source, R.id.iv_already_icon, "field 'mAlreadyIconIV'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuctionPPFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeRv = null;
    target.mNostartTV = null;
    target.mAlreadyBuyLL = null;
    target.mAlreadyIconIV = null;
    target.mRecyclerView = null;
    target.mNoDataRel = null;
  }
}
