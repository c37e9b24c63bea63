/*
 * Binds the phone text, code input and submit button of ExChangeBankCardCodeActivity by id, and
 * nulls those fields again on unbind.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.PwdEditText;
import com.ixtalio.yptauction.R;

public class ExChangeBankCardCodeActivity_ViewBinding implements Unbinder {
    private ExChangeBankCardCodeActivity target;

    public ExChangeBankCardCodeActivity_ViewBinding(ExChangeBankCardCodeActivity target) {
        // Uses the activity's decor view as the search root, so the layout must be inflated first.
        this(target, target.getWindow().getDecorView());
    }

    public ExChangeBankCardCodeActivity_ViewBinding(ExChangeBankCardCodeActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type fails the whole bind right here.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", PwdEditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        ExChangeBankCardCodeActivity target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone = null;
        target.et_pwd = null;
        target.tv_submit = null;
    }
}
