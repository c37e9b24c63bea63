/*
 * Connects the profile screen's eight view fields to their layout ids and clears them on unbind.
 */
package com.ixtalio.yptauction.ui.me.userinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_view.RoundImageView;
import com.ixtalio.yptauction.R;

public class UserInfoManagerActivity_ViewBinding implements Unbinder {
  private UserInfoManagerActivity target;

  public UserInfoManagerActivity_ViewBinding(UserInfoManagerActivity target) {
    // The single-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoManagerActivity_ViewBinding(UserInfoManagerActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if a view with the id is absent or not of the
    // stated class, and the quoted field name appears in that error. A layout change that drops or
    // retypes one of these ids therefore fails when the activity binds.
    target.mChooseHeadImgRel = Utils.findRequiredViewAsType(source, R.id.rel_choose_head, "field 'mChooseHeadImgRel'", RelativeLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", RoundImageView.class);
    target.mNicknameRel = Utils.findRequiredViewAsType(source, R.id.rel_nickname, "field 'mNicknameRel'", RelativeLayout.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mNicknameTv'", TextView.class);
    target.iv_nickname_next = Utils.findRequiredViewAsType(source, R.id.iv_nickname_next, "field 'iv_nickname_next'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTv'", TextView.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoManagerActivity target = this.target;
    // A second unbind throws because the target was already cleared; the fields are then nulled so
    // the activity holds no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseHeadImgRel = null;
    target.mAvatarIv = null;
    target.mNicknameRel = null;
    target.mNicknameTv = null;
    target.iv_nickname_next = null;
    target.mUserNameTv = null;
    target.mUserPhoneTv = null;
    target.mUserIdTv = null;
  }
}
