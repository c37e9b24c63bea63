/*
 * Binds GongGaoDetailActivity's title, time and WebView fields to the views tv_title, tv_time and
 * webview_detail. If any view is missing or has another type, it fails with a message naming the
 * field. No listeners are installed. unbind sets those three fields to null and throws if it is
 * called a second time.
 */
package com.ixtalio.yptauction.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class GongGaoDetailActivity_ViewBinding implements Unbinder {
  private GongGaoDetailActivity target;

  public GongGaoDetailActivity_ViewBinding(GongGaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GongGaoDetailActivity_ViewBinding(GongGaoDetailActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mGoodsDetailWebView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'mGoodsDetailWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    GongGaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails at the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mGoodsDetailWebView = null;
  }
}
