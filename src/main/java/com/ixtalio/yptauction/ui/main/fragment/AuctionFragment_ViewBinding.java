/*
 * Connects AuctionFragment to its layout: the constructor looks up seven view fields by id and
 * wires three image views so that a click calls the fragment's onClick with the clicked view. A
 * missing view or one of the wrong type makes the lookup throw, and the message names the field or
 * method that needed it. unbind reverses all of this once, nulling the fields and removing the
 * listeners.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AuctionFragment_ViewBinding implements Unbinder {
  private AuctionFragment target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners without
   * looking the views up again.
   */
  private View view7f090277;

  private View view7f0902c8;

  private View view7f090285;

  public AuctionFragment_ViewBinding(final AuctionFragment target, View source) {
    this.target = target;

    View view;
    target.mTimeRv = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mTimeRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
    target.tv_now_time = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tv_now_time'", TextView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.rel_top_no_data = Utils.findRequiredViewAsType(source, R.id.rel_top_no_data, "field 'rel_top_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    view7f090277 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once. All three views share one handler and pass it
    // the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private_area, "method 'onClick'");
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuctionFragment target = this.target;
    // A second unbind throws, because the first one clears target before it does anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeRv = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.rv_top = null;
    target.tv_now_time = null;
    target.mNoDataRel = null;
    target.rel_top_no_data = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer hold it.
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
  }
}
