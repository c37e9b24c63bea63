/*
 * Binds ExchangeBankCardActivity's Next button, holder name and ID text, bank name text, card
 * number input and phone input by id. On unbind it clears all six fields again.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;

public class ExchangeBankCardActivity_ViewBinding implements Unbinder {
    private ExchangeBankCardActivity target;

    public ExchangeBankCardActivity_ViewBinding(ExchangeBankCardActivity target) {
        // Starts from the decor view, so this only works after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeBankCardActivity_ViewBinding(ExchangeBankCardActivity target, View source) {
        this.target = target;

        // Each lookup is required: a view missing from the layout, or one of another type, makes
        // binding fail here, not later when the activity uses the field.
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserNameTv'", TextView.class);
        target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdTv'", TextView.class);
        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
        target.mBankCodeEt = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'mBankCodeEt'", ClearEditText.class);
        target.mUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mUserPhoneEt'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        ExchangeBankCardActivity target = this.target;
        // The first unbind clears target, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later callback that touches them
        // would hit a null reference.
        target.tv_next = null;
        target.mUserNameTv = null;
        target.mUserIdTv = null;
        target.mBankNameTv = null;
        target.mBankCodeEt = null;
        target.mUserPhoneEt = null;
    }
}
