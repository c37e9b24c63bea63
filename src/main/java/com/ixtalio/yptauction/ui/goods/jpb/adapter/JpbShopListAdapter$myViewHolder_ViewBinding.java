/*
 * Connects one list row's holder to its image and two text views and later releases them. The
 * constructor looks each view up by id inside the row's view and stores it on the holder. unbind
 * clears those fields, and it works only once.
 */
package com.ixtalio.yptauction.ui.goods.jpb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class JpbShopListAdapter$myViewHolder_ViewBinding implements Unbinder {
  private JpbShopListAdapter.myViewHolder target;

  public JpbShopListAdapter$myViewHolder_ViewBinding(JpbShopListAdapter.myViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view has
    // another type, and the message names the holder field.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jpb = Utils.findRequiredViewAsType(source, R.id.tv_jpb, "field 'tv_jpb'", TextView.class);
  }

  @Override
  public void unbind() {
    JpbShopListAdapter.myViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_name = null;
    target.tv_jpb = null;
  }
}
