/*
 * Connects UserAddressManageActivity's three view fields to views found by id and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches a given root. unbind works once; a second call finds target already
 * null and throws IllegalStateException.
 */
package com.ixtalio.yptauction.ui.setting.address;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class UserAddressManageActivity_ViewBinding implements Unbinder {
  private UserAddressManageActivity target;

  public UserAddressManageActivity_ViewBinding(UserAddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAddressManageActivity_ViewBinding(UserAddressManageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAddAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mAddAddressTv'", RoundTextView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mNoDataRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserAddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAddAddressTv = null;
    target.mNoDataRel = null;
  }
}
