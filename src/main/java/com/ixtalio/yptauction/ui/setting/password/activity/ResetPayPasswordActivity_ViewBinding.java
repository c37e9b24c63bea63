/*
 * Binds five views of the activity's layout into its fields and routes taps on the send-code and
 * next buttons to the activity's single onClick. The two clickable views are also kept here, so
 * that unbind can detach their listeners after it nulls the activity's fields. Unbind works once
 * per binding.
 */
package com.ixtalio.yptauction.ui.setting.password.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

/**
 * Wires ResetPayPasswordActivity's views and click handlers from its layout; unbind undoes all of it.
 */
public class ResetPayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private ResetPayPasswordActivity target;

  private View tvSendCodeView;

  private View tvNextView;

  public ResetPayPasswordActivity_ViewBinding(ResetPayPasswordActivity target) {
    // Searches the whole window, so it only finds the views after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPayPasswordActivity_ViewBinding(final ResetPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw if source lacks the id or the view has
    // another type, so the layout must keep every id below with a matching type.
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTv'", TextView.class);
    target.mUserIdEt = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'mUserIdEt'", ClearEditText.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", ClearEditText.class);
    // The untyped view is kept for the listener and for unbind; the string names the field and
    // method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCodeTv' and method 'onClick'");
    target.mSendCodeTv = Utils.castView(view, R.id.tv_send_code, "field 'mSendCodeTv'", RoundTextView.class);
    tvSendCodeView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which must tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextStepTv' and method 'onClick'");
    target.mNextStepTv = Utils.castView(view, R.id.tv_next, "field 'mNextStepTv'", RoundTextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above stops any later call.
    this.target = null;

    target.mUserPhoneTv = null;
    target.mUserIdEt = null;
    target.mVerifyCodeEt = null;
    target.mSendCodeTv = null;
    target.mNextStepTv = null;

    // Clearing the listeners drops the views' references to the target.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
