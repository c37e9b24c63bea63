/*
 * Butter Knife binding for BankManagerActivity. It finds the bank name, card number and exchange
 * button views by id, casts them to the field types and stores them on the activity, failing with
 * the quoted field name if one is absent. unbind clears the target first, then the three fields,
 * and a repeated call throws IllegalStateException.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class BankManagerActivity_ViewBinding implements Unbinder {
    private BankManagerActivity target;

    public BankManagerActivity_ViewBinding(BankManagerActivity target) {
        // Without an explicit source view, the window decor view is searched, so the layout must
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BankManagerActivity_ViewBinding(BankManagerActivity target, View source) {
        this.target = target;

        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_bank_code = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tv_bank_code'", TextView.class);
        target.tv_exchange_bank_card = Utils.findRequiredViewAsType(source, R.id.tv_exchange_bank_card, "field 'tv_exchange_bank_card'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        BankManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bank_name = null;
        target.tv_bank_code = null;
        target.tv_exchange_bank_card = null;
    }
}
