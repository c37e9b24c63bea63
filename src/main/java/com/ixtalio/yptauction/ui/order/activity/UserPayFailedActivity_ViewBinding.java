/*
 * Fills the three view fields of a UserPayFailedActivity by id from a source view, and clears them
 * again in unbind(); a second unbind() throws IllegalStateException.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class UserPayFailedActivity_ViewBinding implements Unbinder {
    private UserPayFailedActivity target;

    /**
     * Looks up in the window's decor view, so the activity's layout must already be set.
     */
    @UiThread
    public UserPayFailedActivity_ViewBinding(UserPayFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if its id is missing or the view is not of
     * the given class.
     */
    @UiThread
    public UserPayFailedActivity_ViewBinding(UserPayFailedActivity target, View source) {
        this.target = target;

        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", RoundTextView.class);
        target.tv_check_order = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'tv_check_order'", RoundTextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: it is null only after unbind() has run once.
        UserPayFailedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back = null;
        target.tv_check_order = null;
        target.tv_price = null;
    }}
