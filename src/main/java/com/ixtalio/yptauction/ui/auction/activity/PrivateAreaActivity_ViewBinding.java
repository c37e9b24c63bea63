/*
 * Binds the four view fields of PrivateAreaActivity to views found by id under a root view, which
 * is the window's decor view by default, and sets them back to null on unbind.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.NoScrollGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PrivateAreaActivity_ViewBinding implements Unbinder {
  private PrivateAreaActivity target;

  public PrivateAreaActivity_ViewBinding(PrivateAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateAreaActivity_ViewBinding(PrivateAreaActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has a
    // different type.
    target.mFinishIv = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mFinishIv'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.mPrivateGv = Utils.findRequiredViewAsType(source, R.id.gv_private, "field 'mPrivateGv'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    PrivateAreaActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinishIv = null;
    target.smartRefreshLayout = null;
    target.mNoDataRel = null;
    target.mPrivateGv = null;
  }
}
