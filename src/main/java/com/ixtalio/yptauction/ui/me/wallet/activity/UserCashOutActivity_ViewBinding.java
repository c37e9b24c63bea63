/*
 * Butter Knife view binding for UserCashOutActivity. It finds six views by id and stores them in
 * the activity's fields, and routes clicks on tv_sure and tv_all_cash_out to the activity's
 * onClick through debouncing listeners. unbind clears all of these.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;

public class UserCashOutActivity_ViewBinding implements Unbinder {
  private UserCashOutActivity target;

  private View tvSureView;
  private View tvAllCashOutView;

  public UserCashOutActivity_ViewBinding(UserCashOutActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public UserCashOutActivity_ViewBinding(final UserCashOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout must contain all these views.
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
    target.mExcessTv = Utils.findRequiredViewAsType(source, R.id.tv_excess, "field 'mExcessTv'", TextView.class);
    target.mServiceChargeTv = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mServiceChargeTv'", TextView.class);
    target.mMyAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_my_account_money, "field 'mMyAccountMoneyTv'", TextView.class);
    target.mInputMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'mInputMoneyEt'", ClearEditText.class);
    // tv_sure is looked up once and used both as the mSureTv field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mSureTv' and method 'onClick'");
    target.mSureTv = Utils.castView(view, R.id.tv_sure, "field 'mSureTv'", TextView.class);
    tvSureView = view;
    // Butter Knife's debouncing listener drops clicks that come too quickly after one another.
    // This is in addition to the AntiShake check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_cash_out, "method 'onClick'");
    tvAllCashOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCashOutActivity target = this.target;
    // A second unbind call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankNameTv = null;
    target.mExcessTv = null;
    target.mServiceChargeTv = null;
    target.mMyAccountMoneyTv = null;
    target.mInputMoneyEt = null;
    target.mSureTv = null;

    // Removing the listeners releases the views' reference to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvAllCashOutView.setOnClickListener(null);
    tvAllCashOutView = null;
  }
}
