/*
 * Drives AuctionDetailActivity for a non-PP auction against the replacement server's store. It
 * covers what the detail shows, bids and the server's refusals, the live-price poll, the ranking
 * and won dialog after the end, the customer-service call and the offer records screen. Each test
 * makes a fresh bidder and auction through AuctionTestSupport and writes offers straight into the
 * store under its lock. It then opens the screen and either checks the views at once, or waits
 * with waitFor or poll for the store, a toast or a dialog to change.
 */
package com.ixtalio.yptauction.ui.auction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.ui.auction.activity.AuctionDetailActivity;
import com.ixtalio.yptauction.ui.auction.activity.AuctionOfferRecordActivity;
import com.ixtalio.yptauction.ui.order.activity.OrderDetailActivity;
import com.ixtalio.yptauction.widght.TimeManager;
import java.math.BigDecimal;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ypt.server.Catalog;
import ypt.server.Store;

/** A JP auction's detail, bidding, live price, ranking, the won dialog, records. */
@RunWith(RobolectricTestRunner.class)
public class AuctionDetailTest extends AuctionTestSupport {

    /**
     * Passes the auction's own consignorId as mailingMemberId and returns once the goods name has
     * loaded.
     */
    static AuctionDetailActivity detail(Catalog.Auction a) throws Exception {
        return open(AuctionDetailActivity.class, a);
    }

    @Test
    public void theDetailShowsPricesCountdownShopAndButton() throws Exception {
        bidder(5000);
        // The auction started 60 s ago and runs 90 minutes, so it is open for bids. Start price is
        // 500, range 50, market price 3000.
        Catalog.Auction a = auction(false, -60_000, 90);
        offer(a, 2, 550);
        AuctionDetailActivity d = detail(a);
        assertEquals("当前价", text(d, R.id.tv_price_status));
        // The current price is the top offer, 550, not the start price of 500.
        assertEquals("550.00", text(d, R.id.tv_price));
        assertEquals("¥3000.00", text(d, R.id.tv_mkt_price));
        assertEquals("加价幅度¥50.00", text(d, R.id.tv_jjfd));
        assertEquals("保证金20%", text(d, R.id.tv_bzj));
        assertEquals(store.shop(1).name, text(d, R.id.tv_shop_name));
        assertEquals("距竞拍结束", text(d, R.id.tv_to_end));
        // About 89 minutes remain, which is 1 hour and some minutes, so the two fields joined read
        // 01 followed by two digits, such as 0129.
        assertTrue((text(d, R.id.tv_time1) + text(d, R.id.tv_time2)).matches("01\\d\\d"));
        assertEquals("出价", text(d, R.id.tv_auction_btn));
        assertTrue(d.findViewById(R.id.tv_auction_btn).isEnabled());
    }

    @Test
    public void aBidRaisesThePriceByTheRangeAndIsRecorded() throws Exception {
        Store.Member m = bidder(5000);
        Catalog.Auction a = auction(false, -60_000, 90);
        // With 650 on top, one bid by the range of 50 must land at 700.
        offer(a, 2, 650);
        AuctionDetailActivity d = detail(a);
        bid(d);
        // The bid travels over HTTP, so the test waits for the store itself to hold the second
        // offer.
        waitFor(() -> a.offers.size() == 2);
        assertEquals(m.id, a.top().memberId);
        assertEquals("700.00", a.top().amount.toPlainString());
        waitFor(() -> "出价成功".equals(xToast()));
    }

    /**
     * Edge case: the maximum click interval equals the minimum, and the bid must still be sent.
     */
    @Test
    public void aBidIsSentWhenTheClickIntervalsAreEqual() throws Exception {
        // The settings live in the store's seed JSON, and the app reads them from the server. The
        // server is started once and shared, so the change is undone in finally.
        JsonObject settings = store.seed.getAsJsonObject("auction_settings");
        JsonElement max = settings.get("android_maximum_click_interval");
        settings.add("android_maximum_click_interval", settings.get("android_minimum_click_interval"));
        try {
            Store.Member m = bidder(5000);
            Catalog.Auction a = auction(false, -60_000, 90);
            bid(detail(a));
            waitFor(() -> !a.offers.isEmpty());
            assertEquals(m.id, a.top().memberId);
        } finally {
            // Puts the original element back so later tests see the seed unchanged.
            settings.add("android_maximum_click_interval", max);
        }
    }

    @Test
    public void thePricePollShowsNewOffersOnTopAndInTheBondList() throws Exception {
        Store.Member m = bidder(5000);
        Catalog.Auction a = auction(false, -60_000, 90);
        offer(a, 2, 550);
        AuctionDetailActivity d = detail(a);
        ViewGroup rows = d.findViewById(R.id.ll_container);
        // One row, for the seeded 550 offer.
        assertEquals(1, rows.getChildCount());
        offer(a, m.id, 600);
        // poll advances the screen's timers a second at a time until its price poll has drawn the
        // new offer.
        poll(() -> rows.getChildCount() == 2);
        offer(a, 1, 650);
        poll(() -> rows.getChildCount() == 3);
        assertEquals("650.00", ((TextView) d.findViewById(R.id.tv_price)).getText().toString());
        // The newest and highest offer is drawn first.
        assertEquals("¥650.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(store.byId(1).displayName(), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        ListView bonds = d.findViewById(R.id.lv_bond_record);
        // The bond list holds two entries while the auction has three offers. Its first entry is
        // the leader.
        assertEquals(2, bonds.getAdapter().getCount());
        View leader = bonds.getAdapter().getView(0, null, bonds);
        assertEquals("领先", ((TextView) leader.findViewById(R.id.tv_top_or_out)).getText().toString());
        // The reward of ¥2 is the offerReward that AuctionTestSupport gives every auction.
        assertEquals("出价¥650.00, 获得奖励¥2", ((TextView) leader.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void tooManyTapsInOneSecondAreReported() throws Exception {
        Store.Member m = bidder(5000);
        AuctionDetailActivity d = detail(auction(false, -60_000, 90));
        // Twenty-five taps with no settling between them come far closer together than the screen
        // allows. Each tap is reported to the server as an illegal click.
        for (int i = 0; i < 25; i++) {
            bid(d);
        }
        poll(() -> m.illegalClicks == 25);
    }

    @Test
    public void withoutACardTheAddCardDialogOpensAndTheConsignorCannotBid() throws Exception {
        Store.Member m = bidder(5000);
        Catalog.Auction a = auction(false, -60_000, 90);
        synchronized (store) {
            // The card is cleared after the bidder was made, so the screen loads a member without
            // a card.
            m.cardNo = null;
        }
        AuctionDetailActivity d = detail(a);
        bid(d);
        // The add-card dialog appears on the tap, and no bid reaches the server.
        assertEquals("为了不影响后续竞拍，请先添加银行卡。", ((TextView) shownDialog().findViewById(R.id.sure_cancel_content)).getText().toString());
        // the home slots send mailingMemberId "0" for every item: the server refuses the consignor
        synchronized (store) {
            m.cardNo = "62220000000" + m.id;
            a.consignorId = m.id;
        }
        // With mailingMemberId "0" the app's own consignor check cannot match, so the bid reaches
        // the server. The server refuses it because consignorId is now the bidder.
        bid(open(AuctionDetailActivity.class, a, "0"));
        waitFor(() -> "您无法出价自己寄卖的拍品！".equals(xToast()));
        // Nothing was recorded, only the refusal toast was shown.
        assertTrue(a.offers.isEmpty());
    }

    @Test
    public void aBidBelowTheBalanceRuleIsRefusedByTheServer() throws Exception {
        Store.Member m = bidder(5000);
        Catalog.Auction a = auction(false, -60_000, 90);
        offer(a, 2, 950);
        AuctionDetailActivity d = detail(a);
        // the balance drops after the screen read it: the first offer's deposit, 3000 × 20% = 600 > 599.99
        synchronized (store) {
            m.balance = new BigDecimal("599.99");
        }
        bid(d);
        waitFor(() -> "账户可用余额不足!".equals(xToast()));
        // Only the seeded offer remains.
        assertEquals(1, a.offers.size());
        synchronized (store) {
            // 600.00 exactly covers the 600 deposit, so this boundary is accepted.
            m.balance = new BigDecimal("600.00");
        }
        Thread.sleep(700); // the screen's anti-flood interval goes by the wall clock
        bid(d);
        waitFor(() -> a.offers.size() == 2);
    }

    @Test
    public void aBidBeforeTheStartIsRefusedByTheServer() throws Exception {
        bidder(5000);
        // starts 30 s after what both the app and the server take for now
        long appNow = TimeManager.getInstance().getServiceTime() * 1000;
        // appNow minus the server's now is how far the app's clock runs ahead, never taken below
        // 0. Example: with the app 2 s ahead, start is server now + 32 s, which is app now + 30 s.
        Catalog.Auction a = auction(false, Math.max(appNow - store.now(), 0) + 30_000, 90);
        AuctionDetailActivity d = detail(a);
        assertEquals("未开始", text(d, R.id.tv_auction_btn));
        assertEquals("距竞拍开始", text(d, R.id.tv_to_end));
        // the screen's countdown runs out first and turns to bidding on its own
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(a.start - appNow + 1000));
        assertEquals("出价", text(d, R.id.tv_auction_btn));
        // Only the looper's clock moved, so the server still takes the auction for not started.
        assertTrue(store.now() < a.start);
        bid(d);
        // The server refuses the bid with its not-started toast.
        waitFor(() -> "竞拍未开始".equals(xToast()));
        assertTrue(a.offers.isEmpty());
    }

    @Test
    public void afterTheEndTheProfitRankingIsShown() throws Exception {
        Store.Member m = bidder(5000);
        // Started 120 s ago and lasting 1 minute, so it ended 60 s ago.
        Catalog.Auction a = auction(false, -120_000, 1);
        offer(a, 2, 550);
        offer(a, m.id, 600);
        offer(a, 2, 650);
        AuctionDetailActivity d = detail(a);
        assertEquals("成交价", text(d, R.id.tv_price_status));
        assertEquals("已结束", text(d, R.id.tv_auction_btn));
        ListView ranking = d.findViewById(R.id.lv_ranking);
        waitFor(() -> ranking.getAdapter() != null);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_top_three).getVisibility());
        // Two rows, one per bidder: member 2 and m.
        assertEquals(2, ranking.getAdapter().getCount());
        View first = ranking.getAdapter().getView(0, null, ranking);
        assertEquals(store.byId(2).displayName(), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Member 2 made two offers, 550 and 650.
        assertEquals("出价2次", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        // ¥4.00 matches member 2's two offers times the reward of 2.
        assertEquals("累计收益¥4.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void theWinnerIsAskedToPayTheOrderTheEndCreated() throws Exception {
        Store.Member m = bidder(5000);
        Catalog.Auction a = auction(false, -120_000, 1);
        offer(a, 2, 550);
        // m's 600 is the top offer, so m wins, and the end creates an order for m.
        offer(a, m.id, 600);
        AuctionDetailActivity d = detail(a);
        // poll lets the screen's polls run until the won dialog shows.
        poll(() -> shownDialog() != null);
        Dialog won = shownDialog();
        assertEquals("竞拍成功!", ((TextView) won.findViewById(R.id.sure_cancel_title)).getText().toString());
        assertEquals(m.id, store.order(a.orderId).memberId);
        assertEquals("600.00", store.order(a.orderId).amount.toPlainString());
        // Confirming opens the order detail for the order the end created.
        click(won.findViewById(R.id.sure_cancel_sure));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.orderId, next.getIntExtra("orderId", 0));
    }

    @Test
    public void theWonDialogIsNotShownTwiceForOneOrder() throws Exception {
        Store.Member m = bidder(5000);
        Catalog.Auction a = auction(false, -120_000, 1);
        offer(a, m.id, 550);
        detail(a);
        poll(() -> shownDialog() != null);
        // Cancelling closes the dialog without opening the order.
        click(shownDialog().findViewById(R.id.sure_cancel_cancel));
        assertEquals(null, shownDialog());
        AuctionDetailActivity again = detail(a);
        // Three 5-second steps give the reopened screen time to poll. The sleep lets HTTP answers
        // arrive before the looper runs again.
        for (int polls = 0; polls < 3; polls++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(300);
            shadowOf(getMainLooper()).idle();
            assertEquals(null, shownDialog());
        }
        // The screen stays open and shows no dialog.
        assertFalse(again.isFinishing());
    }

    @Test
    public void customerServiceIsCalledWithTheNumberTheServerGives() throws Exception {
        bidder(5000);
        // With the permission granted, the confirm button can start the call at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AuctionDetailActivity d = detail(auction(false, -60_000, 90));
        click(d.findViewById(R.id.btn_customer_service));
        waitFor(() -> shownDialog() != null);
        Dialog tel = shownDialog();
        // The number in the dialog is the one the server returned.
        assertEquals("400-000-0000", ((TextView) tel.findViewById(R.id.sure_cancel_content)).getText().toString());
        click(tel.findViewById(R.id.sure_cancel_sure));
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void theRecordsListAllOffersHighestFirstWithOwnRowsHighlighted() throws Exception {
        Store.Member m = bidder(5000);
        Catalog.Auction a = auction(false, -60_000, 90);
        offer(a, 2, 550);
        offer(a, m.id, 600);
        offer(a, 2, 650);
        AuctionDetailActivity d = detail(a);
        // Opens the records screen. It is then built from the started intent by hand, because
        // Robolectric only records the start.
        click(d.findViewById(R.id.tv_check_all));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(AuctionOfferRecordActivity.class.getName(), next.getComponent().getClassName());
        AuctionOfferRecordActivity records = Robolectric.buildActivity(AuctionOfferRecordActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.timi_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // Measuring and laying out makes the RecyclerView create its child views. Rows run highest
        // first, 650, 600 and 550, so child 1 is m's 600.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        TextView own = list.getChildAt(1).findViewById(R.id.tv_price);
        assertEquals("¥600", own.getText().toString());
        // The member's own row is drawn in the highlight colour.
        assertEquals(Color.parseColor("#FC6900"), own.getCurrentTextColor());
        // Other members' rows are grey, and the top row carries the most marker.
        assertEquals(Color.parseColor("#999999"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getCurrentTextColor());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_most).getVisibility());
    }
}
