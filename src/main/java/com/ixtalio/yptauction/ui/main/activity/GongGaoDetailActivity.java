/*
 * Shows one announcement that arrives in the launching intent under the key data. Its title and
 * time go into two text views. Its body has escaped HTML entities turned back into markup, is
 * wrapped in a minimal HTML page, and is rendered by a WebView. All the work happens once in
 * initView; initData and widgetClick do nothing.
 */
package com.ixtalio.yptauction.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.hb.library.utils.StringUtils;
import com.hb.library.utils.WebViewUtil;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.ui.main.bean.NoticeManagerBean;

import java.io.Serializable;


public class GongGaoDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.webview_detail)
    WebView mGoodsDetailWebView;

    private NoticeManagerBean.DataBean dataBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_gong_gao_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("公告");
        WebViewUtil.initSettings(mGoodsDetailWebView, "other");
        hideDialogLoading();

        Serializable serializable = getIntent().getSerializableExtra("data");
        // The extra must be a NoticeManagerBean.DataBean, or this cast throws ClassCastException;
        // a missing extra casts to null.
        dataBean = (NoticeManagerBean.DataBean) serializable;

        if (StringUtils.isNotNull(dataBean)) {
            mTitleTv.setText(dataBean.getPlatform_bulletin_title());
            mTimeTv.setText(dataBean.getPlatform_bulletin_time());

            //加载样式
            String CSS_STYLE = "<style type=\"text/css\"> img {width:100%;height:auto;}</style>";
            // The inline style makes every img fill the page width, with its height scaled to
            // match.
            String HTML_BEGIN = "<html><header>" + CSS_STYLE + "</header><body>";
            String HTML_END = "</body></html>";

            // String.valueOf turns a null body into the text null instead of throwing. Because
            // entities are replaced in this order, &lt;p&gt; becomes <p>, but &amp;lt; becomes
            // &lt; and stays escaped, since &lt; was already handled.
            String replace = String.valueOf(dataBean.getPlatform_bulletin_content());
            replace = replace.replace("&lt;", "<");
            replace = replace.replace("&gt;", ">");
            replace = replace.replace("&amp;", "&");
            replace = replace.replace("&quot;", "\"");
            replace = replace.replace("&ldquo;", "\"");
            replace = replace.replace("&rdquo;", "\"");

            String content = HTML_BEGIN + replace + HTML_END;
            mGoodsDetailWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
