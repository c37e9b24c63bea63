/*
 * Binds the six view fields of an address row holder to views found by id inside the row's root
 * view, and clears them again on unbind. The constructor looks up each id in the given source
 * view; ButterKnife's finder throws, naming the field, if a view is missing or has the wrong type.
 * unbind nulls the held target and every field, so the holder no longer references the row's
 * views.
 */
package com.ixtalio.yptauction.ui.setting.address.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class ManagerAddressListAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private ManagerAddressListAdapter.AddressViewHolder target;

  public ManagerAddressListAdapter$AddressViewHolder_ViewBinding(
      ManagerAddressListAdapter.AddressViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mDefaultTv = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mDefaultTv'", RoundTextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_detailed, "field 'mDetailAddress'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mEdit'", TextView.class);
    target.mAddressContent = Utils.findRequiredViewAsType(source, R.id.rel_address_content, "field 'mAddressContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManagerAddressListAdapter.AddressViewHolder target = this.target;
    // A second call finds the target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mDefaultTv = null;
    target.mDetailAddress = null;
    target.mEdit = null;
    target.mAddressContent = null;
  }
}
