/*
 * Connects ShopHomePageActivity's annotated view fields to the views found by id under a root
 * view, and routes clicks on the finish button to target.onClick through a debouncing listener.
 * unbind reverses this by nulling every bound field and removing that click listener.
 */
package com.ixtalio.yptauction.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.NoScrollGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

public class ShopHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShopHomePageActivity target;

  /**
   * Kept so unbind can remove the click listener from the finish button.
   */
  private View view7f090109;

  @UiThread
  public ShopHomePageActivity_ViewBinding(ShopHomePageActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomePageActivity_ViewBinding(final ShopHomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type.
    target.mChooseGv = Utils.findRequiredViewAsType(source, R.id.gv_choose, "field 'mChooseGv'", NoScrollGridView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.iv_shop_head = Utils.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'iv_shop_head'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_shop_home, "field 'mBanner'", Banner.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_auction = Utils.findRequiredViewAsType(source, R.id.rv_auction, "field 'rv_auction'", RecyclerView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view7f090109 = view;
    // The debouncing listener drops clicks that come too close together, before the activity's own
    // AntiShake check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call to unbind throws.
    this.target = null;

    // Once these fields are null, the activity's null checks on mNoDataRel and iv_shop_head make
    // late responses skip their view updates.
    target.mChooseGv = null;
    target.mSearchEt = null;
    target.iv_shop_head = null;
    target.tv_shop_name = null;
    target.mBanner = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.rv_auction = null;
    target.mNoDataRel = null;

    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
