/*
 * Finds the five views OtherExtensionActivity uses under a root view, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.ixtalio.yptauction.ui.me.extension.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class OtherExtensionActivity_ViewBinding implements Unbinder
{

    private OtherExtensionActivity target;

    public OtherExtensionActivity_ViewBinding(OtherExtensionActivity target)
    {
        // The decor view is the root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OtherExtensionActivity_ViewBinding(OtherExtensionActivity target, View source)
    {
        this.target = target;

        // Field names and ids differ here (mFinishLin is ll_back, mNameTitleTv is tv_name). Each
        // lookup throws, naming the field, if the id is missing or the view has another type.
        target.mFinishLin = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mFinishLin'", LinearLayout.class);
        target.mNameTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTitleTv'", TextView.class);
        target.tv_zt_num = Utils.findRequiredViewAsType(source, R.id.tv_zt_num, "field 'tv_zt_num'", TextView.class);
        target.tv_jt_num = Utils.findRequiredViewAsType(source, R.id.tv_jt_num, "field 'tv_jt_num'", TextView.class);
        target.rv_zt = Utils.findRequiredViewAsType(source, R.id.rv_zt, "field 'rv_zt'", RecyclerView.class);

    }

    @Override
    public void unbind()
    {
        OtherExtensionActivity target = this.target;
        // Throws on a second call. After the first call the activity's view fields are null, and
        // any later use of them fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFinishLin = null;
        target.mNameTitleTv = null;

        target.tv_zt_num = null;
        target.tv_jt_num = null;

        target.rv_zt = null;

    }
}
