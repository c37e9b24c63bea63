/*
 * Binds the phone text, code input and submit button of CheckBankCardCodeActivity to views found
 * by id, and clears those fields again on unbind.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.PwdEditText;
import com.ixtalio.yptauction.R;

public class CheckBankCardCodeActivity_ViewBinding implements Unbinder {
    private CheckBankCardCodeActivity target;

    public CheckBankCardCodeActivity_ViewBinding(CheckBankCardCodeActivity target) {
        // Searches the activity's decor view, so it only works after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public CheckBankCardCodeActivity_ViewBinding(CheckBankCardCodeActivity target, View source) {
        this.target = target;

        // A view that is missing or has the wrong type makes binding fail here, not later when the
        // field is used.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", PwdEditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckBankCardCodeActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of running
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone = null;
        target.et_pwd = null;
        target.tv_submit = null;
    }
}
