/*
 * Binds AuctionJPFragment's four view fields from a root view by id, and throws if any view is
 * missing or has the wrong type. unbind nulls them once and throws if it is called again.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class AuctionJPFragment_ViewBinding implements Unbinder {
  private AuctionJPFragment target;

  public AuctionJPFragment_ViewBinding(AuctionJPFragment target, View source) {
    this.target = target;

    target.mTimeRv = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mTimeRv'", RecyclerView.class);
    target.mNostartTV = Utils.findRequiredViewAsType(source, R.id.tv_nowtime_no_start, "field 'mNostartTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
  }

  /**
   * After this runs, the fragment's views are null, which its network callbacks check before
   * touching mNostartTV or mNoDataRel.
   */
  @Override
  public void unbind() {
    AuctionJPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeRv = null;
    target.mNostartTV = null;
    target.mRecyclerView = null;
    target.mNoDataRel = null;
  }
}
