/*
 * Wires TransferBalanceActivity to its layout. It fills the two input fields, the confirm button
 * and the balance label, and routes clicks on tv_sure and tv_all to the activity's onClick. unbind
 * reverses all of this.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;

public class TransferBalanceActivity_ViewBinding implements Unbinder {
  private TransferBalanceActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View sureView;
  private View allView;

  public TransferBalanceActivity_ViewBinding(TransferBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferBalanceActivity_ViewBinding(TransferBalanceActivity target, View source) {
    this.target = target;

    target.mInputET = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInputET'", ClearEditText.class);
    target.mNumInputET = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mNumInputET'", ClearEditText.class);
    View view;
    // tv_sure is looked up once and serves both as the mSureBtn field and as a click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mSureBtn' and method 'onClick'");
    target.mSureBtn = Utils.castView(view, R.id.tv_sure, "field 'mSureBtn'", TextView.class);
    sureView = view;
    // ButterKnife's debouncing listener sits in front of the AntiShake check inside the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMyPoint = Utils.findRequiredViewAsType(source, R.id.tv_my_account_point, "field 'mMyPoint'", TextView.class);
    // tv_all has no field in the activity, only a click handler, so only allView holds it.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferBalanceActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputET = null;
    target.mNumInputET = null;
    target.mSureBtn = null;
    target.mMyPoint = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
