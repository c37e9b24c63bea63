/*
 * Connects a UserPointDetailActivity to its layout. It stores the required views in the activity's
 * fields and sends clicks on tv_check, iv_finish and tv_point_send to the activity's onClick, each
 * through a DebouncingOnClickListener. The three clicked views are kept in fields of this class so
 * unbind can remove their listeners after clearing the activity's view fields. iv_finish and
 * tv_point_send have no field on the activity, so they are bound only through their listeners.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class UserPointDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks a binding that was already cleared.
   */
  private UserPointDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields serve the same
   * purpose.
   */
  private View view2131296938;

  private View view2131296521;

  private View view2131297082;

  public UserPointDetailActivity_ViewBinding(UserPointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPointDetailActivity_ViewBinding(final UserPointDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    // tv_check is both a field and a click source, so the view is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onClick'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    view2131296938 = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick, which makes its
    // own AntiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHxRv = Utils.findRequiredViewAsType(source, R.id.rv_hx, "field 'mHxRv'", RecyclerView.class);
    target.rel_choose = Utils.findRequiredViewAsType(source, R.id.rel_choose, "field 'rel_choose'", RoundRelativeLayout.class);
    target.tv_choose_text = Utils.findRequiredViewAsType(source, R.id.tv_choose_text, "field 'tv_choose_text'", TextView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    // Found only for its click listener; the description names the method, since no field is
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_send, "method 'onClick'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserPointDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws instead of running again.
    this.target = null;

    target.tv_point = null;
    target.tv_check = null;
    target.mHxRv = null;
    target.rel_choose = null;
    target.tv_choose_text = null;
    target.iv_down = null;
    target.rel_top = null;
    target.mNoDataRel = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the references they hold to the activity before the view fields
    // are nulled.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
