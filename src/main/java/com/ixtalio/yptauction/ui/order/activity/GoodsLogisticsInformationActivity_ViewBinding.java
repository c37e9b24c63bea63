/*
 * Binds the six views of GoodsLogisticsInformationActivity by id under a root view into its
 * fields, and clears them on unbind; no listeners are attached, since that activity sets its own
 * copy listener.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.library.widget.hb_stepview.StepView;
import com.ixtalio.yptauction.R;

public class GoodsLogisticsInformationActivity_ViewBinding implements Unbinder {
  private GoodsLogisticsInformationActivity target;

  public GoodsLogisticsInformationActivity_ViewBinding(GoodsLogisticsInformationActivity target) {
    // Uses the window's decor view, so the layout must already be set for the required lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsLogisticsInformationActivity_ViewBinding(GoodsLogisticsInformationActivity target,
      View source) {
    this.target = target;

    // A missing id or wrong view class makes the lookup throw, naming the field in the message.
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_detailed = Utils.findRequiredViewAsType(source, R.id.tv_address_detailed, "field 'tv_address_detailed'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyNameTv'", TextView.class);
    target.mCompanyNumTv = Utils.findRequiredViewAsType(source, R.id.tv_company_num, "field 'mCompanyNumTv'", TextView.class);
    target.mCopyCompanyNumIv = Utils.findRequiredViewAsType(source, R.id.iv_copy_company, "field 'mCopyCompanyNumIv'", ImageView.class);
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'", StepView.class);
  }

  @Override
  public void unbind() {
    GoodsLogisticsInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw instead of clearing twice.
    this.target = null;

    target.tv_address_name = null;
    target.tv_address_detailed = null;
    target.mCompanyNameTv = null;
    target.mCompanyNumTv = null;
    target.mCopyCompanyNumIv = null;
    target.mStepView = null;
  }
}
