/*
 * Binds the two @BindView fields of UserMessageManagerActivity to their views and clears them
 * again on unbind.
 */
package com.ixtalio.yptauction.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerView;
import com.ixtalio.yptauction.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class UserMessageManagerActivity_ViewBinding implements Unbinder {
  private UserMessageManagerActivity target;

  public UserMessageManagerActivity_ViewBinding(UserMessageManagerActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserMessageManagerActivity_ViewBinding(UserMessageManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has an incompatible type,
    // so both views must exist in the layout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserMessageManagerActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
