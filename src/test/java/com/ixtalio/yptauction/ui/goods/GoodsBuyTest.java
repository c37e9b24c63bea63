/*
 * Tests buying goods from the goods detail screen against the in-process store, driven through
 * Robolectric. The helpers build on one another: detail opens a goods item and waits for its name,
 * skuDialog waits for the card check and the member's points before tapping buy, and confirm picks
 * a SKU and quantity and then builds the ConfirmOrderActivity from the intent the dialog started.
 * Payment and row lookup come from OrderTest's static helpers. The tests read and change the
 * shared store directly (balance, SKU stock, addresses, points, card) and check order state there.
 * The stock change is undone in a finally block.
 */
package com.ixtalio.yptauction.ui.goods;

import static com.ixtalio.yptauction.ui.order.OrderTest.pay;
import static com.ixtalio.yptauction.ui.order.OrderTest.payDialog;
import static com.ixtalio.yptauction.ui.order.OrderTest.row;
import static com.ixtalio.yptauction.ui.order.OrderTest.started;
import static com.ixtalio.yptauction.ui.order.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.order.OrderTest;
import com.ixtalio.yptauction.ui.order.activity.ConfirmOrderActivity;
import com.ixtalio.yptauction.ui.order.activity.OrderDetailActivity;
import com.ixtalio.yptauction.ui.order.activity.UserPaySuccessActivity;
import com.ixtalio.yptauction.ui.setting.address.UserAddressManageActivity;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import ypt.server.Catalog;
import ypt.server.Store;
import ypt.server.Store.Order;

/** A goods item, its SKU and quantity, confirming the order and paying it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuyTest extends AppTestSupport {

    /**
     * A newly registered member with a fresh mobile and login password "123456", passed through
     * OrderTest.equip; the third test calls equip a second time to get a second address.
     */
    private Store.Member buyer() {
        return OrderTest.equip(store, loginAs(OrderTest.newMobile(store), "123456"));
    }

    /** The member's newest order. */
    private Order lastOrder(Store.Member m) {
        // The scan runs while holding the store's monitor, so the order list is read as one
        // consistent snapshot.
        synchronized (store) {
            // The loop has no end test, so the member must already have an order: it walks from
            // the newest entry backwards, and with no match it reaches get(-1), which throws.
            for (int i = store.orders.size() - 1; ; i--) {
                if (store.orders.get(i).memberId == m.id) {
                    return store.orders.get(i);
                }
            }
        }
    }

    /**
     * setup() takes the activity through create, start and resume; the goods id travels as the
     * "goodsId" int extra.
     */
    private GoodsDetailActivity detail(int goodsId) throws Exception {
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        // A non-empty name shows that the goods answer has been bound, so price and shop fields
        // can be asserted right after.
        waitFor(() -> text(a, R.id.tv_goods_name).length() > 0);
        return a;
    }

    /** 立即购买 on the detail (once the card check has answered): the SKU dialog. */
    private View skuDialog(GoodsDetailActivity a) throws Exception {
        // the card check and the member's points (personalInfo) have both answered
        waitFor(() -> (int) ReflectionHelpers.getField(a, "auctionHasCard") == 1
                && (int) ReflectionHelpers.getField(a, "userPoint") > 0);
        // Without the earlier wait, the tap could be handled before the card check or the points
        // had arrived.
        click(a.findViewById(R.id.tv_got_to_pay));
        // The SKU dialog is the DialogFragment tagged "goodsSku"; its decor view is returned so
        // that findViewById reaches the dialog's own views.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("goodsSku")).getDialog()
                .getWindow().getDecorView();
    }

    /** Picks the SKU at that position, types the quantity and confirms: the confirm screen. */
    private ConfirmOrderActivity confirm(GoodsDetailActivity a, int sku, String quantity) throws Exception {
        View dialog = skuDialog(a);
        // OrderTest.row returns the row view at that adapter position; tapping its tag selects
        // that SKU.
        click(row(dialog.findViewById(R.id.rv_sku), sku).findViewById(R.id.tv_tag));
        ((EditText) dialog.findViewById(R.id.et_amount)).setText(quantity);
        click(dialog.findViewById(R.id.tv_now_to_pay));
        // Robolectric does not launch the started activity itself, so started() takes the intent,
        // checks its class, and the screen is built from it.
        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, started(ConfirmOrderActivity.class)).setup().get();
        // Both the address and the final price arrive in answers, so the caller can submit only
        // after both are filled.
        waitFor(() -> text(c, R.id.tv_address_name).length() > 0 && text(c, R.id.tv_final_price).length() > 0);
        return c;
    }

    @Test
    public void goodsShowTheirPriceByType() throws Exception {
        // Goods 1 is priced in cash: the price carries a 元 suffix and the market price a ¥ prefix.
        GoodsDetailActivity cash = detail(1);
        assertEquals("899.00元", text(cash, R.id.tv_goods_price));
        assertEquals("¥1299.00", text(cash, R.id.tv_mkt_price));
        assertEquals("金石珠宝旗舰店", text(cash, R.id.tv_shop_name));
        // Goods 6 and goods 9 are priced in points and in 寄拍币, so the same price view shows a
        // different unit for each.
        GoodsDetailActivity points = detail(6);
        assertEquals("500积分", text(points, R.id.tv_goods_price));
        assertEquals(View.GONE, points.findViewById(R.id.tv_support_youji).getVisibility()); // consign only
        assertEquals("100寄拍币", text(detail(9), R.id.tv_goods_price));
        // buying needs a login
        click(cash.findViewById(R.id.tv_got_to_pay));
        // No member is logged in within this test, so the buy tap has to start LoginActivity
        // instead of the SKU dialog.
        started(LoginActivity.class);
    }

    @Test
    public void choosingSkuAndQuantityThenConfirmingAndPayingBuysTheGoods() throws Exception {
        Store.Member m = buyer();
        // 5000.00 is more than the 2 × 269 = 538 this order costs, so paying leaves the balance at
        // 4462.00, as asserted below.
        m.balance = new BigDecimal("5000.00");
        Catalog.Sku sku = store.goods(3).sku(303);
        // The stock is read before ordering because submitting the order lowers it by the
        // quantity.
        int stock = sku.stock;
        GoodsDetailActivity a = detail(3);
        View dialog = skuDialog(a);
        RecyclerView skus = dialog.findViewById(R.id.rv_sku);
        click(row(skus, 2).findViewById(R.id.tv_tag)); // 酒红, 12 in stock
        // The stock line follows the selected SKU, so it shows the seeded stock of SKU 303.
        assertEquals("库存 " + stock + "件", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        click(row(skus, 1).findViewById(R.id.tv_tag)); // 藏青 has none: the tap does nothing
        // The price still belongs to the row picked before, which shows that the tap on the empty
        // row changed nothing.
        assertEquals("269.0", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        EditText amount = dialog.findViewById(R.id.et_amount);
        amount.setText("99"); // above the stock: lowered to it
        assertEquals("" + stock, amount.getText().toString());
        amount.setText("2");
        click(dialog.findViewById(R.id.tv_now_to_pay));
        Intent toConfirm = started(ConfirmOrderActivity.class);
        // The SKU id goes to the confirm screen as a String extra, while the quantity goes as the
        // int extra "goods_storage".
        assertEquals("303", toConfirm.getStringExtra("skuId"));
        assertEquals(2, toConfirm.getIntExtra("goods_storage", 0));

        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, toConfirm).setup().get();
        // The final price is quantity times unit price: 2 × 269 = 538.00.
        waitFor(() -> text(c, R.id.tv_final_price).equals("538.00元"));
        // The confirm screen fills in the member's default address, whose name starts with "买家"
        // and the member id.
        assertTrue(text(c, R.id.tv_address_name).startsWith("买家" + m.id));
        click(c.findViewById(R.id.tv_confirm_order));
        // Confirming creates the order and opens the pay dialog, so the order already exists,
        // unpaid, with its stock held, before any password is typed.
        View pay = payDialog(c);
        assertEquals("¥538.00", ((TextView) pay.findViewById(R.id.tv_order_price)).getText().toString());
        Order o = lastOrder(m);
        assertEquals(Order.UNPAID, o.state);
        assertEquals(stock - 2, sku.stock);
        // Paying with the password moves the order to TO_SEND, takes 538 from the balance and
        // finishes the confirm screen.
        pay(pay, "123456");
        Intent success = started(UserPaySuccessActivity.class);
        assertEquals(o.id, success.getIntExtra("orderId", 0));
        assertTrue(c.isFinishing());
        assertEquals(Order.TO_SEND, o.state);
        assertEquals(new BigDecimal("4462.00"), m.balance);
        assertEquals("支付成功!", latestToast());
        UserPaySuccessActivity page = Robolectric.buildActivity(UserPaySuccessActivity.class, success).setup().get();
        // The success page's check-order button opens that same order's detail.
        click(page.findViewById(R.id.tv_check_order));
        assertEquals(o.id, started(OrderDetailActivity.class).getIntExtra("orderId", 0));
    }

    @Test
    public void deliveryModeAndAnAddressPickedFromTheListMakeTheOrderAndCancellingAsksFirst() throws Exception {
        Store.Member m = buyer();
        // A second equip call adds another address for the same member; it is the last one in the
        // store's list.
        OrderTest.equip(store, m); // a second address
        Store.Address other = store.addresses.get(store.addresses.size() - 1);
        // It is made non-default and given its own consignee, so the confirm screen shows it only
        // when it has been picked from the list.
        other.default_address = false;
        other.consignee = "收件人乙";
        // Goods 5 is a points item that can be consigned or mailed; SKU position 0 and quantity 1
        // are used.
        ConfirmOrderActivity c = confirm(detail(5), 0, "1"); // points goods, consigned or mailed
        assertTrue(((CheckBox) c.findViewById(R.id.ck_jipai)).isChecked()); // one piece: 寄拍 first
        click(c.findViewById(R.id.ck_youji));
        // Switching to mailing shows the price in points, 300 for this single piece.
        assertEquals("300积分", text(c, R.id.tv_final_price));
        click(c.findViewById(R.id.ll_address));
        Intent pick = started(UserAddressManageActivity.class);
        assertEquals("order", pick.getStringExtra("address_type"));
        UserAddressManageActivity list = Robolectric.buildActivity(UserAddressManageActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.timi_recycler_view);
        // The list loads both of the member's addresses before a row can be tapped.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Tapping the second row chooses it, finishes the list and hands the address back to the
        // confirm screen.
        click(row(rows, 1).findViewById(R.id.rel_address_content));
        assertTrue(list.isFinishing());
        // The address line is the consignee, two spaces, then the phone.
        assertEquals("收件人乙  " + other.phone, text(c, R.id.tv_address_name));
        click(c.findViewById(R.id.tv_confirm_order));
        View pay = payDialog(c);
        Order o = lastOrder(m);
        assertEquals(other.address_id, o.address.address_id);
        // A mailed points order is stored with the POINTS type and the 300 points it costs.
        assertEquals(Order.POINTS, o.type); // mailed
        assertEquals(300, o.points);
        // Closing the pay dialog asks for confirmation first; confirming opens the order's detail
        // and leaves the order unpaid.
        click(pay.findViewById(R.id.iv_close));
        assertEquals("是否取消支付?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sure_cancel_content)).getText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_cancel_sure));
        assertEquals(o.id, started(OrderDetailActivity.class).getIntExtra("orderId", 0));
        assertEquals(Order.UNPAID, o.state);
    }

    @Test
    public void noCardTooFewPointsOrTooLittleStockStopBuying() throws Exception {
        Store.Member m = buyer();
        // With 100 points set and goods 5 costing 300, the detail shows 100 usable points and the
        // buy tap is stopped with a toast, before any SKU dialog appears.
        m.shopPoints.put(1, 100);
        m.rewardPoints = 100;
        GoodsDetailActivity points = detail(5); // 300 points
        waitFor(() -> text(points, R.id.tv_can_use_price).equals("100"));
        click(points.findViewById(R.id.tv_got_to_pay));
        assertEquals("积分不足", latestToast());

        // the stock drops below the chosen quantity before submitting
        Catalog.Sku sku = store.goods(4).sku(401);
        int stock = sku.stock;
        // The whole stock is chosen, and then one unit is removed from the store, so the submitted
        // quantity is one more than the stock left.
        ConfirmOrderActivity c = confirm(detail(4), 0, "" + stock);
        sku.stock = stock - 1;
        try {
            click(c.findViewById(R.id.tv_confirm_order));
            waitFor(() -> "库存不足".equals(latestToast()));
            // No order is created, and the member has none at all, because the points attempt
            // above never reached the confirm screen.
            assertTrue(store.orders.stream().noneMatch(o -> o.memberId == m.id));
        } finally {
            // The store is shared, so the seeded stock is put back even when an assertion fails.
            sku.stock = stock;
        }

        // With no card number, the card check will not report a card, so skuDialog's wait would
        // never end; the dialog is read directly instead.
        m.cardNo = null;
        GoodsDetailActivity noCard = detail(1);
        click(noCard.findViewById(R.id.tv_got_to_pay));
        View dialog = ((DialogFragment) noCard.getSupportFragmentManager().findFragmentByTag("goodsSku")).getDialog()
                .getWindow().getDecorView();
        click(dialog.findViewById(R.id.tv_now_to_pay));
        // Confirming in the SKU dialog is refused with a toast asking for a bank card, and no
        // confirm screen follows.
        assertEquals("请添加银行卡!", latestToast());
    }
}
