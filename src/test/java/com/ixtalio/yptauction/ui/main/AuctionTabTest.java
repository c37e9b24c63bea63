/*
 * Tests the main screen's tabs and the auction tab, whose PP and JP lists come from the store's
 * time slots and whose countdowns follow the server clock that TimeManager syncs. auctionTab logs
 * in a new member, gives them a ticket for PP 102, opens the auction tab and refreshes once, so
 * later assertions see settled lists. The expected lists are computed from the store in the same
 * order the app shows them, and a finally block removes the ticket so that the shared store is the
 * same for later tests. Changes to the slots and to the clock are also undone in finally blocks.
 */
package com.ixtalio.yptauction.ui.main;

import static com.ixtalio.yptauction.ui.main.HomeTest.allAnswered;
import static com.ixtalio.yptauction.ui.main.HomeTest.openMain;
import static com.ixtalio.yptauction.ui.main.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.auction.activity.AuctionPPDetailActivity;
import com.ixtalio.yptauction.ui.auction.activity.PrivateAreaActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.ixtalio.yptauction.ui.main.fragment.AuctionJPFragment;
import com.ixtalio.yptauction.ui.main.fragment.AuctionNewFragment;
import com.ixtalio.yptauction.ui.main.fragment.AuctionPPFragment;
import com.ixtalio.yptauction.ui.main.fragment.UserFragment;
import com.ixtalio.yptauction.ui.message.UserMessageManagerActivity;
import com.ixtalio.yptauction.widght.TimeManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ypt.server.Catalog;
import ypt.server.Catalog.Auction;
import ypt.server.Store;

/** The tabs, the auction tab and countdowns on the server's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the lists sit below the tab's header
public class AuctionTabTest extends AppTestSupport {
    /**
     * Increases once per auctionTab call so each member gets a new phone: the first call uses
     * "13700060001".
     */
    private static int members;
    /**
     * Set by auctionTab and read by forgetTicket; it stays null when auctionTab fails before
     * loading the auction, and forgetTicket checks for that.
     */
    private Auction pp102;
    private Store.Member member;

    /** A new member holding a ticket for PP 102 (not started, in the slot bidding now), on the auction tab. */
    private MainActivity auctionTab() throws Exception {
        member = loginAs(String.format("1370006%04d", ++members), "123456");
        pp102 = store.auction(102);
        // A ticket for quantity 1 at the auction's fare, bought now on the store's clock.
        pp102.tickets.add(new Catalog.Ticket(member.id, 1, pp102.fares, store.now()));
        MainActivity main = openMain();
        click(main.findViewById(R.id.btn_main_auction));
        allAnswered();
        // the first show's lists race the slot-less reload of onResume: a pull-to-refresh settles them
        assertTrue(((RefreshLayout) fragment(main, AuctionNewFragment.class).getView().findViewById(R.id.home_refresh)).autoRefresh());
        allAnswered();
        return main;
    }

    private void forgetTicket() {
        if (pp102 != null) {
            // Only this member's tickets are removed, so tickets from the seed data stay.
            pp102.tickets.removeIf(t -> t.memberId == member.id);
        }
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing with the type's simple name shows which fragment was not attached.
        throw new AssertionError(type.getSimpleName());
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The auction ids a list fragment shows. */
    private static List<Integer> ids(Fragment list) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView rv = list.getView().findViewById(R.id.timi_recycler_view);
        // Every item in the list adapter is read as an auction list entry, and its auction id is
        // collected in display order.
        for (Object o : ((BaseRecyclerAdapter<?>) rv.getAdapter()).getData()) {
            ids.add(((AuctionGoodsListBean.DataBean) o).getAuction_id());
        }
        return ids;
    }

    /** The public PP or JP auctions of the time slot (index into the slots), in list order. */
    private List<Integer> slotIds(boolean pp, int slot) {
        List<Integer> ids = new ArrayList<>();
        for (Auction a : store.settledAuctions()) {
            // roomId 0 marks a public auction, and holds checks whether the auction falls inside
            // that slot.
            if (a.pp == pp && a.roomId == 0 && store.slots.get(slot).holds(a)) {
                ids.add(a.id);
            }
        }
        return ids;
    }

    private long notStarted(List<Integer> ids) {
        // The state is judged on the store's clock, so it matches what the server reports.
        return ids.stream().filter(id -> store.auction(id).state(store.now()) == Auction.NOT_STARTED).count();
    }

    /** Seconds of the "距开始HH:mm:ss" countdown the PP list shows for this auction. */
    private static long countdown(Fragment list, int auctionId) {
        RecyclerView rv = list.getView().findViewById(R.id.timi_recycler_view);
        // Idling 100 ms lets a layout pass bind the rows, so the view holder for that position
        // exists.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // a layout pass binds the rows
        View item = rv.findViewHolderForAdapterPosition(ids(list).indexOf(auctionId)).itemView;
        // Everything up to and including the "距开始" prefix is removed, and the rest is split on
        // colons.
        String[] hms = ((TextView) item.findViewById(R.id.tv_time)).getText().toString().replaceAll(".*距开始", "").split(":");
        // For example, "01:02:03" gives 1 × 3600 + 2 × 60 + 3 = 3723 seconds.
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    @Test
    public void theAuctionTabShowsTheSlotListsAndMyTickets() throws Exception {
        try {
            MainActivity main = auctionTab();
            AuctionNewFragment tab = fragment(main, AuctionNewFragment.class);
            assertTrue(tab.isVisible());
            // the PP list of the slot bidding now (slot 1), its countdowns (before clicks move the
            // looper's clock) and the auctions to come
            AuctionPPFragment pp = fragment(main, AuctionPPFragment.class);
            // Slot index 1 is the slot bidding now, and the list is expected to hold its public PP
            // auctions in store order.
            assertEquals(slotIds(true, 1), ids(pp));
            assertEquals("此时段还有" + notStarted(slotIds(true, 1)) + "场未开始", text(pp, R.id.tv_nowtime_no_start));
            // A 3 s tolerance covers the time that passes between reading the store's clock and
            // reading the row.
            assertEquals((pp102.start - store.now()) / 1000, countdown(pp, 102), 3);

            // my tickets
            assertEquals("1", text(tab, R.id.tv_pinpai_already));
            // The member's single ticket is for a not-started auction, so none have expired, and
            // its start is the most recent one bought.
            assertEquals("未开始1张", text(tab, R.id.tv_pinpai_no));
            assertEquals("已过期0张", text(tab, R.id.tv_pinpai_guoqi));
            assertEquals("已购最近场次" + Store.time(pp102.start), text(tab, R.id.tv_pinpai_recent_time));
            click(tab.getView().findViewById(R.id.ll_pp_recent));
            assertEquals(102, started(AuctionPPDetailActivity.class).getIntExtra("auctionId", 0));
            // the next PP to start, with its ticket price
            click(tab.getView().findViewById(R.id.rl_pp_top));
            // The top block's auction id is read from the intent it started, and then its name and
            // ticket price are checked against that auction.
            Auction next = store.auction(started(AuctionPPDetailActivity.class).getIntExtra("auctionId", 0));
            assertEquals(next.name, text(tab, R.id.tv_pping_name));
            assertEquals("门票¥" + next.fares, text(tab, R.id.tv_pping_price));

            // the home tab's 竞拍 shortcut opens the JP list of the same slot
            click(main.findViewById(R.id.btn_main_home));
            click(main.findViewById(R.id.ll_jingpai));
            allAnswered();
            AuctionJPFragment jp = fragment(main, AuctionJPFragment.class);
            // The home tab's 竞拍 shortcut switches to the auction tab and moves its pager to page
            // 1, the JP list of the same slot.
            assertEquals(1, ((androidx.viewpager.widget.ViewPager) tab.getView().findViewById(R.id.viewpager)).getCurrentItem());
            assertEquals(slotIds(false, 1), ids(jp));
            assertEquals("此时段还有" + notStarted(slotIds(false, 1)) + "场未开始", text(jp, R.id.tv_nowtime_no_start));

            click(main.findViewById(R.id.btn_main_me));
            assertTrue(fragment(main, UserFragment.class).isVisible());
        } finally {
            forgetTicket();
        }
    }

    @Test
    public void theBoughtOnlyFilterAndAnotherSlot() throws Exception {
        try {
            AuctionPPFragment pp = fragment(auctionTab(), AuctionPPFragment.class);
            View bought = pp.getView().findViewById(R.id.ll_already_buy);
            // The bought-only filter is shown because the member holds a ticket; one tap narrows
            // the list to 102, and a second tap restores the full slot list.
            assertEquals(View.VISIBLE, bought.getVisibility());
            click(bought);
            allAnswered();
            assertEquals(List.of(102), ids(pp));
            click(bought);
            allAnswered();
            assertEquals(slotIds(true, 1), ids(pp));

            // a later slot (slot 2)
            RecyclerView slots = pp.getView().findViewById(R.id.rv_time);
            click(slots.findViewHolderForAdapterPosition(2).itemView);
            allAnswered();
            assertEquals(slotIds(true, 2), ids(pp));
            // Slot 2 lies in the future, so all of its auctions count as not started and the count
            // equals the list size.
            assertEquals("此时段还有" + slotIds(true, 2).size() + "场未开始", text(pp, R.id.tv_nowtime_no_start));

            // the header's entries
            AuctionNewFragment tab = fragment((MainActivity) pp.getActivity(), AuctionNewFragment.class);
            click(tab.getView().findViewById(R.id.ll_simi));
            started(PrivateAreaActivity.class);
            click(tab.getView().findViewById(R.id.iv_msg));
            started(UserMessageManagerActivity.class);

            // without slots (as before they arrive) the PP list asks for the window 0..0: no auction
            List<Catalog.TimeSlot> seeded = new ArrayList<>(store.slots);
            // With the slots cleared, the list requests the window 0..0 and shows nothing; the
            // seeded slots are put back in the finally block.
            store.slots.clear();
            try {
                MainActivity main = openMain();
                click(main.findViewById(R.id.btn_main_auction));
                allAnswered();
                assertEquals(List.of(), ids(fragment(main, AuctionPPFragment.class)));
            } finally {
                store.slots.addAll(seeded);
            }
        } finally {
            forgetTicket();
        }
    }

    /** TimeManager syncs at most once a minute: forget the last sync and sync now. */
    private static void resync() throws Exception {
        // getServiceTime asks the server at most once a minute, so lastRequestTime is reset to 0
        // by reflection to force a new request.
        Field last = TimeManager.class.getDeclaredField("lastRequestTime");
        last.setAccessible(true);
        last.setLong(TimeManager.getInstance(), 0);
        TimeManager.getInstance().getServiceTime();
        // Waits for the time answer, so TimeManager holds the store's clock before the next
        // reading.
        allAnswered();
    }

    @Test
    public void countdownsRunOnTheServersClock() throws Exception {
        // The store's clock is moved 600 000 ms (ten minutes) behind the device's, so the two
        // clocks give countdowns that differ by 600 s.
        store.advance(-600_000);
        try {
            resync();
            assertEquals(store.now() / 1000, TimeManager.getInstance().getServiceTime(), 2);
            AuctionPPFragment pp = fragment(auctionTab(), AuctionPPFragment.class);
            // ten minutes more than the device's own clock would give
            assertEquals((pp102.start - store.now()) / 1000, countdown(pp, 102), 3);
            // The same countdown, measured from the device's clock, comes out 600 s longer, which
            // shows the list counts from the server's time.
            assertEquals((pp102.start - System.currentTimeMillis()) / 1000 + 600, countdown(pp, 102), 3);
        } finally {
            // The clock is moved back forward, and TimeManager is resynced so that later tests see
            // the normal server time.
            store.advance(600_000);
            resync();
            forgetTicket();
        }
    }
}
