/*
 * Robolectric tests drive the shop list, a shop's home page, the search screen and the message
 * list against the store that AppTestSupport supplies. Expected row counts are not fixed numbers:
 * `auctions` and `goods` count the store's own data with the filters the screens apply, so the
 * tests follow whatever the store holds. `open` builds a screen, `search` types a word and fires
 * the keyboard's search action, `refresh` pulls to refresh, and `waitFor` polls until the screen's
 * answer has arrived. The row and text helpers come from MeTabTest.
 */
package com.ixtalio.yptauction.ui.shop;

import static com.ixtalio.yptauction.ui.main.fragment.MeTabTest.row;
import static com.ixtalio.yptauction.ui.main.fragment.MeTabTest.rows;
import static com.ixtalio.yptauction.ui.main.fragment.MeTabTest.started;
import static com.ixtalio.yptauction.ui.main.fragment.MeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.message.UserMessageManagerActivity;
import com.ixtalio.yptauction.ui.search.SearchActivity;
import com.ixtalio.yptauction.ui.shop.activity.CarefullyChooseShopActivity;
import com.ixtalio.yptauction.ui.shop.activity.ShopHomePageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.math.BigDecimal;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ypt.server.Catalog;
import ypt.server.Store;

/** Shops, search and messages. */
@RunWith(RobolectricTestRunner.class)
public class ShopsSearchMessagesTest extends AppTestSupport {

    /**
     * `setup()` runs the activity through create, start, resume and visible, so its views exist
     * and its first requests have been sent before the test touches it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Public JP auctions of the shop (0 = any) whose name holds the word, as the lists filter them. */
    private int auctions(int shopId, String word) {
        int n = 0;
        for (Catalog.Auction a : store.settledAuctions()) {
            // An auction counts only when `pp` is false, `roomId` is 0, the shop matches (0
            // matches any shop) and the name holds the word. An empty word matches every name,
            // because `contains("")` is always true.
            n += !a.pp && a.roomId == 0 && (shopId == 0 || a.shopId == shopId) && a.name.contains(word) ? 1 : 0;
        }
        return n;
    }

    /**
     * Counts goods of one `type`, using the same shop and word rules as `auctions`. For example,
     * `goods(1, 0, "茶")` counts every type-1 item in any shop whose name holds 茶.
     */
    private int goods(int type, int shopId, String word) {
        int n = 0;
        for (Catalog.Goods g : store.goods) {
            n += g.type == type && (shopId == 0 || g.shopId == shopId) && g.name.contains(word) ? 1 : 0;
        }
        return n;
    }

    private static void search(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        // Calling `onEditorAction` with `IME_ACTION_SEARCH` reaches the box's editor-action
        // listener the way the keyboard's search key does, and that listener is what starts the
        // query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A pull to refresh, through to its answer and the header's close. */
    private static void refresh(Activity screen) {
        // Asserting the return value makes a refused refresh fail here rather than later.
        // `settle()` runs first so the answer is in before the main looper's clock is moved 1500
        // ms.
        assertTrue(((SmartRefreshLayout) screen.findViewById(R.id.home_refresh)).autoRefresh());
        settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static boolean shown(Activity screen, int id) {
        // Only `VISIBLE` counts; both `INVISIBLE` and `GONE` give false.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void tab(ShopHomePageActivity shop, int position) {
        AdapterView<?> tabs = shop.findViewById(R.id.gv_choose);
        // The click goes straight to the grid's item-click listener with a null view and with the
        // position reused as the id, so the listener must not need the row view.
        tabs.performItemClick(null, position, position);
    }

    @Test
    public void theShopListOpensAShopsHomePage() throws Exception {
        CarefullyChooseShopActivity list = open(CarefullyChooseShopActivity.class, new Intent());
        // The list shows at most 10 shops on its first page. With 14 shops the wait ends at 10
        // rows; with 3 shops it ends at 3. The next line needs at least 2 shops.
        waitFor(() -> rows(list, R.id.timi_recycler_view) == Math.min(10, store.shops.size()));
        // Row 1 must show `shops.get(1)`, so the list keeps the store's order.
        View second = row(list.findViewById(R.id.timi_recycler_view), 1);
        assertEquals(store.shops.get(1).name, text(second, R.id.iv_name));
        click(second.findViewById(R.id.tv_go_to_shop));
        // Reading the extra with a default of 0 means a missing extra fails the comparison instead
        // of throwing.
        assertEquals(store.shops.get(1).id, started(ShopHomePageActivity.class).getIntExtra("shopId", 0));
    }

    @Test
    public void aShopsHomePageShowsItsBannerAuctionsGoodsTabsAndSearches() throws Exception {
        ShopHomePageActivity shop = open(ShopHomePageActivity.class, new Intent().putExtra("shopId", 1));
        // The wait needs both the header name and the full auction list of shop 1. The empty word
        // counts all of its public auctions.
        waitFor(() -> "金石珠宝旗舰店".equals(text(shop, R.id.tv_shop_name)) && rows(shop, R.id.rv_auction) == auctions(1, ""));
        // `images` is a static field of the activity; its size must equal the shop's exhibition
        // list.
        assertEquals(store.shop(1).exhibition.size(), ShopHomePageActivity.images.size());
        // The array is indexed by tab position. The loop starts at 1, so `types[0]` is never read.
        // Position 2, for example, expects type 4.
        int[] types = {0, 2, 4, 1};
        for (int position = 1; position <= 3; position++) {
            tab(shop, position);
            // The count is computed outside the lambda so the lambda captures a final local.
            int expected = goods(types[position], 1, "");
            waitFor(() -> rows(shop, R.id.timi_recycler_view) == expected && shown(shop, R.id.timi_recycler_view));
        }
        // The last tab clicked was position 3 (type 1), so this search is checked against shop 1's
        // type-1 goods holding 手链.
        search(shop, "手链");
        waitFor(() -> rows(shop, R.id.timi_recycler_view) == goods(1, 1, "手链"));
        search(shop, "象牙");
        waitFor(() -> shown(shop, R.id.rel_no_data));
        assertFalse(shown(shop, R.id.timi_recycler_view));
    }

    @Test
    public void searchFindsAuctionsGoodsOfEachKindAndShops() throws Exception {
        SearchActivity page = open(SearchActivity.class, new Intent());
        search(page, "茶");
        assertTrue(shown(page, R.id.ll_title));
        // The title bar shows as soon as the search action fires, before any answer. The auction
        // count uses shop 0, meaning matches from every shop.
        waitFor(() -> rows(page, R.id.rv_auction) == auctions(0, "茶") && shown(page, R.id.rv_auction));
        refresh(page);
        assertTrue(shown(page, R.id.rv_auction));
        // A refresh must give the same count again, so it neither clears nor appends the earlier
        // results.
        assertEquals(auctions(0, "茶"), rows(page, R.id.rv_auction));
        int[] tabs = {R.id.tv_point, R.id.tv_comment};
        // The two arrays pair by index: `tv_point` expects type 2 and `tv_comment` expects type 1.
        // Both tabs fill `rv_other`.
        int[] types = {2, 1};
        for (int i = 0; i < tabs.length; i++) {
            click(page.findViewById(tabs[i]));
            int expected = goods(types[i], 0, "茶");
            waitFor(() -> rows(page, R.id.rv_other) == expected && shown(page, R.id.rv_other));
        }
        refresh(page); // the 商品 tab keeps its goods
        assertTrue(shown(page, R.id.rv_other));
        assertEquals(goods(1, 0, "茶"), rows(page, R.id.rv_other));
        click(page.findViewById(R.id.tv_shop));
        // Exactly one shop's name matches 茶 in the store's data.
        waitFor(() -> rows(page, R.id.rv_shop) == 1);
        assertEquals("茗香茶叶专营店", text(row(page.findViewById(R.id.rv_shop), 0), R.id.iv_name));
    }

    @Test
    public void aSearchWithoutHitShowsNoData() throws Exception {
        SearchActivity page = open(SearchActivity.class, new Intent());
        search(page, "象牙");
        waitFor(() -> shown(page, R.id.rel_no_data));
        // When there are no hits, the no-data view replaces the auction list.
        assertFalse(shown(page, R.id.rv_auction));
        click(page.findViewById(R.id.tv_jpb));
        // Switching to the `tv_jpb` tab keeps the no-data view and leaves `rv_other` empty.
        waitFor(() -> shown(page, R.id.rel_no_data) && rows(page, R.id.rv_other) == 0);
    }

    @Test
    public void myMessagesTellWhatHappenedToMe() throws Exception {
        Store.Member m = loginAs("13900090103", "123456");
        // The auction started 120 s ago and ended 1 s ago. The member's single offer of 800.00
        // makes them the winner when `store.settle` runs.
        Catalog.Auction won = new Catalog.Auction(); // an auction of the member's that has just ended
        won.name = "测试拍品";
        won.start = store.now() - 120_000;
        won.end = store.now() - 1000;
        won.offers.add(new Catalog.Offer(m.id, new BigDecimal("800.00"), won.start));
        store.settle(won);
        // The text holds quotes so the test can check that it comes back unchanged.
        store.message(m, "提醒", "请在\"我的订单\"付款"); // a text with quotes
        UserMessageManagerActivity messages = open(UserMessageManagerActivity.class, new Intent());
        // There should be exactly two rows: the message from settling the auction and this text.
        waitFor(() -> rows(messages, R.id.timi_recycler_view) == 2);
        // Row 0 is the text sent last, so the list shows the newest first.
        assertEquals("请在\"我的订单\"付款", text(row(messages.findViewById(R.id.timi_recycler_view), 0), R.id.tv_content));
        View row = row(messages.findViewById(R.id.timi_recycler_view), 1);
        assertEquals("竞拍成功", text(row, R.id.tv_type));
        assertTrue(text(row, R.id.tv_content).contains("¥800.00拍得「测试拍品」"));
    }

    @Test
    public void theMessageListPagesAndStopsPastItsLastPage() throws Exception {
        Store.Member m = loginAs("13900090101", "123456");
        for (int i = 1; i <= 12; i++) {
            // This stores 12 messages titled 消息1 to 消息12, one more than 10 so that a second page
            // is needed.
            store.message(m, "消息" + i, "第" + i + "条");
        }
        UserMessageManagerActivity messages = open(UserMessageManagerActivity.class, new Intent());
        waitFor(() -> rows(messages, R.id.timi_recycler_view) == 10);
        // The first page is newest first, so 消息12 leads.
        assertEquals("消息12", text(row(messages.findViewById(R.id.timi_recycler_view), 0), R.id.tv_type));
        SmartRefreshLayout refresh = messages.findViewById(R.id.home_refresh);
        assertTrue(refresh.autoLoadMore());
        // Loading more adds only the remaining 2 rows (12 in all), with the oldest, 消息1, last at
        // index 11.
        waitFor(() -> rows(messages, R.id.timi_recycler_view) == 12);
        assertEquals("消息1", text(row(messages.findViewById(R.id.timi_recycler_view), 11), R.id.tv_type));
        // Two seconds of looper time let the footer finish, so the next load-more is accepted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore()); // 12 of 12: no request, no more data
        // The call is now refused because the list has marked that no more data follows.
        assertFalse(refresh.autoLoadMore());
        // The count stays at 12, so nothing was fetched twice.
        assertEquals(12, rows(messages, R.id.timi_recycler_view));
    }

    @Test
    public void anEmptyMessageListSaysSo() throws Exception {
        loginAs("13900090102", "123456");
        UserMessageManagerActivity messages = open(UserMessageManagerActivity.class, new Intent());
        // This account has no messages, so the shared loading view stays up and shows the empty
        // text in place of the list.
        waitFor(() -> shown(messages, R.id.view_base_loading));
        assertEquals("暂无数据", text(messages, R.id.tv_loading_error));
        assertFalse(shown(messages, R.id.timi_recycler_view));
    }
}
