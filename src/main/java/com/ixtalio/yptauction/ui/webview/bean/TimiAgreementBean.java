package com.ixtalio.yptauction.ui.webview.bean;

/**
 * One article (agreement, rules). The keys sit at the top level of the answer, without a data
 * wrapper; content is HTML with escaped markup.
 */
public class TimiAgreementBean {

    private String article_name;
    private String content;

    public String getArticle_name() {
        return article_name;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
