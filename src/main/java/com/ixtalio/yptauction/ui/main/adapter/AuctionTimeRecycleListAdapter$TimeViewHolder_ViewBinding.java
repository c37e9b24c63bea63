package com.ixtalio.yptauction.ui.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

/**
 * Sets TimeViewHolder fields from the item layout. view is looked up as a plain View, so that id
 * may be any widget type. Missing ids throw.
 */
public class AuctionTimeRecycleListAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private AuctionTimeRecycleListAdapter.TimeViewHolder target;

  public AuctionTimeRecycleListAdapter$TimeViewHolder_ViewBinding(
      AuctionTimeRecycleListAdapter.TimeViewHolder target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rel_select = Utils.findRequiredViewAsType(source, R.id.rel_select, "field 'rel_select'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuctionTimeRecycleListAdapter.TimeViewHolder target = this.target;
    // unbind works only once. A second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tv_time = null;
    target.tv_status = null;
    target.rel_select = null;
  }
}
