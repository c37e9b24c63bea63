/*
 * Connects UserJpbDetailActivity to its layout views, filling its coin label, check button and
 * record list fields and routing clicks on the check and close views to the activity's onClick.
 * tv_check is both a field and a click source, so one lookup serves both. unbind clears the fields
 * and listeners and may run only once; a second call throws.
 */
package com.ixtalio.yptauction.ui.goods.jpb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class UserJpbDetailActivity_ViewBinding implements Unbinder {
  private UserJpbDetailActivity target;

  private View tvCheckView;

  private View ivFinishView;

  public UserJpbDetailActivity_ViewBinding(UserJpbDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserJpbDetailActivity_ViewBinding(final UserJpbDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    // The view is looked up untyped first so the same instance can get the listener; castView then
    // checks that it is a TextView before storing it in the field.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onClick'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_coin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'rv_coin'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserJpbDetailActivity target = this.target;
    // A null target means unbind already ran, so the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coin = null;
    target.tv_check = null;
    target.rv_coin = null;

    // Removing the listeners stops the views from holding the activity through the click handlers,
    // which capture target.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
