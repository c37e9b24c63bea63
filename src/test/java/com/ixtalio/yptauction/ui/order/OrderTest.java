/*
 * Robolectric tests that drive the order screens against the in-process store from ypt.server,
 * checking both the views and the store's records. Each test starts with buyer(), which logs a new
 * member in and equips them, then creates orders directly in the store. It opens an activity with
 * the order id and waits until the screen shows the order's bill number before acting. Shared
 * helpers find the pay dialog by its "payDetail" tag, tap the confirm button of the latest dialog,
 * and read the visible action buttons as one space-joined string. Tests reach some states by
 * writing store fields directly (state, paidAt, balance, payDeadline, the clock) instead of going
 * through the UI.
 */
package com.ixtalio.yptauction.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.hb.library.widget.hb_stepview.StepView;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.order.activity.GoodsLogisticsInformationActivity;
import com.ixtalio.yptauction.ui.order.activity.OrderDetailActivity;
import com.ixtalio.yptauction.ui.order.activity.OrderPPDetailActivity;
import com.ixtalio.yptauction.ui.order.activity.UserPayFailedActivity;
import com.ixtalio.yptauction.ui.order.activity.UserPaySuccessActivity;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ypt.server.Catalog;
import ypt.server.OrderRoutes;
import ypt.server.Store;
import ypt.server.Store.Order;

/** Paying, the order detail and its states, the PP detail, the list, logistics, results. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTestSupport {

    /**
     * The array order fixes the word order actions() produces, so an unpaid order reads "取消订单
     * 立即支付" and not the reverse; every root passed to actions() must contain all six ids, because
     * each findViewById result is used without a null check.
     */
    private static final int[] ACTIONS = {R.id.tv_cancel_order, R.id.tv_delete_order, R.id.tv_check_logic,
            R.id.tv_notice_order, R.id.tv_confirm_order, R.id.tv_pay_order};

    /** Gives the member a card, pay password 123456, 2000 元, 1000 points and 200 coin of shop 1, an address. */
    public static Store.Member equip(Store store, Store.Member m) {
        // Holds the store's lock while writing, so the member's balances and the new address
        // change as one step relative to other code that synchronizes on the store.
        synchronized (store) {
            // The store keeps the hash, so pay() types the plain "123456" into the dialog while
            // direct HttpApi.payOrder calls pass Store.md5("123456").
            m.payPwd = Store.md5("123456");
            // The member id is appended, so every equipped member gets a different card number.
            m.cardNo = "6222020000000000" + m.id;
            m.balance = new BigDecimal("2000.00");
            m.shopPoints.put(1, 1000);
            m.rewardPoints = 1000;
            m.shopCoins.put(1, 200);
            Store.Address a = new Store.Address();
            a.address_id = store.nextId();
            a.member_id = m.id;
            a.consignee = "买家" + m.id;
            a.phone = m.mobile;
            a.province_name = "浙江省";
            a.city_name = "杭州市";
            a.area_name = "西湖区";
            a.detailed_address = "文三路" + m.id + "号";
            // Only this address is marked default; other addresses of the member are left as they
            // are.
            a.default_address = true;
            store.addresses.add(a);
        }
        // Returns the same member, so buyer() can log in and equip in one expression.
        return m;
    }

    public static String newMobile(Store store) {
        // Derives the number from the member count plus one, padded to seven digits: with 4
        // members it gives "1370" + "0000005". It stays unique only while members are added and
        // never removed.
        return "1370" + String.format("%07d", store.members.size() + 1);
    }

    private Store.Member buyer() {
        // Each call logs in a brand-new member, so tests never share balances or orders.
        return equip(store, loginAs(newMobile(store), "123456"));
    }

    private Order order(Store.Member m, int goodsId, int count) {
        Catalog.Goods g = store.goods(goodsId);
        // Always orders the goods' first SKU.
        return store.createGoodsOrder(m, g, g.skus.get(0), count, 2);
    }

    /** The next started activity of that class (earlier ones are skipped). */
    /** A handler that writes each answer's message, or the failure's code and message, to the list. */
    private static JsonResponseHandler recorder(List<String> answers) {
        // Success and failure both append exactly one entry, so a test waits for the list size to
        // reach its number of calls. Entries arrive in callback order, not call order, which is
        // why tests check with contains unless only one call is pending.
        return new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                answers.add(response.optString("message"));
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // A failure reads as status plus message, such as "400 订单尚未发货"; a success has no
                // status prefix.
                answers.add(statusCode + " " + message);
            }
        };
    }

    public static Intent started(Class<?> c) throws Exception {
        // One-element array because the lambda can only write into an effectively final holder.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the started-activity queue on every poll and drops intents of other classes,
            // so a match started earlier than unrelated activities is still found, but skipped
            // ones cannot be found later.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(c.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The shown pay dialog, once it knows the member's balances. */
    public static View payDialog(FragmentActivity a) throws Exception {
        // The fragment is added asynchronously after the confirm tap, so its lookup is polled
        // before the dialog's view is taken.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("payDetail") != null);
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("payDetail")).getDialog()
                .getWindow().getDecorView();
        // An empty price means the member's balances have not loaded yet, and the pay button's
        // enabled state would not be final.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.tv_order_price)).getText().length() > 0);
        return dialog;
    }

    /** In the pay dialog: taps pay, types the password, confirms. */
    public static void pay(View dialog, String password) {
        // Asserting first makes a disabled button fail here rather than silently swallowing the
        // click; the low-balance case checks the disabled state separately instead of calling
        // this.
        assertTrue(dialog.findViewById(R.id.tv_pay).isEnabled());
        click(dialog.findViewById(R.id.tv_pay));
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(password);
        click(dialog.findViewById(R.id.tv_sure));
    }

    /** Taps "确定" in the shown confirm dialog. */
    static void sure() {
        // Uses the most recently shown dialog, so it must be called right after the tap that opens
        // the confirm dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_cancel_sure));
    }

    static String actions(View root) {
        StringBuilder s = new StringBuilder();
        for (int id : ACTIONS) {
            View v = root.findViewById(id);
            if (v.getVisibility() == View.VISIBLE) {
                // Separates with one space only after the first text, so no visible button gives
                // "" and one gives just its text.
                s.append(s.length() > 0 ? " " : "").append(((TextView) v).getText());
            }
        }
        return s.toString();
    }

    /** The row at that position, laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolls, then idles the main looper 100 ms so the RecyclerView binds and lays out the
        // holder; without this findViewHolderForAdapterPosition can return null for rows off
        // screen.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> c, Order o) throws Exception {
        // setup() runs create, start and resume, so the screen starts loading the order at once.
        T a = Robolectric.buildActivity(c, new Intent().putExtra("orderId", o.id)).setup().get();
        // The bill number appears only after the detail request answers, so later reads see loaded
        // data.
        waitFor(() -> text(a, R.id.tv_order_id).contains(o.billNo));
        return a;
    }

    @Test
    public void anUnpaidOrderIsClosedThenDeletedFromItsDetail() throws Exception {
        Store.Member m = buyer();
        Order o = order(m, 4, 2);
        // Read after the order exists, so it is the stock with the 2 units already taken.
        int stock = store.goods(4).skus.get(0).stock;
        OrderDetailActivity a = open(OrderDetailActivity.class, o);
        assertEquals("待付款", text(a, R.id.tv_order_status));
        assertEquals("取消订单 立即支付", actions(a.getWindow().getDecorView()));
        assertTrue(text(a, R.id.tv_order_intro).endsWith("后将关闭此订单"));
        assertEquals("数量: 2选择: 2.0cm", text(a, R.id.tv_num_sku));
        click(a.findViewById(R.id.tv_cancel_order));
        sure();
        waitFor(() -> "交易关闭".equals(text(a, R.id.tv_order_status)));
        assertEquals(Order.CLOSED, o.state);
        // Closing returns the 2 ordered units to the SKU.
        assertEquals(stock + 2, store.goods(4).skus.get(0).stock);
        assertEquals("删除订单", actions(a.getWindow().getDecorView()));
        click(a.findViewById(R.id.tv_delete_order));
        sure();
        // Deleting finishes the detail screen before the toast is checked.
        waitFor(a::isFinishing);
        assertEquals("删除成功", latestToast());
        assertNull(store.order(o.id));
    }

    @Test
    public void payingFromTheDetailShowsTheSuccessPageAndTheReward() throws Exception {
        Store.Member m = buyer();
        Catalog.Auction a = new Catalog.Auction();
        a.id = store.nextId();
        a.name = "测试拍品";
        a.shopId = 2;
        a.roomId = -1; // in no list
        // Chained assignment: start price, offer range and market price are all 100.00.
        a.startPrice = a.offerRange = a.mktPrice = new BigDecimal("100.00");
        a.transactionReward = new BigDecimal("8");
        a.offers.add(new Catalog.Offer(m.id, new BigDecimal("300.00"), store.now() - 60_000));
        a.start = store.now() - 600_000;
        a.end = store.now() - 60_000;
        a.settled = true;
        a.winnerId = m.id;
        Order o;
        // The auction is added and its order created under the store's lock so no other store user
        // sees the auction without its order.
        synchronized (store) {
            store.auctions.add(a);
            o = store.createAuctionOrder(a, m);
        }
        OrderDetailActivity detail = open(OrderDetailActivity.class, o);
        assertEquals("¥300.00", text(detail, R.id.tv_final_price));
        click(detail.findViewById(R.id.tv_pay_order));
        sure();
        pay(payDialog(detail), "123456");
        Intent success = started(UserPaySuccessActivity.class);
        assertEquals(Order.TO_SEND, o.state);
        // 2000.00 from equip() minus the 300.00 winning offer leaves 1700.00.
        assertEquals(new BigDecimal("1700.00"), m.balance);
        // equip() gave points only for shop 1, so the auction's reward of 8 is the whole shop-2
        // count.
        assertEquals(8, (int) m.shopPoints.get(2));
        UserPaySuccessActivity page = Robolectric.buildActivity(UserPaySuccessActivity.class, success).setup().get();
        assertEquals("¥300.00", text(page, R.id.tv_price));
        waitFor(() -> "8积分+0寄拍币".equals(text(page, R.id.tv_reward)));
        // the detail reloads on the EventBus "成功" and waits for the seller
        waitFor(() -> "待商家发货".equals(text(detail, R.id.tv_order_status)));
        assertEquals("提醒发货", actions(detail.getWindow().getDecorView()));
        assertEquals("支付成功", store.messages.get(store.messages.size() - 1).remindTitle);
    }

    @Test
    public void aWrongPasswordOrTooLittleMoneyOpensTheFailedPage() throws Exception {
        Store.Member m = buyer();
        Order o = order(m, 1, 1); // 899.00
        OrderDetailActivity detail = open(OrderDetailActivity.class, o);
        click(detail.findViewById(R.id.tv_pay_order));
        sure();
        // 654321 differs from the 123456 set by equip().
        pay(payDialog(detail), "654321");
        Intent failed = started(UserPayFailedActivity.class);
        assertEquals("支付密码错误", failed.getStringExtra("message"));
        UserPayFailedActivity page = Robolectric.buildActivity(UserPayFailedActivity.class, failed).setup().get();
        assertEquals("支付密码错误,如有疑问请联系客服。", text(page, R.id.tv_price));
        click(page.findViewById(R.id.tv_check_order));
        // The failed page's check-order button reopens the detail of the same order id.
        assertEquals(o.id, started(OrderDetailActivity.class).getIntExtra("orderId", 0));

        // the balance drops below the price after the dialog opened: the server refuses
        detail = open(OrderDetailActivity.class, o);
        click(detail.findViewById(R.id.tv_pay_order));
        sure();
        View dialog = payDialog(detail);
        // The balance drops after payDialog() loaded it, so the dialog still shows 2000 and lets
        // the member pay; only the server sees too little money.
        m.balance = new BigDecimal("100.00");
        pay(dialog, "123456");
        assertEquals("余额不足", started(UserPayFailedActivity.class).getStringExtra("message"));
        assertEquals(Order.UNPAID, o.state);
        // A refused payment leaves both order state and balance untouched.
        assertEquals(new BigDecimal("100.00"), m.balance);
        // with too little money the dialog does not let one pay at all
        detail = open(OrderDetailActivity.class, o);
        click(detail.findViewById(R.id.tv_pay_order));
        sure();
        dialog = payDialog(detail);
        // Reopened, the dialog shows the new 100 balance and, being below the 899.00 price,
        // disables pay.
        assertEquals("余额支付(¥100.0)", ((TextView) dialog.findViewById(R.id.tv_hx_pay_type)).getText().toString());
        assertTrue(!dialog.findViewById(R.id.tv_pay).isEnabled());
    }

    @Test
    public void aPaidOrderShipsItsLogisticsShowAndItIsReceived() throws Exception {
        Store.Member m = buyer();
        Order o = order(m, 12, 1);
        o.state = Order.TO_SEND;
        // Paid SHIP_DELAY plus 3 hours ago, so by the store's timing the goods shipped 3 hours
        // ago; opening the detail lets the server move the order to SHIPPED and add its two
        // logistics steps.
        o.paidAt = store.now() - OrderRoutes.SHIP_DELAY - 3 * 3600_000L; // shipped 3 h ago
        OrderDetailActivity a = open(OrderDetailActivity.class, o);
        assertEquals("查看物流 确认收货", actions(a.getWindow().getDecorView()));
        assertEquals(Order.SHIPPED, o.state);
        assertEquals(2, o.steps.size());
        waitFor(() -> text(a, R.id.tv_logic_detail).startsWith("快件已到达【转运中心】"));

        click(a.findViewById(R.id.tv_check_logic));
        GoodsLogisticsInformationActivity logistics = Robolectric.buildActivity(GoodsLogisticsInformationActivity.class,
                started(GoodsLogisticsInformationActivity.class)).setup().get();
        assertEquals("顺丰速运", text(logistics, R.id.tv_company_name));
        StepView steps = logistics.findViewById(R.id.stepView);
        waitFor(() -> steps.getChildCount() == 2);
        // Each step row holds its text as its second child; step 1 is the second and latest step
        // here.
        TextView last = (TextView) ((ViewGroup) steps.getChildAt(1)).getChildAt(1);
        assertEquals("商家已发货，顺丰速运已揽收，运单号 " + o.logisticsNo, last.getText().toString());
        click(logistics.findViewById(R.id.iv_copy_company));
        assertEquals("复制成功", latestToast());
        ClipboardManager clip = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(o.logisticsNo, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Back on the detail activity opened first, which stays alive while the logistics screen
        // was used.
        click(a.findViewById(R.id.tv_confirm_order));
        sure();
        waitFor(() -> o.state == Order.DONE && "收货成功".equals(latestToast()));
        // After receipt the detail reloads into the finished state's buttons.
        waitFor(() -> "删除订单 查看物流".equals(actions(a.getWindow().getDecorView())));
    }

    @Test
    public void theServerAllowsOnlyEachStatesActions() throws Exception {
        Store.Member m = buyer();
        String token = store.login(m);
        Order unpaid = order(m, 2, 1);
        Order toSend = order(m, 2, 1);
        toSend.state = Order.TO_SEND;
        toSend.paidAt = store.now();
        List<String> answers = new ArrayList<>();
        JsonResponseHandler h = recorder(answers);
        HttpApi.confirmReceivingGood(token, unpaid.id, h);
        HttpApi.deleteOrder(token, unpaid.id, h);
        HttpApi.closeOrder(token, toSend.id, h);
        HttpApi.deleteOrder(token, toSend.id, h);
        // All four calls break a state rule, so all four answers are failures.
        waitFor(() -> answers.size() == 4);
        assertTrue(answers.contains("400 订单尚未发货"));
        assertTrue(answers.contains("400 只能关闭待付款的订单"));
        // Deleting is refused for both the unpaid and the to-send order, so the same message
        // appears twice.
        assertEquals(2, answers.stream().filter("400 只能删除已关闭或已完成的订单"::equals).count());
        assertEquals(Order.UNPAID, unpaid.state);
        assertEquals(Order.TO_SEND, toSend.state);
        // an unpaid order past its pay window closes by itself and can no longer be paid
        unpaid.payDeadline = store.now() - 1;
        HttpApi.payOrder(token, m.id, unpaid.id, 0, Store.md5("123456"), "368.00", 0, 0, 0.0, h);
        waitFor(() -> answers.size() == 5);
        // Index 4 is the fifth answer; it has no "400" prefix, so the server answered through
        // onSuccess while closing the order instead of paying it.
        assertEquals("订单已关闭", answers.get(4));
        assertEquals(Order.CLOSED, unpaid.state);
    }

    @Test
    public void theListFiltersPagesAndActsOnRows() throws Exception {
        Store.Member m = buyer();
        // 11 points orders plus the shipped and closed ones make 13 orders in all.
        for (int i = 0; i < 11; i++) {
            order(m, 5, 1); // points goods of shop 1
        }
        Order shipped = order(m, 3, 1);
        shipped.state = Order.TO_SEND;
        shipped.paidAt = store.now() - OrderRoutes.SHIP_DELAY;
        Order closed = order(m, 10, 1);
        closed.state = Order.CLOSED;
        MyOrderManagerActivity list = Robolectric.buildActivity(MyOrderManagerActivity.class,
                new Intent().putExtra("orderState", "100")).setup().get();
        RecyclerView rows = list.findViewById(R.id.timi_recycler_view);
        // The first page holds at least 10 rows; the load-more below must bring all 13.
        waitFor(() -> rows.getAdapter().getItemCount() >= 10);
        // Rows are newest first: the closed order was created last, the shipped one just before
        // it, then the points orders.
        assertEquals("删除订单", actions(row(rows, 0))); // closed, newest
        assertEquals("查看物流 确认收货", actions(row(rows, 1)));
        assertEquals("去付款", actions(row(rows, 2)));
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) list.findViewById(R.id.home_refresh)).autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() >= 13);

        // the points tab: types 2 and 4 only
        click(list.findViewById(R.id.ll_point_order));
        // After switching tabs exactly 10 rows show and the first is a points order, proving the
        // list was replaced, not appended to.
        waitFor(() -> rows.getAdapter().getItemCount() == 10
                && ((TextView) row(rows, 0).findViewById(R.id.tv_order_status)).getText().equals("积分订单"));

        // confirm receipt from a row (the adapter posts, the list calls the server)
        click(list.findViewById(R.id.tv_all));
        // Back on the all tab, row 1 is again the shipped order with its receipt button.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && actions(row(rows, 1)).contains("确认收货"));
        click(row(rows, 1).findViewById(R.id.tv_confirm_order));
        sure();
        waitFor(() -> shipped.state == Order.DONE);
        // delete the closed one from its row
        click(row(rows, 0).findViewById(R.id.tv_delete_order));
        sure();
        waitFor(() -> closed.deleted);

        // the 待付款 list: pay the coin goods order from its row; it goes to consignment
        Catalog.Auction won = new Catalog.Auction(); // a won auction's order: its deposit is paid
        won.name = "测试拍品";
        won.shopId = 1;
        won.offers.add(new Catalog.Offer(m.id, new BigDecimal("800.00"), store.now()));
        won.deposits.put(m.id, new BigDecimal("160.00"));
        store.createAuctionOrder(won, m);
        Order coin = store.createGoodsOrder(m, store.goods(9), store.goods(9).skus.get(0), 1, 3);
        MyOrderManagerActivity unpaid = Robolectric.buildActivity(MyOrderManagerActivity.class,
                new Intent().putExtra("orderState", "0")).setup().get();
        RecyclerView unpaidRows = unpaid.findViewById(R.id.timi_recycler_view);
        waitFor(() -> unpaidRows.getAdapter().getItemCount() == 10);
        // 800.00 won minus the 160.00 deposit already paid gives the 640.00 total; row 1 is this
        // order because the coin order below is newer.
        assertEquals("合计：¥640.00", ((TextView) row(unpaidRows, 1).findViewById(R.id.tv_order_price)).getText().toString());
        click(row(unpaidRows, 0).findViewById(R.id.tv_pay_order));
        sure();
        pay(payDialog(unpaid), "123456");
        waitFor(() -> coin.state == OrderRoutes.CONSIGNING);
        // 200 coins from equip() minus 100 spent on the coin goods order leaves 100.
        assertEquals(100, (int) m.shopCoins.get(1));
        assertEquals("寄拍处理中…", text(open(OrderDetailActivity.class, coin), R.id.tv_order_status));
    }

    @Test
    public void aConsignedOrderGoesThroughItsAuctionAndCreditsTheIncome() throws Exception {
        Store.Member m = buyer();
        Order o = store.createGoodsOrder(m, store.goods(6), store.goods(6).skus.get(0), 1, 1); // 500 points, consigned
        OrderDetailActivity detail = open(OrderDetailActivity.class, o);
        click(detail.findViewById(R.id.tv_pay_order));
        sure();
        pay(payDialog(detail), "123456");
        // The order was paid with points, so the member's 2000.00 balance is untouched here.
        waitFor(() -> o.state == OrderRoutes.CONSIGNING);
        // A second equipped member plays the auction's winner.
        Store.Member winner = equip(store, store.addMember(newMobile(store), Store.md5("123456")));
        String token = store.login(winner);
        List<String> answers = new ArrayList<>();
        JsonResponseHandler h = recorder(answers);
        try {
            store.advance(OrderRoutes.SHIP_DELAY); // the platform makes its auction
            OrderDetailActivity ready = open(OrderDetailActivity.class, o);
            // Passing the first SHIP_DELAY created the auction and linked its id into the order.
            Catalog.Auction a = store.auction(o.auctionId);
            assertEquals("待寄拍", text(ready, R.id.tv_order_status));
            assertEquals(Store.time(a.start) + "开始寄拍", text(ready, R.id.tv_order_intro));
            assertEquals("积分寄拍 " + m.id + " 500.00", a.auctionType + " " + a.consignorId + " " + a.startPrice);
            // A second SHIP_DELAY moves the auction into its running phase.
            store.advance(OrderRoutes.SHIP_DELAY);
            assertEquals("正在寄拍", text(open(OrderDetailActivity.class, o), R.id.tv_order_status));
            a.offers.add(new Catalog.Offer(winner.id, new BigDecimal("550.00"), store.now()));
            // One 550.00 offer and an end time of now make the auction sold.
            a.end = store.now();
            OrderDetailActivity sold = open(OrderDetailActivity.class, o);
            assertEquals("寄拍完成", text(sold, R.id.tv_order_status));
            Order sale = store.order(a.orderId);
            // the winner pays, the goods ship, he confirms receipt: the consignor is paid
            HttpApi.payOrder(token, winner.id, sale.id, 0, Store.md5("123456"), "550.00", 0, 0, 0.0, h);
            waitFor(() -> answers.size() == 1);
            // Moving paidAt back by SHIP_DELAY makes the sale count as shipped, so confirming
            // receipt is allowed.
            sale.paidAt -= OrderRoutes.SHIP_DELAY;
            HttpApi.confirmReceivingGood(token, sale.id, h);
            waitFor(() -> answers.size() == 2 && sale.state == Order.DONE);
            OrderDetailActivity done = open(OrderDetailActivity.class, o);
            assertEquals("交易成功", text(done, R.id.tv_order_status));
            assertEquals("寄拍收入已入账，请到钱包中查看", text(done, R.id.tv_order_intro));
            ViewGroup rows = done.findViewById(R.id.ll_info_details_container);
            assertEquals("实际到账: ¥550", ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());
            // The consignor's 2000.00 plus the 550.00 sale price gives 2550.00.
            assertEquals(new BigDecimal("2550.00"), m.balance);
            assertEquals("寄拍收入", store.ledger.get(store.ledger.size() - 1).type);
        } finally {
            // Moves the store clock back by both advances, even when an assertion failed, so later
            // tests see the original time.
            store.advance(-2 * OrderRoutes.SHIP_DELAY);
        }
    }

    @Test
    public void aPPOrderShowsItsOwnSteps() throws Exception {
        Store.Member m = buyer();
        Catalog.Auction pp = new Catalog.Auction();
        pp.id = store.nextId();
        pp.pp = true;
        pp.name = "测试拼拍";
        pp.shopId = 1;
        pp.roomId = -1; // in no list
        pp.startPrice = pp.offerRange = pp.mktPrice = new BigDecimal("1000.00");
        pp.offers.add(new Catalog.Offer(m.id, new BigDecimal("300.00"), store.now() - 60_000));
        pp.start = store.now() - 600_000;
        pp.end = store.now() - 60_000;
        Order o;
        synchronized (store) {
            store.auctions.add(pp);
            // Reading the auction back under the lock yields its order id, because the store has
            // already settled the ended PP auction and created its order.
            o = store.order(store.auction(pp.id).orderId);
        }
        OrderPPDetailActivity a = open(OrderPPDetailActivity.class, o);
        assertEquals("待商家发货", text(a, R.id.tv_order_status));
        // The PP order was paid from the balance without any dialog: 2000.00 minus the 300.00
        // offer.
        assertEquals(new BigDecimal("1700.00"), m.balance);
        assertEquals("支付成功", store.messages.get(store.messages.size() - 1).remindTitle);
        assertEquals("成交价¥" + o.amount, text(a, R.id.tv_price));
        RecyclerView steps = a.findViewById(R.id.tv_order_step);
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("拼拍成交", ((TextView) row(steps, 0).findViewById(R.id.tv_title)).getText());
    }
}
