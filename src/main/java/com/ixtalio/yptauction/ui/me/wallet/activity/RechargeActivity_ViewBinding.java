/*
 * ButterKnife binder for RechargeActivity. It finds each required view by id. For the confirm and
 * copy views it also keeps the raw view in a field and sets a debouncing click listener that
 * forwards to the activity's onClick. unbind clears every bound field, then removes those two
 * listeners and drops the kept views; a second unbind throws.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Kept only so unbind can detach the click listener set on the confirm view; the next field
     * does the same for the copy view.
     */
    private View view7f09035b;
    private View view7f0902be;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        target.mMyAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_my_account_money, "field 'mMyAccountMoneyTv'", TextView.class);
        target.mInputMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'mInputMoneyEt'", ClearEditText.class);
        // The view is looked up once and kept uncast so it can both take the listener and be cast
        // into mSureTv. The error text names both the field and the method, so a missing view
        // explains both uses.
        View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mSureTv' and method 'onClick'");
        target.mSureTv = Utils.castView(view, R.id.tv_sure, "field 'mSureTv'", TextView.class);
        view7f09035b = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
        // doClick. The activity's own AntiShake check then runs inside onClick as a second filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tv_bank_no'", TextView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick'");
        target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", RoundTextView.class);
        view7f0902be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyAccountMoneyTv = null;
        target.mInputMoneyEt = null;
        target.mSureTv = null;
        target.tv_bank_no = null;
        target.tv_bank_name = null;
        target.tv_user_name = null;
        target.tv_my_money = null;
        target.tv_copy = null;

        // Listener removal uses the kept view references rather than the target fields, so it
        // still works after those fields were nulled above.
        view7f09035b.setOnClickListener(null);
        view7f09035b = null;
        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
    }
}
