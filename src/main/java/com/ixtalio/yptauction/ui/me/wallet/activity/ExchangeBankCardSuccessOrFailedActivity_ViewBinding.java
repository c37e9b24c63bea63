/*
 * ButterKnife binder for the bank-card result screen. The constructor looks up each required view
 * by id under the given root and writes it straight into the activity's package-private fields.
 * unbind nulls those fields again. Binding has to happen after the layout is inflated, because a
 * missing id or a wrong view type makes the required-view lookup throw.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class ExchangeBankCardSuccessOrFailedActivity_ViewBinding implements Unbinder {
    private ExchangeBankCardSuccessOrFailedActivity target;

    public ExchangeBankCardSuccessOrFailedActivity_ViewBinding(
            ExchangeBankCardSuccessOrFailedActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeBankCardSuccessOrFailedActivity_ViewBinding(
            ExchangeBankCardSuccessOrFailedActivity target, View source) {
        this.target = target;

        target.iv_success = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'iv_success'", ImageView.class);
        target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
        target.tv_failed_reason = Utils.findRequiredViewAsType(source, R.id.tv_failed_reason, "field 'tv_failed_reason'", TextView.class);
        target.tv_back_home = Utils.findRequiredViewAsType(source, R.id.tv_back_home, "field 'tv_back_home'", RoundTextView.class);
        target.tv_check_order = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'tv_check_order'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        ExchangeBankCardSuccessOrFailedActivity target = this.target;
        // unbind can run only once: the first call clears target, so a second call throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_success = null;
        target.tv_success = null;
        target.tv_failed_reason = null;
        target.tv_back_home = null;
        target.tv_check_order = null;
    }
}
