/*
 * Butter Knife binding for AddBankCardActivity. The constructors look up each annotated view by
 * id, cast it to the field's type and store it on the activity, and unbind releases those
 * references. Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field
 * name if a view is absent or of the wrong type, so the layout must hold every id used here.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // With no source view given, the window's decor view is searched, so the content view must
        // already be set when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
        this.target = target;

        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mUserNameEt'", ClearEditText.class);
        target.mUserIdEt = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'mUserIdEt'", EditText.class);
        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
        target.mBankCodeEt = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'mBankCodeEt'", ClearEditText.class);
        target.mUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mUserPhoneEt'", ClearEditText.class);
        target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mNewPasswordEt'", ClearEditText.class);
        target.mNewPasswordAgainEt = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mNewPasswordAgainEt'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // A second unbind throws instead of doing nothing. The target reference is cleared before
        // the fields so this binding cannot clear the activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_next = null;
        target.mUserNameEt = null;
        target.mUserIdEt = null;
        target.mBankNameTv = null;
        target.mBankCodeEt = null;
        target.mUserPhoneEt = null;
        target.mNewPasswordEt = null;
        target.mNewPasswordAgainEt = null;
    }
}
