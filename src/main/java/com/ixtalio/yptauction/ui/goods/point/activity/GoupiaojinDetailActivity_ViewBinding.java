/*
 * Finds the activity's list, empty-state layout and refresh layout by id, stores them on the
 * activity, and sets those fields back to null on unbind. The one-argument constructor searches
 * the window's decor view, so the content view must already be set. unbind can run only once, and
 * a second call throws.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GoupiaojinDetailActivity_ViewBinding implements Unbinder {
  private GoupiaojinDetailActivity target;

  public GoupiaojinDetailActivity_ViewBinding(GoupiaojinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoupiaojinDetailActivity_ViewBinding(GoupiaojinDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view has another type.
    target.mHxRv = Utils.findRequiredViewAsType(source, R.id.rv_hx, "field 'mHxRv'", RecyclerView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoupiaojinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHxRv = null;
    target.mNoDataRel = null;
    target.smartRefreshLayout = null;
  }
}
