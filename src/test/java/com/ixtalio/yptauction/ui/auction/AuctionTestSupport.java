package com.ixtalio.yptauction.ui.auction;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.support.AppTestSupport;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import ypt.server.Catalog;
import ypt.server.Store;

/** Fresh members and auctions for the auction screens' tests (removed again after each test). */
abstract class AuctionTestSupport extends AppTestSupport {
    private static int seq;
    private final List<Catalog.Auction> created = new ArrayList<>();

    /** A fresh member with a bank card, pay password 123456 and this balance, logged in. */
    Store.Member bidder(int balance) {
        Store.Member m = loginAs(String.format("1390601%04d", ++seq), "123456");
        synchronized (store) {
            m.cardNo = "62220000000" + m.id;
            m.hldName = "测试" + m.id;
            m.payPwd = Store.md5("123456");
            m.balance = BigDecimal.valueOf(balance);
        }
        return m;
    }

    /** A fresh auction (start 500, range 50, market 3000) starting startIn ms from the server's now. */
    Catalog.Auction auction(boolean pp, long startIn, int minutes) {
        Catalog.Auction a = new Catalog.Auction();
        synchronized (store) {
            a.id = store.nextId();
            a.pp = pp;
            a.shopId = 1;
            a.name = "测试拍品" + a.id;
            a.auctionType = pp ? "拼拍" : "竞拍";
            a.images.add("img/auction-1.png");
            a.intro = "&lt;p&gt;拍品&lt;/p&gt;";
            a.startPrice = Store.money(BigDecimal.valueOf(500));
            a.offerRange = Store.money(BigDecimal.valueOf(50));
            a.mktPrice = Store.money(BigDecimal.valueOf(3000));
            a.offerReward = BigDecimal.valueOf(2);
            a.fares = 20;
            a.groupSize = 1;
            a.start = store.now() + startIn;
            a.end = a.start + minutes * 60_000L;
            store.auctions.add(a);
        }
        created.add(a);
        return a;
    }

    @After
    public void removeAuctions() {
        synchronized (store) {
            store.auctions.removeAll(created);
        }
    }

    void offer(Catalog.Auction a, int memberId, int amount) {
        synchronized (store) {
            a.offers.add(new Catalog.Offer(memberId, Store.money(BigDecimal.valueOf(amount)), store.now() - 1000));
        }
    }

    /** Opens a detail as the lists do and waits until the detail (and the balance) arrived. */
    static <T extends Activity> T open(Class<T> screen, Catalog.Auction a) throws Exception {
        return open(screen, a, "" + a.consignorId);
    }

    static <T extends Activity> T open(Class<T> screen, Catalog.Auction a, String mailingMemberId) throws Exception {
        Intent intent = new Intent().putExtra("auctionId", a.id).putExtra("mailingMemberId", mailingMemberId);
        T d = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> text(d, R.id.tv_goods_name).equals(a.name));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        return d;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text XToast shows (it borrows the toast's view). */
    static String xToast() {
        return ((TextView) ToastUtils.getToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void bid(Activity d) {
        d.findViewById(R.id.tv_auction_btn).performClick();
    }

    /** Lets the screen's polling timers run (a second at a time) until the condition holds. */
    static void poll(BooleanSupplier condition) throws Exception {
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
