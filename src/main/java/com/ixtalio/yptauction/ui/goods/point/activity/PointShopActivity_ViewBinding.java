/*
 * Binds PointShopActivity's views and click handlers by id, and releases them again. The
 * constructor looks up each required view in source (the window's decor view when none is given)
 * and stores it in the activity field. It routes clicks on the back and balance views to the
 * activity's onClick through debouncing listeners. After unbind, the fields and listeners are
 * cleared and the binder cannot be used again.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PointShopActivity_ViewBinding implements Unbinder {
  private PointShopActivity target;

  private View ivFinishView;

  private View relMyPointView;

  public PointShopActivity_ViewBinding(PointShopActivity target) {
    // The single-argument form searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PointShopActivity_ViewBinding(final PointShopActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.timi_recycler_view = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'timi_recycler_view'", RecyclerView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    // Kept so that unbind can remove the listener.
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_point, "method 'onClick'");
    relMyPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointShopActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timi_recycler_view = null;
    target.tv_point = null;
    target.smartRefreshLayout = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    relMyPointView.setOnClickListener(null);
    relMyPointView = null;
  }
}
