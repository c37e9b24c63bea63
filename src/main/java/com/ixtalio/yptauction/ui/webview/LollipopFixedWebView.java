/*
 * WebView subclass in which each of the four constructors routes its context through
 * getFixedContext before calling the WebView constructor. The version check therefore runs once
 * per instance, at creation.
 */
package com.ixtalio.yptauction.ui.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    // On API 21-22 the WebView gets a fresh configuration context
    public static Context getFixedContext(Context context) {
        // The range is SDK 21 inclusive to 23 exclusive. On 22, a new context built from an empty
        // Configuration is returned. On 23 or higher, the given context is returned unchanged.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                ? context.createConfigurationContext(new Configuration()) : context;
    }
}
