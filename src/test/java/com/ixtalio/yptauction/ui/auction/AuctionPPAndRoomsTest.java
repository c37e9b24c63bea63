/*
 * Drives the PP auction screen and the private rooms against the replacement server's store.
 * ppDetail optionally gives the bidder a default address, makes a PP auction in which member 2
 * already holds a ticket and the 550 offer, and waits until the ticket button and the bid button
 * are ready. buyTicket then goes through the pay dialog in its required order: account, commit,
 * password, confirm. The room tests check the password prompt, the room's listing and paging.
 * Rooms they add to the shared store are removed again in finally.
 */
package com.ixtalio.yptauction.ui.auction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.ui.auction.activity.AuctionDetailActivity;
import com.ixtalio.yptauction.ui.auction.activity.AuctionPPDetailActivity;
import com.ixtalio.yptauction.ui.auction.activity.PrivateAreaActivity;
import com.ixtalio.yptauction.ui.auction.activity.PrivateListActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.RechargeOrCashOutSuccessActivity;
import com.ixtalio.yptauction.ui.setting.address.activity.AddOrEditAddressActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ypt.server.Catalog;
import ypt.server.Store;

/** A PP item's ticket (balance or ticket money, pay password) and bid; private rooms. */
@RunWith(RobolectricTestRunner.class)
public class AuctionPPAndRoomsTest extends AuctionTestSupport {

    /** A bidder with a default address, on a PP that is bidding (member 2 holds a ticket and bid 550). */
    AuctionPPDetailActivity ppDetail(Store.Member m, boolean address) throws Exception {
        // The address is added under the store's lock because the server's threads read the same
        // lists.
        if (address) {
            Store.Address ad = new Store.Address();
            synchronized (store) {
                ad.address_id = store.nextId();
                ad.member_id = m.id;
                ad.consignee = "测试";
                ad.phone = m.mobile;
                ad.default_address = true;
                store.addresses.add(ad);
            }
        }
        Catalog.Auction a = auction(true, -60_000, 90);
        synchronized (store) {
            // Member 2 holds a ticket at the auction's fare of 20, so the seeded 550 offer has a
            // ticket behind it.
            a.tickets.add(new Catalog.Ticket(2, 1, a.fares, store.now()));
        }
        offer(a, 2, 550);
        AuctionPPDetailActivity d = open(AuctionPPDetailActivity.class, a);
        // Waits until the ticket button shows the 20 fare and the bid button is enabled. Only then
        // is the detail fully loaded.
        waitFor(() -> "门票20".equals(text(d, R.id.tv_auction_buy_btn)) && d.findViewById(R.id.tv_auction_btn).isEnabled());
        return d;
    }

    /** Taps the ticket button, chooses the account, goes on and types the pay password. */
    static void buyTicket(AuctionPPDetailActivity d, boolean ticketMoney, String password) throws Exception {
        click(d.findViewById(R.id.tv_auction_buy_btn));
        waitFor(() -> d.getSupportFragmentManager().findFragmentByTag("ppBuyPswFragment") != null);
        // The pay dialog is the dialog of the fragment shown under this tag.
        Dialog pay = ((DialogFragment) d.getSupportFragmentManager().findFragmentByTag("ppBuyPswFragment")).getDialog();
        // Chooses ticket money or the balance as the account.
        click(pay.findViewById(ticketMoney ? R.id.rl_gpj : R.id.rl_balance));
        // The commit button turns enabled once the choice is accepted.
        waitFor(() -> pay.findViewById(R.id.tv_layout1_commit).isEnabled());
        click(pay.findViewById(R.id.tv_layout1_commit));
        ((EditText) pay.findViewById(R.id.et_pwd)).setText(password);
        // Confirming sends the purchase with the password just typed.
        click(pay.findViewById(R.id.tv_sure));
    }

    @Test
    public void aTicketPaidFromTheBalanceLetsTheMemberBid() throws Exception {
        Store.Member m = bidder(5000);
        AuctionPPDetailActivity d = ppDetail(m, true);
        Catalog.Auction a = store.auction(d.getIntent().getIntExtra("auctionId", 0));
        // Before the ticket is bought, the bid button is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.tv_auction_btn).getVisibility());
        buyTicket(d, false, "123456");
        waitFor(() -> a.hasTicket(m.id));
        // 5000 minus the fare of 20 is 4980. setScale(2) lets the compare ignore the stored scale.
        assertEquals(new BigDecimal("4980.00"), m.balance.setScale(2));
        Store.LedgerRow row = store.ledger.get(store.ledger.size() - 1);
        assertEquals(m.id, row.memberId);
        assertEquals(Store.Account.BALANCE, row.account);
        // The ledger row records the 20 taken from the balance as −20.
        assertEquals(-20, row.amount.intValue());
        waitFor(() -> "购票成功！".equals(latestToast()));
        // The bid button only appears once the screen knows of the ticket.
        waitFor(() -> d.findViewById(R.id.tv_auction_btn).getVisibility() == View.VISIBLE);
        bid(d);
        // One bid over the seeded 550 by the range of 50 gives 600.
        waitFor(() -> a.top().memberId == m.id);
        assertEquals("600.00", a.top().amount.toPlainString());
    }

    @Test
    public void aWrongPayPasswordOpensTheFailedPageAndTicketMoneyPaysWithTheRightOne() throws Exception {
        Store.Member m = bidder(5000);
        synchronized (store) {
            m.specialPoints = 50;
        }
        AuctionPPDetailActivity d = ppDetail(m, true);
        Catalog.Auction a = store.auction(d.getIntent().getIntExtra("auctionId", 0));
        // The wrong password leads to the failed result page and takes neither ticket money nor a
        // ticket.
        buyTicket(d, true, "654321");
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent failed = shadowOf(d).getNextStartedActivity();
        assertEquals(RechargeOrCashOutSuccessActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals("支付门票", failed.getStringExtra("type"));
        assertEquals("failed", failed.getStringExtra("result"));
        assertEquals(50, m.specialPoints);
        assertTrue(!a.hasTicket(m.id));
        buyTicket(d, true, "123456");
        waitFor(() -> a.hasTicket(m.id));
        // The right password takes the fare from ticket money, 50 − 20 = 30.
        assertEquals(30, m.specialPoints);
        // BigDecimal.equals also compares scale. The untouched balance is still valueOf(5000),
        // with scale 0, so it equals "5000".
        assertEquals(new BigDecimal("5000"), m.balance);
    }

    @Test
    public void withoutAnAddressTheTicketAsksForOne() throws Exception {
        AuctionPPDetailActivity d = ppDetail(bidder(5000), false);
        // With no address, the ticket button opens a prompt instead of the pay dialog.
        click(d.findViewById(R.id.tv_auction_buy_btn));
        waitFor(() -> shownDialog() != null);
        click(shownDialog().findViewById(R.id.sure_cancel_sure));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(AddOrEditAddressActivity.class.getName(), next.getComponent().getClassName());
        // The address screen is told that no address exists yet.
        assertEquals(false, next.getBooleanExtra("hasAddress", true));
    }

    @Test
    public void aRoomAsksItsPasswordOnceAndListsItsAuctions() throws Exception {
        Store.Member m = bidder(5000);
        PrivateAreaActivity area = Robolectric.buildActivity(PrivateAreaActivity.class).setup().get();
        GridView rooms = area.findViewById(R.id.gv_private);
        // Waits until the grid shows every room in the store.
        waitFor(() -> rooms.getAdapter().getCount() == store.rooms.size());
        rooms.performItemClick(null, 0, 0);
        waitFor(() -> shownDialog() != null);
        EditText code = shownDialog().findViewById(R.id.c_edit_text_view_circle);
        // A wrong code leads to the error toast and an emptied field, and no room is opened.
        code.setText("1234");
        waitFor(() -> "密码错误,请重试".equals(latestToast()));
        assertEquals("", code.getText().toString());
        assertNull(shadowOf(area).peekNextStartedActivity());
        // The correct code opens the room, and the server records the member as let in.
        code.setText("8888");
        waitFor(() -> shadowOf(area).peekNextStartedActivity() != null);
        assertTrue(store.room(1).unlocked.contains(m.id));
        Intent list = shadowOf(area).getNextStartedActivity();
        assertEquals(PrivateListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("roomId", 0));
        assertEquals(store.room(1).name, list.getStringExtra("roomName"));
        // entered once: the next tap goes straight in
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        rooms.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(area).peekNextStartedActivity() != null);
        // The second tap opened the room without asking for the code again.
        assertNull(shownDialog());
        // the room's auctions (seeded auction 7 is in room 1)
        PrivateListActivity auctions = Robolectric.buildActivity(PrivateListActivity.class, list).setup().get();
        RecyclerView grid = auctions.findViewById(R.id.timi_recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Layout creates the grid's child views, so the first item can be tapped.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        click(grid.getChildAt(0));
        Intent next = shadowOf(auctions).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The opened auction belongs to room 1.
        assertEquals(store.room(1).id, store.auction(next.getIntExtra("auctionId", 0)).roomId);
    }

    @Test
    public void afterTheNextPageOfRoomsATapOpensTheRoomTapped() throws Exception {
        bidder(5000);
        List<Catalog.Room> added = new ArrayList<>();
        // Ten extra rooms, ids 900 to 909, push the store's rooms beyond one page.
        for (int i = 0; i < 10; i++) {
            Catalog.Room r = new Catalog.Room();
            r.id = 900 + i;
            r.name = "房间" + i;
            r.image = "";
            r.password = "8888";
            added.add(r);
        }
        synchronized (store) {
            store.rooms.addAll(added);
        }
        try {
            PrivateAreaActivity area = Robolectric.buildActivity(PrivateAreaActivity.class).setup().get();
            GridView rooms = area.findViewById(R.id.gv_private);
            // The first page holds 10 rooms.
            waitFor(() -> rooms.getAdapter().getCount() == 10);
            ((RefreshLayout) area.findViewById(R.id.home_refresh)).autoLoadMore();
            // Loading more brings the grid to every room in the store.
            waitFor(() -> rooms.getAdapter().getCount() == store.rooms.size());
            rooms.performItemClick(null, 0, 0);
            waitFor(() -> shownDialog() != null);
            ((EditText) shownDialog().findViewById(R.id.c_edit_text_view_circle)).setText(store.rooms.get(0).password);
            waitFor(() -> shadowOf(area).peekNextStartedActivity() != null);
            // After paging, position 0 must still open the store's first room and not a room from
            // the later page.
            assertEquals(store.rooms.get(0).id, shadowOf(area).getNextStartedActivity().getIntExtra("roomId", 0));
        } finally {
            synchronized (store) {
                // The added rooms are removed even if the test failed, because the store is
                // shared.
                store.rooms.removeAll(added);
            }
        }
    }
}
