/*
 * Binds the refresh layout, recycler view and no-data layout of PrivateListActivity to views found
 * by id under a root view, which is the window's decor view by default, and sets them back to null
 * on unbind.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PrivateListActivity_ViewBinding implements Unbinder {
  private PrivateListActivity target;

  public PrivateListActivity_ViewBinding(PrivateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateListActivity_ViewBinding(PrivateListActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different type fails here, with the field name in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrivateListActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataRel = null;
  }
}
