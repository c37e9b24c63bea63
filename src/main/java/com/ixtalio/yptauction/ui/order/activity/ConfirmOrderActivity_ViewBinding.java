/*
 * Binds ConfirmOrderActivity's views and wires its click handling: the constructor looks up every
 * view under a root, stores most of them in activity fields, and attaches debounced listeners to
 * three views that all forward to the activity's single onClick(View). The three clicked views are
 * also kept in this object so unbind can detach their listeners after nulling the fields.
 * Construction happens once per activity, and unbind is allowed once.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Kept here, apart from the activity field, so unbind can still remove this view's listener
   * after the activity field is cleared.
   */
  private View ivFinishView;

  private View confirmOrderView;

  /**
   * ll_address has no field on the activity; this reference is the only handle to it for removing
   * its listener.
   */
  private View llAddressView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: found, optionally cast into the field, remembered,
    // then given a listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onClick'");
    target.iv_finish = Utils.castView(view, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread, so a quick second tap on any of these three views is ignored
    // until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onClick must tell the three apart by that
        // view, e.g. by its id.
        target.onClick(p0);
      }
    });
    // The id tv_order_step is bound as a RecyclerView; the type check throws if the layout holds
    // another view class there.
    target.mOrderStepRv = Utils.findRequiredViewAsType(source, R.id.tv_order_step, "field 'mOrderStepRv'", RecyclerView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mGoodsImgIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsNumSkuTv = Utils.findRequiredViewAsType(source, R.id.tv_num_sku, "field 'mGoodsNumSkuTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsPriceAllTv = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'mGoodsPriceAllTv'", TextView.class);
    target.mGoodsFrePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_fre_price, "field 'mGoodsFrePriceTv'", TextView.class);
    target.mGoodsFinalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'mGoodsFinalPriceTv'", TextView.class);
    target.mPointTypeLine = Utils.findRequiredViewAsType(source, R.id.ll_point_type, "field 'mPointTypeLine'", LinearLayout.class);
    target.mJipaiCk = Utils.findRequiredViewAsType(source, R.id.ck_jipai, "field 'mJipaiCk'", CheckBox.class);
    target.mYoujiCk = Utils.findRequiredViewAsType(source, R.id.ck_youji, "field 'mYoujiCk'", CheckBox.class);
    target.mAddressNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mAddressNameAndPhoneTv'", TextView.class);
    target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mAddressDetailTv'", TextView.class);
    target.mNoAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mNoAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'mConfirmOrderTv' and method 'onClick'");
    target.mConfirmOrderTv = Utils.castView(view, R.id.tv_confirm_order, "field 'mConfirmOrderTv'", RoundTextView.class);
    confirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_check_jipai = Utils.findRequiredViewAsType(source, R.id.tv_check_jipai, "field 'tv_check_jipai'", TextView.class);
    target.tv_check_youji = Utils.findRequiredViewAsType(source, R.id.tv_check_youji, "field 'tv_check_youji'", TextView.class);
    // Bound only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.iv_finish = null;
    target.mOrderStepRv = null;
    target.mShopNameTv = null;
    target.mGoodsImgIv = null;
    target.mGoodsNameTv = null;
    target.mGoodsNumSkuTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsPriceAllTv = null;
    target.mGoodsFrePriceTv = null;
    target.mGoodsFinalPriceTv = null;
    target.mPointTypeLine = null;
    target.mJipaiCk = null;
    target.mYoujiCk = null;
    target.mAddressNameAndPhoneTv = null;
    target.mAddressDetailTv = null;
    target.mNoAddressTv = null;
    target.mConfirmOrderTv = null;
    target.tv_check_jipai = null;
    target.tv_check_youji = null;

    // The anonymous listeners capture the final target parameter, so removing them stops the views
    // from keeping the activity reachable.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    confirmOrderView.setOnClickListener(null);
    confirmOrderView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
