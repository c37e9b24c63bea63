/*
 * Robolectric tests drive the home tab of MainActivity against the test server behind the
 * inherited `store`, and check its views, the screens it starts and the dialogs it shows. Each
 * test changes the store where it needs to, opens MainActivity, and waits with allAnswered until
 * the app's OkHttp dispatcher has nothing running or queued. Each test edits data that other tests
 * also read, and undoes it in a finally block. `started` pops intents in launch order, so each
 * click must be followed by its own `started` call before the next click.
 */
package com.ixtalio.yptauction.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.auction.activity.AuctionDetailActivity;
import com.ixtalio.yptauction.ui.auction.activity.AuctionPPDetailActivity;
import com.ixtalio.yptauction.ui.goods.GoodsDetailActivity;
import com.ixtalio.yptauction.ui.goods.jpb.activity.JpbShopActivity;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.activity.GongGaoDetailActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.main.bean.NoticeManagerBean;
import com.ixtalio.yptauction.ui.main.fragment.HomeFragment;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardActivity;
import com.ixtalio.yptauction.ui.search.SearchActivity;
import com.ixtalio.yptauction.ui.shop.activity.CarefullyChooseShopActivity;
import com.ixtalio.yptauction.widght.dialog.RxNoticeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;
import okhttp3.Dispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import ypt.server.Catalog;
import ypt.server.Store;

/** The home tab, its notice and bank-card prompts, and the app update. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {
    /**
     * Counter behind each new member's mobile number; static because JUnit makes a fresh instance
     * per test, so numbers stay distinct across the whole class run.
     */
    private static int members;

    /** A new member (no bank card, notice not read yet), logged in. */
    Store.Member newMember(String prefix) {
        // The count is zero-padded to four digits after the prefix, so the first call with
        // "1370005" logs in "13700050001" and the second "13700050002".
        return loginAs(String.format("%s%04d", prefix, ++members), "123456");
    }

    /**
     * The view at `id` must be a TextView, or the cast throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Idles until every request sent (and every one their answers sent) has been answered. */
    static void allAnswered() throws InterruptedException {
        // The app's one shared OkHttp client; its dispatcher counts the calls still in flight.
        Dispatcher d = HttpApi.timiOkHttp.getOkHttpClient().dispatcher();
        // One wait is not enough, because an answer's callback can send a follow-up request just
        // after the counts reach zero. The loop checks again and waits once more until the counts
        // are still zero on the recheck.
        do {
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    /** MainActivity as the splash or login opens it, with all its answers in. */
    static MainActivity openMain() throws InterruptedException {
        // setup() runs create, start and resume, which send the tab's first requests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        allAnswered();
        return main;
    }

    /**
     * Pops the oldest intent the app started, so the next call sees the one after. A missing
     * intent makes `next` null and fails the test, as does a wrong target class.
     */
    static Intent started(Class<?> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * ShadowDialog lists every dialog shown since the last reset, closed ones too; only those
     * still on screen and of the given type are kept.
     */
    private static List<Dialog> shown(Class<?> type) {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                list.add(d);
            }
        }
        return list;
    }

    @Test
    public void theHomeTabShowsTheServersData() throws Exception {
        // A ticket for this member on auction 102 makes the "bought" count below 1; the finally
        // block takes it out again.
        Catalog.Auction pp = store.auction(102);
        Store.Member m = newMember("1370005");
        pp.tickets.add(new Catalog.Ticket(m.id, 1, pp.fares, store.now()));
        try {
            MainActivity main = openMain();
            // One image per banner in the seed, in seed order, held in a static list on
            // HomeFragment.
            assertEquals(store.seed.getAsJsonArray("banners").size(), HomeFragment.images.size());
            assertEquals(store.url("img/banner-1.png"), HomeFragment.images.get(0));
            RecyclerView goods = main.findViewById(R.id.timi_recycler_view);
            assertEquals(4, goods.getAdapter().getItemCount());
            // Accepts a positive count with no leading zero, e.g. "12人已获得入场资格", but not "0…".
            assertTrue(text(main, R.id.tv_pinpai_hot_number).matches("[1-9]\\d*人已获得入场资格"));
            // my PP tickets: bought, deals, refunds
            assertEquals("1", text(main, R.id.tv_pinpai_already));
            assertEquals("0", text(main, R.id.tv_pinpai_deal));
            assertEquals("0", text(main, R.id.tv_pinpai_back));

            // Each click is followed by `started`, which consumes the intent it produced.
            click(main.findViewById(R.id.iv_point_item1));
            assertEquals(5, started(GoodsDetailActivity.class).getIntExtra("goodsId", 0));
            click(main.findViewById(R.id.ll_home_jgtj_1));
            Catalog.Auction jp = store.auction(started(AuctionDetailActivity.class).getIntExtra("auctionId", 0));
            assertFalse(jp.pp);
            // The price shown falls back to the start price when the auction has no current price
            // yet.
            assertEquals("¥" + Store.money(jp.currentPrice() == null ? jp.startPrice : jp.currentPrice()),
                    text(main, R.id.tv_home_jgtj_1));
            // brand slots: the PP auctions to come, soonest first
            click(main.findViewById(R.id.rl_pinpai_hot_1));
            // The first brand slot must be a PP auction that has not started yet.
            Catalog.Auction first = store.auction(started(AuctionPPDetailActivity.class).getIntExtra("auctionId", 0));
            assertTrue(first.pp && first.state(store.now()) == Catalog.Auction.NOT_STARTED);
            assertEquals("门票¥" + first.fares, text(main, R.id.tv_pinpai_hot_1_ticket));
            assertEquals("计划" + Catalog.TimeSlot.hhmm(first.start) + "开始", text(main, R.id.tv_pinpai_hot_1_start));

            // the notice bar opens the notice
            Catalog.Bulletin b = store.bulletins.get(0);
            assertEquals(b.platform_bulletin_title, text(main, R.id.tv_gonggao));
            click(main.findViewById(R.id.ll_gonggao));
            Intent intent = started(GongGaoDetailActivity.class);
            assertEquals(b.platform_bulletin_time, ((NoticeManagerBean.DataBean) intent.getSerializableExtra("data")).getPlatform_bulletin_time());
            // The detail screen is built from the very intent the click produced, so it reads the
            // bulletin that the home tab serialized into "data".
            GongGaoDetailActivity detail = Robolectric.buildActivity(GongGaoDetailActivity.class, intent).setup().get();
            assertEquals(b.platform_bulletin_title, text(detail, R.id.tv_title));
            assertEquals(b.platform_bulletin_time, text(detail, R.id.tv_time));
        } finally {
            // Restores auction 102's ticket list for the other tests.
            pp.tickets.removeIf(t -> t.memberId == m.id);
        }
    }

    @Test
    public void theNoticePopsUpOncePerMemberThenTheBankCardPrompt() throws Exception {
        // A fresh member has not read the notice and has no bank card, so both dialogs are due.
        Store.Member m = newMember("1370005");
        openMain();
        RxNoticeDialog notice = (RxNoticeDialog) shown(RxNoticeDialog.class).get(0);
        assertTrue(notice.getContentView().getText().toString().startsWith("春季拍卖会每日分四个场次进行"));
        // Showing the notice already marked the member as having read it on the server.
        assertTrue(m.readNotice);
        click(notice.getCancelView());
        // The bank-card prompt appears only after the notice is closed, so the test waits for any
        // request that closing sends.
        allAnswered();
        assertFalse(notice.isShowing());
        // no bank card yet: the prompt, once
        RxDialogSureCancel prompt = (RxDialogSureCancel) shown(RxDialogSureCancel.class).get(0);
        click(prompt.findViewById(R.id.sure_cancel_sure));
        started(AddBankCardActivity.class);

        // The shown-dialog list is cleared so the second open is judged on its own dialogs.
        ShadowDialog.reset();
        openMain();
        // Neither dialog returns on the second open, although the member still has no bank card.
        assertTrue(shown(RxNoticeDialog.class).isEmpty());
        assertTrue(shown(RxDialogSureCancel.class).isEmpty());
    }

    @Test
    public void goodsPagingStopsPastTheLastPage() throws Exception {
        // Eight deep copies of goods 5 (a Gson round trip) with new ids. Together with the store's
        // own goods they give 12 rows: a first page of 10 and a second page of 2.
        List<Catalog.Goods> added = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Catalog.Goods g = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(store.goods(5)), Catalog.Goods.class);
            g.id = store.nextId();
            added.add(g);
        }
        store.goods.addAll(added);
        try {
            MainActivity main = openMain();
            RecyclerView goods = main.findViewById(R.id.timi_recycler_view);
            SmartRefreshLayout refresh = main.findViewById(R.id.home_refresh);
            assertEquals(10, goods.getAdapter().getItemCount());
            assertTrue(refresh.autoLoadMore());
            allAnswered();
            assertEquals(12, goods.getAdapter().getItemCount());
            // Lets the layout finish its load-more animation; a call made during it would not
            // start.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // past the last page: no request, no more data
            assertTrue(refresh.autoLoadMore());
            assertFalse(refresh.autoLoadMore());
            assertEquals(12, goods.getAdapter().getItemCount());
            // a pull-to-refresh starts again from page 1
            assertTrue(refresh.autoRefresh());
            allAnswered();
            assertEquals(10, goods.getAdapter().getItemCount());
        } finally {
            // Removes the copies so later tests see the store's original goods.
            store.goods.removeAll(added);
        }
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        // No member is logged in here, so the message icon leads to the login screen.
        MainActivity main = openMain();
        click(main.findViewById(R.id.iv_msg));
        started(LoginActivity.class);
        click(main.findViewById(R.id.rel_search));
        started(SearchActivity.class);
        click(main.findViewById(R.id.iv_home_shop));
        started(CarefullyChooseShopActivity.class);
        click(main.findViewById(R.id.ll_jpb_shop));
        started(JpbShopActivity.class);
        // logged out: no stats
        assertEquals("-", text(main, R.id.tv_pinpai_already));
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServerHasANewerVersion() throws Exception {
        // With the seed's version the app shows no update dialog.
        openMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raises the server's version above the app's to trigger the offer; the finally block puts
        // "1.0.0" back.
        store.seed.getAsJsonObject("app_version").addProperty("version", "1.0.1");
        try {
            openMain();
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(offer.isShowing());
            assertEquals("发现新版本 1.0.1", shadowOf(offer).getTitle().toString());
            // Accepting starts the download into the app's external cache.
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "yipaitang.apk");
            Intent install;
            // Skips intents started earlier until the install intent (ACTION_VIEW) comes up.
            do { // (MainActivity's permission requests come first)
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (!Intent.ACTION_VIEW.equals(install.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            try (ZipFile zip = new ZipFile(apk)) { // the archive the server offers for 1.0.1
                // The archive holds an entry whose text names the file served for 1.0.1, which
                // proves the download came from the offer.
                assertEquals("app-1.0.1.apk", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), "UTF-8"));
            }
        } finally {
            store.seed.getAsJsonObject("app_version").addProperty("version", "1.0.0");
        }
    }
}
