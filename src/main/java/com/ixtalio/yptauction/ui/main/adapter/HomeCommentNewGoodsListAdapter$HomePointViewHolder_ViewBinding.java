/*
 * Finds the eight goods-row views by id and assigns them to a
 * HomeCommentNewGoodsListAdapter.HomePointViewHolder. unbind later clears those fields, once only.
 */
package com.ixtalio.yptauction.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class HomeCommentNewGoodsListAdapter$HomePointViewHolder_ViewBinding implements Unbinder {
  private HomeCommentNewGoodsListAdapter.HomePointViewHolder target;

  public HomeCommentNewGoodsListAdapter$HomePointViewHolder_ViewBinding(
      HomeCommentNewGoodsListAdapter.HomePointViewHolder target, View source) {
    this.target = target;

    // If any id is missing from the inflated row, or points at a view of another class, this
    // constructor throws and names the field from the given string. The holder is therefore only
    // usable with a layout that has all eight views.
    target.goods_image1 = Utils.findRequiredViewAsType(source, R.id.goods_image1, "field 'goods_image1'", ImageView.class);
    target.mGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImgIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mPriceIconTv = Utils.findRequiredViewAsType(source, R.id.tv_price_icon, "field 'mPriceIconTv'", TextView.class);
    target.mPriceNameTv = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'mPriceNameTv'", TextView.class);
    target.mPointTv = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mPointTv'", TextView.class);
    target.mSellCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'mSellCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCommentNewGoodsListAdapter.HomePointViewHolder target = this.target;
    // The target is cleared before the fields are, so a second unbind finds null here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_image1 = null;
    target.mGoodsImgIv = null;
    target.mGoodsNameTv = null;
    target.mPriceTv = null;
    target.mPriceIconTv = null;
    target.mPriceNameTv = null;
    target.mPointTv = null;
    target.mSellCountTv = null;
  }
}
