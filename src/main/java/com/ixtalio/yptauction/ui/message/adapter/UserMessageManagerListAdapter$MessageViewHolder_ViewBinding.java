/*
 * Binds the three text views of a message row holder to their views by id, and clears them again
 * on unbind.
 */
package com.ixtalio.yptauction.ui.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class UserMessageManagerListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a second unbind call finds null and throws.
   */
  private UserMessageManagerListAdapter.MessageViewHolder target;

  public UserMessageManagerListAdapter$MessageViewHolder_ViewBinding(
      UserMessageManagerListAdapter.MessageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view is not a TextView, so a
    // broken layout fails when the row is built.
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserMessageManagerListAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
