/*
 * Binds the six views of MyAuctionListActivity by id, from the activity's decor view or from a
 * given root. unbind nulls them so the activity no longer holds those views.
 */
package com.ixtalio.yptauction.ui.me.reauction;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyAuctionListActivity_ViewBinding implements Unbinder {
  private MyAuctionListActivity target;

  public MyAuctionListActivity_ViewBinding(MyAuctionListActivity target) {
    // Uses the decor view so that any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyAuctionListActivity_ViewBinding(MyAuctionListActivity target, View source) {
    this.target = target;

    // home_refresh is looked up as the RefreshLayout interface, so the view with that id must
    // implement it or this lookup throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rel_choose = Utils.findRequiredViewAsType(source, R.id.rel_choose, "field 'rel_choose'", RoundRelativeLayout.class);
    target.tv_choose_text = Utils.findRequiredViewAsType(source, R.id.tv_choose_text, "field 'tv_choose_text'", TextView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyAuctionListActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.rel_choose = null;
    target.tv_choose_text = null;
    target.iv_down = null;
    target.mNoDataRel = null;
  }
}
