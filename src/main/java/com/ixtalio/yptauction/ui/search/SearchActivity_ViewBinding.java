/*
 * Connects SearchActivity's annotated fields to views looked up by id under a source view, and
 * routes clicks on the cancel view and the five tab views to SearchActivity.onClick. The
 * constructor assigns every field and listener at once. unbind reverses this a single time: it
 * nulls the activity's view fields and removes each listener, after which those fields read as
 * null.
 */
package com.ixtalio.yptauction.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private SearchActivity target;

  /**
   * The six click views are kept so unbind can detach their listeners.
   */
  private View view2131296911;

  private View view2131296932;

  private View view2131296951;

  private View view2131297104;

  private View view2131297007;

  private View view2131297080;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the field's type; the text names the field
    // in the error raised when the view is missing.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.rv_auction = Utils.findRequiredViewAsType(source, R.id.rv_auction, "field 'rv_auction'", RecyclerView.class);
    target.rv_other = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rv_other'", RecyclerView.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    // The one local view variable is reused for each clickable view; each listener forwards to
    // target.onClick, whose switch handles these same six ids.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auction, "method 'onClick'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "method 'onClick'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jpb, "method 'onClick'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onClick'");
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, which is why the activity checks mNoDataRel for null before using
    // it in its response callbacks.
    target.smartRefreshLayout = null;
    target.mSearchEt = null;
    target.ll_title = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.mNoDataRel = null;
    target.rv_auction = null;
    target.rv_other = null;
    target.rv_shop = null;

    // Removing each listener drops the anonymous classes that captured target, and nulling the
    // field releases the view itself.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
