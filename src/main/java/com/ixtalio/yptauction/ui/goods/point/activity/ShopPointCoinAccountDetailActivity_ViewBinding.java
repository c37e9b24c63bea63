/*
 * Wires a ShopPointCoinAccountDetailActivity to its views. The two-argument constructor finds each
 * required view under the given root by id and stores it, cast to the field's type, in the
 * activity's field. unbind sets those fields back to null. The binding can be cleared once only,
 * because unbind nulls target first and a later call finds it null.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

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

public class ShopPointCoinAccountDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that was already cleared.
   */
  private ShopPointCoinAccountDetailActivity target;

  public ShopPointCoinAccountDetailActivity_ViewBinding(ShopPointCoinAccountDetailActivity target) {
    // The activity window's decor view serves as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShopPointCoinAccountDetailActivity_ViewBinding(ShopPointCoinAccountDetailActivity target, View source) {
    this.target = target;

    // A lookup fails if the id is missing from the root or the view is of another type; the quoted
    // text names the field in that error.
    target.mHxRv = Utils.findRequiredViewAsType(source, R.id.rv_hx, "field 'mHxRv'", RecyclerView.class);
    target.rel_choose = Utils.findRequiredViewAsType(source, R.id.rel_choose, "field 'rel_choose'", RoundRelativeLayout.class);
    target.tv_choose_text = Utils.findRequiredViewAsType(source, R.id.tv_choose_text, "field 'tv_choose_text'", TextView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopPointCoinAccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind throws instead of running twice.
    this.target = null;

    target.mHxRv = null;
    target.rel_choose = null;
    target.tv_choose_text = null;
    target.iv_down = null;
    target.tv_price = null;
    target.rel_top = null;
    target.mNoDataRel = null;
    target.smartRefreshLayout = null;
  }
}
