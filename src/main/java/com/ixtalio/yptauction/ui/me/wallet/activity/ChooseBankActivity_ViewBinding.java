/*
 * Binds ChooseBankActivity's recycler view by id when the activity is bound, and sets that field
 * back to null on unbind.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerView;
import com.ixtalio.yptauction.R;

public class ChooseBankActivity_ViewBinding implements Unbinder {
    private ChooseBankActivity target;

    public ChooseBankActivity_ViewBinding(ChooseBankActivity target) {
        // Looks the view up in the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseBankActivity_ViewBinding(ChooseBankActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseBankActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
