/*
 * Binds the six views of one shop-list row into a myViewHolder by id, and later clears them. The
 * constructor must run before any of the holder's view fields are read. unbind releases the holder
 * and succeeds only once per binding.
 */
package com.ixtalio.yptauction.ui.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_view.RoundImageView;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.NoScrollGridView;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class CarefullyChooseShopListAdapter$myViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as cleared.
   */
  private CarefullyChooseShopListAdapter.myViewHolder target;

  public CarefullyChooseShopListAdapter$myViewHolder_ViewBinding(
      CarefullyChooseShopListAdapter.myViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class, so a
    // layout without one of these ids fails here at bind time. The quoted field name is used in
    // that error message.
    target.mGoToShopTv = Utils.findRequiredViewAsType(source, R.id.tv_go_to_shop, "field 'mGoToShopTv'", RoundTextView.class);
    target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mHeadImgIv'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mShopNameTv'", TextView.class);
    target.mAttentionNumTv = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'mAttentionNumTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarefullyChooseShopListAdapter.myViewHolder target = this.target;
    // A second call to unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoToShopTv = null;
    target.mHeadImgIv = null;
    target.mShopNameTv = null;
    target.mAttentionNumTv = null;
    target.mGridView = null;
    target.mBottomLine = null;
  }
}
