/*
 * Shows one agreement article in a WebView. initView reads the "urlId" extra, requests the article
 * with that id, and installs a progress handler. On success, the article name goes to the title
 * bar. The content is wrapped in a minimal HTML page, unescaped, and loaded as inline data. A
 * failed request only shows the error text as a toast.
 */
package com.ixtalio.yptauction.ui.webview.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.StringUtils;
import com.hb.library.utils.WebViewUtil;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.webview.bean.TimiAgreementBean;

import org.json.JSONObject;

/**
 * 协议页面
 */

public class TimiAgreementWebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Set only in onSuccess, together with html.
     */
    private TimiAgreementBean bean;
    private String html;
    private String urlId;

    @Override
    protected int initLayout() {
        return R.layout.activity_test_html_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // urlId must hold decimal integer text, because Integer.valueOf throws on null or on text
        // such as "abc".
        urlId = getIntent().getStringExtra("urlId");
        WebViewUtil.initSettings(mWebView,"other");
        // The transparent color, together with zero alpha on the next line, lets the layout behind
        // the page show through.
        mWebView.setBackgroundColor(0);// 设置背景色
        mWebView.getBackground().setAlpha(0);// 设置填充透明度 范围：0-255
        getAgreement(Integer.valueOf(urlId));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value, for example 40, shows the bar again if it
                // is hidden and sets it to 40, so a later load after a finished one shows progress
                // again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    @Override
    protected void initData() {
    }

    private void getAgreement(int i) {

        HttpApi.articles(i, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // The whole response is mapped onto TimiAgreementBean. Fields missing from the
                // JSON keep their default values.
                bean = gson.fromJson(response.toString(), TimiAgreementBean.class);
                if (StringUtils.isNotNull(bean)) {
                    titleBuilder.setTitleText(bean.getArticle_name());
                    // The style rule scales every img to the page width and keeps its aspect
                    // ratio.
                    html = "<html><header><style type=\"text/css\"> img" +
                            " {width:100%;height:auto;}</style></header><body>" + bean.getContent() + "</body></html>";
                    // The content arrives with entities in place of markup. These replacements run
                    // in order, so "&amp;lt;" survives the first step and becomes "&lt;" at the
                    // "&amp;" step, which then shows as a literal "<".
                    html = html.replace("&lt;", "<");
                    html = html.replace("&gt;", ">");
                    html = html.replace("&amp;", "&");
                    html = html.replace("&quot;", "\"");
                    html = html.replace("&nbsp;", " ");
                    html = html.replace("&ldquo;", "\"");
                    html = html.replace("&rdquo;", "\"");
                    // With a null base URL the page is loaded as inline data, so relative links in
                    // the content have no origin to resolve against.
                    mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.show(error_msg);
            }
        });
    }

}
