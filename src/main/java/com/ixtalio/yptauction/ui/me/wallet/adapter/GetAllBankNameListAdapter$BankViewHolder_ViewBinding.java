/*
 * Binds a BankViewHolder's bank-name text and content container to the views with those ids inside
 * a row view, and clears both references on unbind; the instance keeps its target until unbind
 * releases it.
 */
package com.ixtalio.yptauction.ui.me.wallet.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class GetAllBankNameListAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private GetAllBankNameListAdapter.BankViewHolder target;

  public GetAllBankNameListAdapter$BankViewHolder_ViewBinding(GetAllBankNameListAdapter.BankViewHolder target,
      View source) {
    this.target = target;

    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
    target.mContentRel = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'mContentRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GetAllBankNameListAdapter.BankViewHolder target = this.target;
    // Unbind works once: the target is nulled before the fields are cleared, so a second call
    // throws instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankName = null;
    target.mContentRel = null;
  }
}
