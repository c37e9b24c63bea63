/*
 * Robolectric tests for the me tab and the screens it leads to: points, shop coin, ticket money,
 * frozen deposits and consignments. Each test logs in a member with its own mobile number and
 * writes ledger entries into the server `store`. Then it opens a screen with Robolectric, waits
 * with waitFor for the server's answers to show, and checks texts, list rows and the intents that
 * clicks start. Rows are read by binding adapters directly rather than through layout, and the
 * shop filter dialog is driven the same way in every test.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.auction.activity.AuctionDetailActivity;
import com.ixtalio.yptauction.ui.goods.jpb.activity.JpbShopActivity;
import com.ixtalio.yptauction.ui.goods.jpb.activity.UserJpbDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.activity.DongjieDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.activity.GoupiaojinDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.activity.PointShopActivity;
import com.ixtalio.yptauction.ui.goods.point.activity.ShopPointCoinAccountDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.activity.UserPointDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.me.extension.activity.UserExtensionManagerActivity;
import com.ixtalio.yptauction.ui.me.invitaationcode.UserInvitationCodeActivity;
import com.ixtalio.yptauction.ui.me.reauction.MyAuctionListActivity;
import com.ixtalio.yptauction.ui.me.userinfo.activity.UserInfoManagerActivity;
import com.ixtalio.yptauction.ui.me.wallet.UserWalletManagerActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.TransferPointActivity;
import com.ixtalio.yptauction.ui.order.MyOrderManagerActivity;
import com.ixtalio.yptauction.ui.setting.SettingActivity;
import com.ixtalio.yptauction.widght.dialog.RxDialogSure;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ypt.server.Catalog;
import ypt.server.Store;

/** The me tab; points, shop coin, ticket money, consignments. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTestSupport {

    /**
     * A new member, logged in, whose points (800 + 300 - 100 in shops 1 and 2), coin (120 + 60
     * in shops 1 and 3) and ticket money (200) came through the ledger.
     */
    private Store.Member member(String mobile) {
        // Ledger sums: points 800 + 300 − 100 = 1000 (700 in shop 1, 300 in shop 2), coin 120 + 60
        // = 180, ticket money 200.
        Store.Member m = loginAs(mobile, "123456");
        // The member's edits and ledger entries are made under the store's monitor, as every other
        // store edit in these tests is.
        synchronized (store) {
            m.nickname = "拍友丙";
            store.credit(m, Store.Account.POINTS, BigDecimal.valueOf(800), 1, "积分发放", "竞拍奖励");
            store.credit(m, Store.Account.POINTS, BigDecimal.valueOf(300), 2, "积分发放", "竞拍奖励");
            store.debit(m, Store.Account.POINTS, BigDecimal.valueOf(100), 1, "兑换商品", "925银吊坠");
            store.credit(m, Store.Account.COIN, BigDecimal.valueOf(120), 1, "寄拍收入", "寄拍成交");
            store.credit(m, Store.Account.COIN, BigDecimal.valueOf(60), 3, "寄拍收入", "寄拍成交");
            store.credit(m, Store.Account.TICKET, BigDecimal.valueOf(200), 0, "购票金发放", "注册赠送");
        }
        return m;
    }

    /**
     * Adds `count` orders in `state` for shop 1, with a pay deadline one hour ahead and a shipping
     * time of now, so any state's badge can be filled.
     */
    private void orders(Store.Member m, int state, int count) {
        synchronized (store) {
            for (int i = 0; i < count; i++) {
                Store.Order o = new Store.Order();
                o.id = store.nextId();
                o.memberId = m.id;
                o.shopId = 1;
                o.state = state;
                o.payDeadline = store.now() + 3600_000L;
                o.shippedAt = store.now();
                store.orders.add(o);
            }
        }
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Works on any view, so a tab's or a row's view can be searched alone.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, dialogs excluded.
     */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * 0 until an answer has set an adapter, which lets waitFor poll before the list exists.
     */
    public static int rows(Activity screen, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Row `position` of the list, bound by its adapter (independent of the layout pass). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        // A new holder is created and bound on each call, so the view it returns reflects the data
        // at that moment but is not the one on screen. Clicks on it still reach listeners set
        // during binding.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static Intent started(Class<?> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the filter dialog, picks the entry at `position`, confirms. */
    static void filter(Activity screen, int position) {
        // Position 0 is the "all" entry in the lists used here, so position 1 is the first shop.
        click(screen.findViewById(R.id.rel_choose));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(row(dialog.findViewById(R.id.recycle_view), position).findViewById(R.id.choice_text));
        click(dialog.findViewById(R.id.tv_sure));
    }

    /** 500.00 paid in, 130.00 of it held as a deposit. */
    private void freeze(Store.Member m) {
        synchronized (store) {
            store.credit(m, Store.Account.BALANCE, new BigDecimal("500.00"), 0, "充值", "");
            store.debit(m, Store.Account.BALANCE, new BigDecimal("130"), 1, "冻结保证金", "和田玉平安扣");
            store.credit(m, Store.Account.FROZEN, new BigDecimal("130"), 1, "冻结", "和田玉平安扣保证金");
        }
    }

    /** Goods of the type on the first page (10). */
    private int goodsOfType(int type) {
        // Counts every goods of the type, then caps it at 10, the page size. For example, 13
        // matching goods show 10 rows.
        int n = 0;
        for (Catalog.Goods g : store.goods) {
            n += g.type == type ? 1 : 0;
        }
        return Math.min(n, 10);
    }

    /** The me tab's view, once the profile has arrived (the hidden home tab has ids of the same name). */
    private View openMeTab() throws Exception {
        // An empty Intent is enough for MainActivity to start.
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.btn_main_me));
        View tab = null;
        // The tab is looked up among the fragments because main.findViewById would find the same
        // ids in the home tab first.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof UserFragment ? f.getView() : tab;
        }
        View me = tab;
        // The nickname arrives with the profile, so once it shows, the tab has its data.
        waitFor(() -> "拍友丙".equals(text(me, R.id.tv_name)));
        return me;
    }

    @Test
    public void theMeTabShowsProfileTicketMoneyAndOrderBadgesCappedAt99() throws Exception {
        Store.Member m = member("13900090001");
        freeze(m);
        // 120 unpaid orders show as "99", the cap; 3 shipped show as "3".
        orders(m, Store.Order.UNPAID, 120);
        orders(m, Store.Order.SHIPPED, 3);
        View main = openMeTab();
        // Ticket money, the shipped badge and the deposit come from separate requests, so all
        // three are awaited together.
        waitFor(() -> "200 /".equals(text(main, R.id.tv_jpb)) && "3".equals(text(main, R.id.tv_noreceive))
                && "¥130.00".equals(text(main, R.id.tv_my_dongjie)));
        assertEquals("1000 /", text(main, R.id.tv_point));
        assertEquals("¥370.00", text(main, R.id.tv_my_balance));
        assertEquals("99", text(main, R.id.tv_nopay));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nopay).getVisibility());
        // No order in the paid-but-unsent state, so that badge is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_nosend).getVisibility());
    }

    @Test
    public void theWalletSummaryShowsItsErrorInADialog() throws Exception {
        Store.Member m = member("13900090009");
        // With a card number set, the wallet summary comes back as an error that the tab shows in
        // a dialog.
        m.cardNo = "6222020000000000009";
        View main = openMeTab();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先设置支付密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sure_title)).getText().toString());
        // The balance keeps its empty value after the error.
        assertEquals("¥0.00", text(main, R.id.tv_my_balance));
    }

    @Test
    public void theMeTabEntriesOpenTheirScreens() throws Exception {
        Store.Member m = member("13900090002");
        View main = openMeTab();
        click(main.findViewById(R.id.iv_setting));
        started(SettingActivity.class);
        click(main.findViewById(R.id.tv_edit_user_info));
        // The profile screen gets the profile object in "userBean".
        assertEquals("拍友丙", ((com.ixtalio.yptauction.ui.splash.bean.GetUserInfoBean.DataBean)
                started(UserInfoManagerActivity.class).getSerializableExtra("userBean")).getNickname());
        click(main.findViewById(R.id.ll_point));
        // The point total, 1000, travels as an int extra.
        assertEquals(1000, started(UserPointDetailActivity.class).getIntExtra("point", 0));
        click(main.findViewById(R.id.ll_jpb));
        // Both ticket-money entries open the same screen with type 2.
        assertEquals(2, started(GoupiaojinDetailActivity.class).getIntExtra("type", 0));
        click(main.findViewById(R.id.iv_jpb_jp));
        assertEquals(2, started(GoupiaojinDetailActivity.class).getIntExtra("type", 0));
        click(main.findViewById(R.id.iv_point_jp));
        assertEquals(1, started(MyAuctionListActivity.class).getIntExtra("type", 0));
        click(main.findViewById(R.id.rel_my_wallet));
        started(UserWalletManagerActivity.class);
        click(main.findViewById(R.id.rel_tuiguang));
        started(UserExtensionManagerActivity.class);
        // Each order button opens the order list on its own state code; index i of one array goes
        // with index i of the other.
        int[] buttons = {R.id.btn_all_order, R.id.btn_payment, R.id.btn_send, R.id.btn_shipped};
        String[] states = {"100", "0", "1", "2"};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals(states[i], started(MyOrderManagerActivity.class).getStringExtra("orderState"));
        }
        // inviting needs a bank card: without one a dialog offers to add it
        click(main.findViewById(R.id.iv_invite));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        m.cardNo = "6222020000000000002";
        click(main.findViewById(R.id.iv_invite));
        // (MainActivity's permission request stays queued below the screens started)
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent() != null);
        started(UserInvitationCodeActivity.class);
    }

    @Test
    public void thePointShopListsPointGoodsAndOpensMyPoints() throws Exception {
        member("13900090003");
        PointShopActivity shop = open(PointShopActivity.class, new Intent());
        // The balance and the list arrive separately; the list holds type-2 goods, at most one
        // page.
        waitFor(() -> text(shop, R.id.tv_point).equals("积分余额: 1000")
                && rows(shop, R.id.timi_recycler_view) == goodsOfType(2));
        click(shop.findViewById(R.id.rel_my_point));
        assertEquals(1000, started(UserPointDetailActivity.class).getIntExtra("point", 0));
    }

    @Test
    public void theCoinShopShowsMyCoinPerShopAndItsDetail() throws Exception {
        member("13900090004");
        JpbShopActivity shop = open(JpbShopActivity.class, new Intent());
        // Coin 120 + 60 = 180; the list holds type-4 goods.
        waitFor(() -> text(shop, R.id.tv_coin).equals("寄拍币余额: 180") && rows(shop, R.id.timi_recycler_view) == goodsOfType(4));
        click(shop.findViewById(R.id.rel_my_jpb));
        UserJpbDetailActivity mine = open(UserJpbDetailActivity.class, started(UserJpbDetailActivity.class));
        assertEquals("180", text(mine, R.id.tv_coin));
        // One row per shop holding coin: shops 1 and 3.
        waitFor(() -> rows(mine, R.id.rv_coin) == 2);
        View first = row(mine.findViewById(R.id.rv_coin), 0);
        assertEquals("金石珠宝旗舰店", text(first, R.id.tv_shop_name));
        // Shop 1's 120, in the list's first row.
        assertEquals("120寄拍币", text(first, R.id.tv_num));

        click(mine.findViewById(R.id.tv_check));
        Intent detail = started(ShopPointCoinAccountDetailActivity.class);
        // Type 2 opens the detail as the coin ledger.
        assertEquals(2, detail.getIntExtra("type", 0));
        ShopPointCoinAccountDetailActivity coin = open(ShopPointCoinAccountDetailActivity.class, detail);
        assertEquals("180寄拍币", text(coin, R.id.tv_price));
        waitFor(() -> rows(coin, R.id.rv_hx) == 2);
        // Newest first: the 60 credit was written after the 120.
        assertEquals("+60寄拍币", text(row(coin.findViewById(R.id.rv_hx), 0), R.id.tv_price));
    }

    @Test
    public void myPointsListTheLedgerFilterByShopHandTheShopsOnAndGivePoints() throws Exception {
        member("13900090005");
        UserPointDetailActivity points = open(UserPointDetailActivity.class, new Intent().putExtra("point", 1000));
        // Three ledger rows: the two credits and the debit.
        waitFor(() -> rows(points, R.id.rv_hx) == 3);
        // Row 0 is the newest entry, the 100-point debit in shop 1.
        View newest = row(points.findViewById(R.id.rv_hx), 0);
        assertEquals("兑换商品", text(newest, R.id.tv_title));
        assertEquals("金石珠宝旗舰店", text(newest, R.id.tv_shop_name));
        assertEquals("-100积分", text(newest, R.id.tv_price));

        // Position 2 is shop 2, the second shop after "all".
        filter(points, 2);
        assertEquals("茗香茶叶专营店", text(points, R.id.tv_choose_text));
        waitFor(() -> rows(points, R.id.rv_hx) == 1);
        // Shop 2's one entry, the 300 credit.
        assertEquals("+300积分", text(row(points.findViewById(R.id.rv_hx), 0), R.id.tv_price));

        // the shops (not the ledger rows) go to the detail screen, which opens on them
        click(points.findViewById(R.id.tv_check));
        Intent detail = started(ShopPointCoinAccountDetailActivity.class);
        List<?> shops = (List<?>) detail.getSerializableExtra("data");
        // Shops 1 and 2 in that order; the second holds shop id 2.
        assertEquals(2, shops.size());
        assertEquals(2, ((UserShopPointCoinBean.DataBean) shops.get(1)).getShop_id());
        ShopPointCoinAccountDetailActivity opened = open(ShopPointCoinAccountDetailActivity.class, detail);
        // The detail opens with all three entries.
        waitFor(() -> rows(opened, R.id.rv_hx) == 3);

        click(points.findViewById(R.id.tv_point_send));
        assertEquals(1000, started(TransferPointActivity.class).getIntExtra("point", 0));
    }

    @Test
    public void thePointDetailFiltersByShopAndResetsToAll() throws Exception {
        member("13900090006");
        UserPointDetailActivity points = open(UserPointDetailActivity.class, new Intent().putExtra("point", 1000));
        waitFor(() -> rows(points, R.id.rv_hx) == 3);
        click(points.findViewById(R.id.tv_check));
        ShopPointCoinAccountDetailActivity detail = open(ShopPointCoinAccountDetailActivity.class,
                started(ShopPointCoinAccountDetailActivity.class));
        // With no filter the detail shows the total, 1000.
        assertEquals("1000积分", text(detail, R.id.tv_price));
        assertEquals("全部", text(detail, R.id.tv_choose_text));
        waitFor(() -> rows(detail, R.id.rv_hx) == 3);

        filter(detail, 1);
        waitFor(() -> rows(detail, R.id.rv_hx) == 2);
        // Shop 1 alone: 800 − 100 = 700 in two rows.
        assertEquals("700积分", text(detail, R.id.tv_price));
        assertEquals("金石珠宝旗舰店", text(detail, R.id.tv_choose_text));

        click(detail.findViewById(R.id.rel_choose));
        // Reset clears the pick and sure applies it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(() -> rows(detail, R.id.rv_hx) == 3);
        // After the reset the total is blank, not 1000 as on first open.
        assertEquals("", text(detail, R.id.tv_price));
        assertEquals("全部", text(detail, R.id.tv_choose_text));
    }

    @Test
    public void ticketMoneyAndFrozenFundsListTheirOwnLedger() throws Exception {
        Store.Member m = member("13900090007");
        GoupiaojinDetailActivity ticket = open(GoupiaojinDetailActivity.class, new Intent().putExtra("type", 2));
        waitFor(() -> rows(ticket, R.id.rv_hx) == 1);
        View money = row(ticket.findViewById(R.id.rv_hx), 0);
        assertEquals("购票金发放", text(money, R.id.tv_title));
        // The single ticket-money credit of 200.
        assertEquals("+200", text(money, R.id.tv_price));

        // a first bid on a JP auction (market price 3000, deposit 20%) freezes 600.00 of the balance
        Store.Member rival = store.addMember("13900090010", "x");
        Catalog.Auction a = new Catalog.Auction();
        synchronized (store) {
            m.cardNo = "6222020000000000007";
            m.balance = new BigDecimal("1000.00");
            a.id = store.nextId();
            a.shopId = 1;
            a.name = "测试竞拍" + a.id;
            a.auctionType = "竞拍";
            a.images.add("img/auction-1.png");
            a.startPrice = a.offerRange = new BigDecimal("100.00");
            a.mktPrice = new BigDecimal("3000.00");
            a.offers.add(new Catalog.Offer(rival.id, new BigDecimal("100.00"), store.now()));
            // Started a minute ago and ending in an hour, so bids are accepted.
            a.start = store.now() - 60_000;
            a.end = store.now() + 3600_000;
            store.auctions.add(a);
        }
        try {
            AuctionDetailActivity d = open(AuctionDetailActivity.class,
                    new Intent().putExtra("auctionId", a.id).putExtra("mailingMemberId", "0"));
            // the detail, then the balance it asks for
            waitFor(() -> text(d, R.id.tv_goods_name).equals(a.name)
                    && HttpApi.timiOkHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
            click(d.findViewById(R.id.tv_auction_btn));
            // The member's bid is now the top offer.
            waitFor(() -> a.top().memberId == m.id);
            UserWalletManagerActivity wallet = open(UserWalletManagerActivity.class, new Intent());
            waitFor(() -> text(wallet, R.id.tv_dongjie).equals("¥600.00") && text(wallet, R.id.tv_balance).equals("400.00"));

            // outbid, the end releases it
            synchronized (store) {
                // The rival's 300.00 outbids the member, and ending the auction now releases the
                // deposit.
                a.offers.add(new Catalog.Offer(rival.id, new BigDecimal("300.00"), store.now()));
                a.end = store.now();
            }
            DongjieDetailActivity frozen = open(DongjieDetailActivity.class,
                    new Intent().putExtra("type", 3).putExtra("shopName", "全部").putExtra("shopId", 0));
            waitFor(() -> rows(frozen, R.id.rv_hx) == 2);
            // Row 0 is the newest entry, the release; row 1 is the freeze.
            View released = row(frozen.findViewById(R.id.rv_hx), 0), held = row(frozen.findViewById(R.id.rv_hx), 1);
            assertEquals("保证金释放 " + a.name + " -600.00元", text(released, R.id.tv_title) + " "
                    + text(released, R.id.tv_content) + " " + text(released, R.id.tv_price));
            assertEquals("保证金冻结 " + a.name + " +600.00元", text(held, R.id.tv_title) + " "
                    + text(held, R.id.tv_content) + " " + text(held, R.id.tv_price));
            // The balance is back to 1000.00 once the deposit is released.
            assertEquals(new BigDecimal("1000.00"), m.balance);
        } finally {
            // Removes the auction so it does not show up in other tests.
            store.auctions.remove(a);
        }
    }

    @Test
    public void myConsignmentsFilterByTheShopsOfMyConsignmentOrders() throws Exception {
        Store.Member m = member("13900090008");
        synchronized (store) { // points goods to consign (寄拍) from shops 1 and 2, and a cash order
            // Goods 5 and 6 are points goods from shops 1 and 2; goods 1 is the cash order, which
            // must not appear in the list.
            for (int id : new int[]{5, 6, 1}) {
                Catalog.Goods g = store.goods(id);
                store.createGoodsOrder(m, g, g.skus.get(0), 1, 1);
            }
        }
        MyAuctionListActivity list = open(MyAuctionListActivity.class, new Intent().putExtra("type", 1));
        // Only the two consignment orders are listed.
        waitFor(() -> rows(list, R.id.timi_recycler_view) == 2);
        click(list.findViewById(R.id.rel_choose));
        RecyclerView shops = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view);
        // The filter lists "all" plus the shops of the member's consignment orders: 3 entries.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 3);
        assertEquals("全部商家", text(row(shops, 0), R.id.choice_text));
        assertEquals("茗香茶叶专营店", text(row(shops, 2), R.id.choice_text));
        // The dialog was opened only to inspect; filter() opens it again.
        ShadowDialog.getLatestDialog().dismiss();
        filter(list, 2);
        // Shop 2 has one consignment.
        waitFor(() -> rows(list, R.id.timi_recycler_view) == 1);
    }
}
