/*
 * Connects JpbShopActivity to its layout views: it looks up the recycler view and the coin label
 * into the activity's fields and routes clicks on the close and my-coin views to the activity's
 * onClick. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set. unbind clears the fields and listeners and may run only once;
 * a second call throws.
 */
package com.ixtalio.yptauction.ui.goods.jpb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class JpbShopActivity_ViewBinding implements Unbinder {
  private JpbShopActivity target;

  private View ivFinishView;

  private View relMyJpbView;

  public JpbShopActivity_ViewBinding(JpbShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JpbShopActivity_ViewBinding(final JpbShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the member in that error.
    target.timi_recycler_view = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'timi_recycler_view'", RecyclerView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, and
    // onClick also applies its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_jpb, "method 'onClick'");
    relMyJpbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JpbShopActivity target = this.target;
    // A null target means unbind already ran, so the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timi_recycler_view = null;
    target.tv_coin = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    relMyJpbView.setOnClickListener(null);
    relMyJpbView = null;
  }
}
