/*
 * Binds the six views UserExtensionManagerActivity uses from a root view to its fields, and clears
 * them on unbind.
 */
package com.ixtalio.yptauction.ui.me.extension.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class UserExtensionManagerActivity_ViewBinding implements Unbinder
{

    private UserExtensionManagerActivity target;

    public UserExtensionManagerActivity_ViewBinding(UserExtensionManagerActivity target)
    {
        // The window's decor view is the root, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserExtensionManagerActivity_ViewBinding(UserExtensionManagerActivity target, View source)
    {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so a layout without one of these ids fails at screen creation.
        target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", RoundTextView.class);
        target.rel_zt = Utils.findRequiredViewAsType(source, R.id.rel_zt, "field 'rel_zt'", RoundRelativeLayout.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_zt_num = Utils.findRequiredViewAsType(source, R.id.tv_zt_num, "field 'tv_zt_num'", TextView.class);
        target.tv_jt_num = Utils.findRequiredViewAsType(source, R.id.tv_jt_num, "field 'tv_jt_num'", TextView.class);
        target.rv_zt = Utils.findRequiredViewAsType(source, R.id.rv_zt, "field 'rv_zt'", RecyclerView.class);

    }

    @Override
    public void unbind()
    {
        UserExtensionManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a second unbind fails fast at the
        // check above.
        this.target = null;

        // Nulling the fields leaves the activity holding no view references after unbind; any use
        // of them afterwards fails.
        target.tv_bind = null;
        target.rel_zt = null;
        target.tv_phone = null;

        target.tv_zt_num = null;
        target.tv_jt_num = null;

        target.rv_zt = null;


    }
}
