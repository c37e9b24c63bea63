/*
 * Fills the four annotated fields of ChangePayPwdActivity from its layout and clears them on
 * unbind. The ids are the same as on the login-password screen, so each layout must define all
 * four.
 */
package com.ixtalio.yptauction.ui.setting.password.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class ChangePayPwdActivity_ViewBinding implements Unbinder {
    private ChangePayPwdActivity target;

    public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target) {
        // Uses the activity's window decor view as the root for lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here, and the message names the field.
        target.mOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mOldPasswordEt'", ClearEditText.class);
        target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewPasswordEt'", ClearEditText.class);
        target.mNewPasswordAgainEt = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mNewPasswordAgainEt'", ClearEditText.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        ChangePayPwdActivity target = this.target;
        // A second unbind throws, because the first one set target to null. The fields are then
        // set to null so the views can be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPasswordEt = null;
        target.mNewPasswordEt = null;
        target.mNewPasswordAgainEt = null;
        target.tv_save = null;
    }
}
