/*
 * Binds the activity's six annotated view fields to the views found by id in its layout, and
 * clears them again on unbind. Binding happens in the constructor, so the fields are usable only
 * after it has run and until unbind is called.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class UserAccountDetailsActivity_ViewBinding  implements Unbinder {
    private UserAccountDetailsActivity target;

    public UserAccountDetailsActivity_ViewBinding(UserAccountDetailsActivity target) {
        // Searches from the window's decor view, which contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public UserAccountDetailsActivity_ViewBinding(UserAccountDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails at bind time rather than later.
        target.mHxRv = Utils.findRequiredViewAsType(source, R.id.rv_hx, "field 'mHxRv'", RecyclerView.class);
        target.rel_choose = Utils.findRequiredViewAsType(source, R.id.rel_choose, "field 'rel_choose'", RoundRelativeLayout.class);
        target.mChooseTextTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_text, "field 'mChooseTextTv'", TextView.class);
        target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
        target.mNoDataRel=Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        UserAccountDetailsActivity target = this.target;
        // A second unbind throws. The target is cleared first so this binder cannot be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHxRv = null;
        target.rel_choose = null;
        target.mChooseTextTv = null;
        target.iv_down = null;
        target.smartRefreshLayout = null;
        target.mNoDataRel = null;

    }
}
