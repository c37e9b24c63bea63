/*
 * Connects an ExtensionViewHolder to its name TextView by looking up R.id.tv_name in the row view,
 * and drops that reference again in unbind.
 */
package com.ixtalio.yptauction.ui.me.extension.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class UserExtensionListAdapter$ExtensionViewHolder_ViewBinding implements Unbinder {
  private UserExtensionListAdapter.ExtensionViewHolder target;

  public UserExtensionListAdapter$ExtensionViewHolder_ViewBinding(
      UserExtensionListAdapter.ExtensionViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserExtensionListAdapter.ExtensionViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
  }
}
