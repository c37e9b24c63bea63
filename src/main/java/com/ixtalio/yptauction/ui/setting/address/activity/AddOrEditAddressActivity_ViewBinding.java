/*
 * Connects AddOrEditAddressActivity's eight view fields, the form inputs, labels, checkbox and
 * buttons, to views found by id, and clears them again. The one-argument constructor searches the
 * activity window's decor view; the two-argument one searches any given root, so the same lookups
 * work for another root. Binding has to happen before the activity's initView and initData touch
 * these fields, and unbind may run only once per binding instance.
 */
package com.ixtalio.yptauction.ui.setting.address.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class AddOrEditAddressActivity_ViewBinding implements Unbinder {
  private AddOrEditAddressActivity target;

  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the listed class, and the quoted field name appears in that error.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", ClearEditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", ClearEditText.class);
    target.mChooseAddressRel = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'mChooseAddressRel'", RelativeLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mDetailEt = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mDetailEt'", ClearEditText.class);
    target.mSettingDefaultCK = Utils.findRequiredViewAsType(source, R.id.ck_setting_default_add_address, "field 'mSettingDefaultCK'", CheckBox.class);
    target.mSaveAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mSaveAddressTv'", RoundTextView.class);
    target.mDeleteAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mDeleteAddressTv'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    AddOrEditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, so any later unbind call fails
    // the check above.
    this.target = null;

    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mChooseAddressRel = null;
    target.mAddressTv = null;
    target.mDetailEt = null;
    target.mSettingDefaultCK = null;
    target.mSaveAddressTv = null;
    target.mDeleteAddressTv = null;
  }
}
