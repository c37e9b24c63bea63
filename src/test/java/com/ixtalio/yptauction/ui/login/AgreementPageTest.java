/*
 * Checks the agreement web page for two seeded articles: the page is opened by urlId, its title is
 * awaited, and the HTML handed to the WebView must contain the article's content with its
 * angle-bracket entities turned back into tags.
 */
package com.ixtalio.yptauction.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.webview.activity.TimiAgreementWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An agreement page (urlId 14 and 116) shows its title and its unescaped HTML. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPageTest extends AppTestSupport {

    @Test
    public void agreementPagesShowTheirTitleAndContent() throws Exception {
        for (String id : new String[] {"14", "116"}) {
            // The expected title and content come from the same seed data the store answers with.
            JsonObject article = store.seed.getAsJsonObject("articles").getAsJsonObject(id);
            TimiAgreementWebViewActivity page = Robolectric.buildActivity(TimiAgreementWebViewActivity.class,
                    new Intent().putExtra("urlId", id)).setup().get();
            TextView title = page.findViewById(R.id.title_text);
            waitFor(() -> article.get("article_name").getAsString().equals(title.getText().toString()));
            // Robolectric's WebView shadow does not render anything; it records the last data
            // passed to loadDataWithBaseURL, which is what gets checked here.
            String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
            // Only &lt; and &gt; are replaced, so the expected text matches a page that unescapes
            // these two entities before loading.
            String content = article.get("content").getAsString().replace("&lt;", "<").replace("&gt;", ">");
            // The loaded HTML is also the failure message, so a mismatch shows what the page
            // actually received.
            assertTrue(html, html.contains(content));
        }
    }
}
