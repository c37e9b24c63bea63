/*
 * Fills the three view fields of an OrderStepListAdapter.myAdapter holder from its item view.
 * unbind() clears them again and throws if it is called a second time.
 */
package com.ixtalio.yptauction.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class OrderStepListAdapter$myAdapter_ViewBinding implements Unbinder {
    private OrderStepListAdapter.myAdapter target;

    @UiThread
    public OrderStepListAdapter$myAdapter_ViewBinding(OrderStepListAdapter.myAdapter target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the item view or has the wrong type; the
        // last one keeps view as a plain View with no cast.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        OrderStepListAdapter.myAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tv_title = null;
        target.view = null;
    }
}
