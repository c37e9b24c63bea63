/*
 * Looks up BindZTActivity's two views under a root view, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.ixtalio.yptauction.ui.me.extension.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class BindZTActivity_ViewBinding implements Unbinder
{

    private BindZTActivity target;

    public BindZTActivity_ViewBinding(BindZTActivity target)
    {
        // The window's decor view is the root, so the activity's content view must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindZTActivity_ViewBinding(BindZTActivity target, View source)
    {
        this.target = target;

        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", RoundTextView.class);
    }

    @Override
    public void unbind()
    {
        BindZTActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone = null;
        target.tv_sure = null;
    }
}
