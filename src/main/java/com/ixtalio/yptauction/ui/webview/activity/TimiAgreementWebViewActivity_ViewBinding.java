/*
 * Binds the progress bar and WebView of TimiAgreementWebViewActivity by id, and later clears them.
 * The one-argument constructor searches the window's decor view, so it must run after the layout
 * is set. unbind works once and throws if called again.
 */
package com.ixtalio.yptauction.ui.webview.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class TimiAgreementWebViewActivity_ViewBinding implements Unbinder {
  private TimiAgreementWebViewActivity target;

  public TimiAgreementWebViewActivity_ViewBinding(TimiAgreementWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimiAgreementWebViewActivity_ViewBinding(TimiAgreementWebViewActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TimiAgreementWebViewActivity target = this.target;
    // A repeat unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
  }
}
