package com.hb.library.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 设置
 */
public class WebViewUtil {

    /**
     * JavaScript and DOM storage on, no zoom controls, text zoom fixed at 100%.
     *
     * @param mode "goods": 商品详情 html with wide images, laid out to the screen width
     *             (wide viewport + overview); any other value ("other": 协议/公告 text) keeps
     *             the page at its own width so the text stays readable.
     */
    public static void initSettings(WebView webView, String mode) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        if ("goods".equals(mode)) {
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        } else {
            settings.setUseWideViewPort(false);
            settings.setLoadWithOverviewMode(false);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }
}
