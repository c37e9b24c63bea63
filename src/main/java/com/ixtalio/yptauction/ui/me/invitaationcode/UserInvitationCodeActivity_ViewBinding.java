/*
 * Binds the four views of UserInvitationCodeActivity by id, either from the activity's decor view
 * or from a given root, and clears them again in unbind.
 */
package com.ixtalio.yptauction.ui.me.invitaationcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class UserInvitationCodeActivity_ViewBinding implements Unbinder {
  private UserInvitationCodeActivity target;

  public UserInvitationCodeActivity_ViewBinding(UserInvitationCodeActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserInvitationCodeActivity_ViewBinding(UserInvitationCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mInvitationRel = Utils.findRequiredViewAsType(source, R.id.rel_invitation, "field 'mInvitationRel'", RelativeLayout.class);
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mSaveIv'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.mInvitationIv = Utils.findRequiredViewAsType(source, R.id.iv_invitation, "field 'mInvitationIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserInvitationCodeActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvitationRel = null;
    target.mSaveIv = null;
    target.tv_phone = null;
    target.mInvitationIv = null;
  }
}
