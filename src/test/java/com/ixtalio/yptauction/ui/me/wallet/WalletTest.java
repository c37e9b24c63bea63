/*
 * Robolectric tests drive the wallet screens (home, bank card add and change, recharge, cash out,
 * balance and point transfers, account details) against the in-process Store. Each test creates
 * members straight in the Store with other or member, opens an activity, types and clicks, and
 * then checks widget texts, toasts, started intents and Store fields such as balance, card data,
 * pay password and ledger rows. Flows are chained by hand: a click makes the app start an
 * activity, started finds that intent, and the test opens it itself. Local helpers find list items
 * by text, fill the pay-password dialog fragment, and read the ledger under the Store's lock.
 */
package com.ixtalio.yptauction.ui.me.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.hb.library.tool.RxTool;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardSuccessOrFailedActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.BankManagerActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.CheckBankCardCodeActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.ChooseBankActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.ExChangeBankCardCodeActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.ExchangeBankCardActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.ExchangeBankCardSuccessOrFailedActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.RechargeActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.RechargeOrCashOutSuccessActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.TransferBalanceActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.TransferPointActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.UserAccountDetailsActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.UserCashOutActivity;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ypt.server.Store;

/** Wallet, bank card, recharge, cash out, transfers, account details. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {
    static final String ID = "110101199003074514";

    /** A new member (mobile 1370008nnnn, not logged in); with a card and pay password 123456 when card. */
    private Store.Member other(boolean card, String balance) {
        // The mobile is "1370008" plus the member count padded to four digits, so with 12 members
        // the new one is 13700080012; the stored password is the MD5 of abc123, which member()
        // logs in with.
        Store.Member m = store.addMember(String.format("1370008%04d", store.members.size()), RxTool.Md5("abc123"));
        // Built from the string, so "1234.5" keeps scale 1 and screens must format it themselves.
        m.balance = new BigDecimal(balance);
        if (card) {
            m.hldName = "王芳";
            m.cerNum = ID;
            // The card number ends in the last digit of the member id, so id 27 gives
            // 62220212345600017.
            m.cardNo = "6222021234560001" + m.id % 10;
            m.bankName = "中国工商银行";
            m.bankNumber = "102";
            m.tel = m.mobile;
            // Stored as the MD5 of 123456, the password the tests type into the pay dialog.
            m.payPwd = RxTool.Md5("123456");
        }
        return m;
    }

    /** Like other(), logged in. */
    private Store.Member member(boolean card, String balance) {
        Store.Member m = other(card, balance);
        // Logs in with the plain password whose MD5 other() stored, making this the current
        // session member.
        loginAs(m.mobile, "abc123");
        return m;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives create, start and resume; no controller is kept, so these screens can't be
        // paused later.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the app starts this screen (other starts on the way are passed over). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda hand the matching intent out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Each poll drains the queue of started intents; intents for other classes are
            // consumed and dropped, so a later started() call cannot find them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText on the EditText fires the screen's text watchers at once, so fee texts and button
     * states update before the next line.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void layOut(RecyclerView list) throws InterruptedException {
        // Waits for a non-empty adapter, then measures and lays out at exactly 1080 x 1920 so row
        // views exist for lookup and clicks; rows that would fall below that height are not
        // attached.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Clicks the first clickable view holding (or above) the text in the list. */
    private static void clickItem(RecyclerView list, String text) throws InterruptedException {
        layOut(list);
        List<View> views = new ArrayList<>();
        views.add(list);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    views.add(((ViewGroup) v).getChildAt(c));
                }
            } else if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                // Climbs from the matching text to the nearest view with a click listener, which
                // may be the text view itself.
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                click(v);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Picks the bank in ChooseBankActivity as tv_bank_name of the screen opens it. */
    private void chooseBank(Activity screen, String bank) throws InterruptedException {
        // Tapping the bank name starts the chooser; the picked name must come back on the screen
        // and the chooser must be finishing.
        click(screen.findViewById(R.id.tv_bank_name));
        ChooseBankActivity choose = open(ChooseBankActivity.class, started(ChooseBankActivity.class));
        clickItem(choose.findViewById(R.id.timi_recycler_view), bank);
        waitFor(() -> bank.equals(text(screen, R.id.tv_bank_name)));
        assertTrue(choose.isFinishing());
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and a dismissed one counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    /** The password dialog fragment of the screen, after typing the pay password and tapping 确定. */
    private static Dialog payWith(FragmentActivity a, String tag, String password) throws InterruptedException {
        // The dialog fragment is added asynchronously under the given tag; the password is typed
        // into its dialog's et_pwd and tv_sure is tapped, and the dialog is returned so a caller
        // can close it.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        type(d.getWindow().getDecorView(), R.id.et_pwd, password);
        click(d.findViewById(R.id.tv_sure));
        return d;
    }

    private List<String> ledger(Store.Member m, Store.Account account) {
        List<String> rows = new ArrayList<>();
        synchronized (store) {
            for (Store.LedgerRow r : store.ledger) {
                if (r.memberId == m.id && r.account == account) {
                    rows.add(r.type + " " + r.amount.toPlainString());
                }
            }
        }
        return rows;
    }

    // ---- 6.1 wallet home --------------------------------------------------------------------

    @Test
    public void walletShowsBalanceAndFrozenAndOpensItsEntries() throws Exception {
        // A balance of 1234.5 shows as 1234.50 and frozen 20.00 as ¥20.00.
        Store.Member m = member(true, "1234.5");
        m.frozen = new BigDecimal("20.00");
        UserWalletManagerActivity w = open(UserWalletManagerActivity.class, new Intent());
        waitFor(() -> text(w, R.id.tv_balance).equals("1234.50") && text(w, R.id.tv_dongjie).equals("¥20.00"));
        click(w.findViewById(R.id.tv_recharge));
        started(RechargeActivity.class);
        click(w.findViewById(R.id.tv_bank_card_manager));
        // The bank-card screen receives the balance as the string extra "1234.50", the same text
        // the wallet shows.
        assertEquals("1234.50", started(BankManagerActivity.class).getStringExtra("balance"));
    }

    @Test
    public void withoutACardEveryEntryAsksForOneAndErrorMsgBlocks() throws Exception {
        member(false, "0");
        UserWalletManagerActivity w = open(UserWalletManagerActivity.class, new Intent());
        // With no card, the wallet shows the add-card dialog on its own when opened; confirming it
        // starts AddBankCardActivity.
        waitFor(() -> shownDialog() != null);
        assertEquals("为了不影响后续竞拍，请先添加银行卡。",
                ((TextView) shownDialog().findViewById(R.id.sure_cancel_content)).getText().toString());
        click(shownDialog().findViewById(R.id.sure_cancel_sure));
        started(AddBankCardActivity.class);
        // Cash out without a card brings the dialog back and starts nothing; the add-card intent
        // was already drained by started() above.
        click(w.findViewById(R.id.tv_cash_out));
        assertTrue(shownDialog() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a card without a pay password: the server's error_msg is shown instead of the screen
        Store.Member m = member(true, "10");
        m.payPwd = null;
        UserWalletManagerActivity w2 = open(UserWalletManagerActivity.class, new Intent());
        waitFor(() -> text(w2, R.id.tv_balance).equals("10.00"));
        click(w2.findViewById(R.id.tv_cash_out));
        assertEquals("请先设置支付密码", ((TextView) shownDialog().findViewById(R.id.sure_cancel_content)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- 6.2 / 6.3 / 6.5 add a bank card -------------------------------------------------------

    private AddBankCardActivity fillCard(Store.Member m, String id, String card, String pwd, String again) throws Exception {
        // Opens a fresh form on each call, picks 招商银行 and fills every field, reusing the member's
        // mobile as the reserved phone, then taps next.
        AddBankCardActivity add = open(AddBankCardActivity.class, new Intent());
        chooseBank(add, "招商银行");
        type(add.getWindow().getDecorView(), R.id.et_name, "赵六");
        type(add.getWindow().getDecorView(), R.id.et_user_id, id);
        type(add.getWindow().getDecorView(), R.id.et_bank_code, card);
        type(add.getWindow().getDecorView(), R.id.et_phone, m.mobile);
        type(add.getWindow().getDecorView(), R.id.et_password, pwd);
        type(add.getWindow().getDecorView(), R.id.et_password_again, again);
        click(add.findViewById(R.id.tv_next));
        return add;
    }

    @Test
    public void addingACardOpensTheAccountWithThePayPassword() throws Exception {
        Store.Member m = member(false, "0");
        // On success the Store records the card, the bank picked in the chooser with its number,
        // and the MD5 of the typed pay password.
        fillCard(m, ID, "6225880012345678", "654321", "654321");
        Intent result = started(AddBankCardSuccessOrFailedActivity.class);
        assertEquals("成功", result.getStringExtra("type"));
        assertEquals("6225880012345678", m.cardNo);
        assertEquals("招商银行", m.bankName);
        assertEquals("308", m.bankNumber);
        assertEquals(RxTool.Md5("654321"), m.payPwd);
        AddBankCardSuccessOrFailedActivity page = open(AddBankCardSuccessOrFailedActivity.class, result);
        assertEquals("绑卡成功", text(page, R.id.tv_success));
        assertEquals("返回钱包", text(page, R.id.tv_back_home));
        click(page.findViewById(R.id.tv_back_home));
        // On the success page 返回钱包 finishes the page.
        assertTrue(page.isFinishing());

        // a second card is refused: the failure page shows why and 重新绑卡 opens the form again
        fillCard(m, ID, "6225880012345679", "654321", "654321");
        Intent failed = started(AddBankCardSuccessOrFailedActivity.class);
        assertEquals("6225880012345678", m.cardNo);
        AddBankCardSuccessOrFailedActivity page2 = open(AddBankCardSuccessOrFailedActivity.class, failed);
        assertEquals("绑卡失败", text(page2, R.id.tv_success));
        assertEquals("已绑定银行卡，请勿重复开户", text(page2, R.id.tv_failed_reason));
        click(page2.findViewById(R.id.tv_back_home));
        // On the failure page the same button starts the add-card form again.
        started(AddBankCardActivity.class);
    }

    @Test
    public void aBadIdShortCardOrUnequalPasswordsAreToldBeforeAnyCall() throws Exception {
        Store.Member m = member(false, "0");
        // Each of the three bad inputs (id with a different last character, 14-digit card,
        // passwords that differ) gets its toast before any request is made.
        fillCard(m, "110101199003074515", "6225880012345678", "654321", "654321");
        assertEquals("请输入正确身份证号", latestToast());
        fillCard(m, ID, "62258800123456", "654321", "654321");
        assertEquals("输入正确储蓄卡号", latestToast());
        fillCard(m, ID, "6225880012345678", "654321", "654322");
        assertEquals("新密码与确认密码不一致,请确认", latestToast());
        // After all three attempts the member still has no card and no pay password.
        assertFalse(m.hasCard());
        assertNull(m.payPwd);
    }

    // ---- 6.4 add-card SMS code ----------------------------------------------------------------

    @Test
    public void theAddCardCodeScreenOpensTheAccountWithTheSmsCode() throws Exception {
        Store.Member m = member(false, "0");
        // The extras carry the account data the code screen submits; payPwd is already MD5-hashed
        // here.
        Intent extras = new Intent().putExtra("bnkId", "104").putExtra("acctNum", "6216600012345670")
                .putExtra("hldName", "赵六").putExtra("cerNum", ID).putExtra("telNum", m.mobile)
                .putExtra("payPwd", RxTool.Md5("112233"));
        // sendSms issues a code for the mobile and returns it to the test.
        String code = store.sendSms(m.mobile); // as openAccountApply sends it to the reserved phone
        CheckBankCardCodeActivity wrong = open(CheckBankCardCodeActivity.class, extras);
        // The reserved phone is masked as first three digits, four stars, from the eighth digit
        // on, so 13700080005 becomes 137****0005.
        assertEquals("验证码已下发至预留手机号" + m.mobile.substring(0, 3) + "****" + m.mobile.substring(7), text(wrong, R.id.tv_phone));
        // The wrong code always differs from the real one: 222222 when the code is 111111,
        // otherwise 111111.
        type(wrong.getWindow().getDecorView(), R.id.et_pwd, code.equals("111111") ? "222222" : "111111");
        click(wrong.findViewById(R.id.tv_submit));
        // A wrong code opens the result page with the Store's message in errorMsg and stores no
        // card.
        Intent failed = started(AddBankCardSuccessOrFailedActivity.class);
        assertEquals("验证码错误", failed.getStringExtra("errorMsg"));
        assertFalse(m.hasCard());

        // A second screen with the same extras and the right code succeeds, so the failed try left
        // the code valid.
        CheckBankCardCodeActivity right = open(CheckBankCardCodeActivity.class, extras);
        type(right.getWindow().getDecorView(), R.id.et_pwd, code);
        click(right.findViewById(R.id.tv_submit));
        assertEquals("成功", started(AddBankCardSuccessOrFailedActivity.class).getStringExtra("type"));
        assertEquals("6216600012345670", m.cardNo);
        assertEquals("中国银行", m.bankName);
        assertEquals(RxTool.Md5("112233"), m.payPwd);
    }

    // ---- 6.6 bank card management, change of card ---------------------------------------------

    @Test
    public void theCardIsChangedWithTheSmsCodeSentToTheNewPhoneOnlyWithoutABalance() throws Exception {
        Store.Member m = member(true, "0");
        // The balance comes from the extra, not the Store: with "100.00" the change is blocked by
        // a dialog and nothing starts.
        BankManagerActivity held = open(BankManagerActivity.class, new Intent().putExtra("balance", "100.00"));
        waitFor(() -> !text(held, R.id.tv_bank_code).isEmpty());
        click(held.findViewById(R.id.tv_exchange_bank_card));
        assertEquals("当前账户存在余额，暂不能更换银行卡。",
                ((TextView) shownDialog().findViewById(R.id.sure_content)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        BankManagerActivity manager = open(BankManagerActivity.class, new Intent().putExtra("balance", "0.00"));
        // The card shows as three star groups and the last four digits of the stored number.
        waitFor(() -> text(manager, R.id.tv_bank_code).equals("**** **** **** " + m.cardNo.substring(m.cardNo.length() - 4)));
        assertEquals("中国工商银行", text(manager, R.id.tv_bank_name));
        click(manager.findViewById(R.id.tv_exchange_bank_card));
        ExchangeBankCardActivity exchange = open(ExchangeBankCardActivity.class, started(ExchangeBankCardActivity.class));
        // Name and id come from the held card; only the bank, card number and phone are entered.
        assertEquals("王芳", text(exchange, R.id.tv_name));
        assertEquals(ID, text(exchange, R.id.tv_user_id));
        chooseBank(exchange, "中国银行");
        type(exchange.getWindow().getDecorView(), R.id.et_bank_code, "6216600012345678");
        type(exchange.getWindow().getDecorView(), R.id.et_phone, "13912345678");
        click(exchange.findViewById(R.id.tv_next));
        ExChangeBankCardCodeActivity code = open(ExChangeBankCardCodeActivity.class, started(ExChangeBankCardCodeActivity.class));
        // lastSms reads the code sent to the new phone, so the code must go there and not to the
        // old tel.
        type(code.getWindow().getDecorView(), R.id.et_pwd, store.lastSms("13912345678"));
        click(code.findViewById(R.id.tv_submit));
        Intent result = started(ExchangeBankCardSuccessOrFailedActivity.class);
        assertEquals("6216600012345678", m.cardNo);
        assertEquals("中国银行", m.bankName);
        assertEquals("13912345678", m.tel);
        assertEquals("换绑成功", text(open(ExchangeBankCardSuccessOrFailedActivity.class, result), R.id.tv_success));
    }

    // ---- 6.7 recharge ----------------------------------------------------------------------------

    @Test
    public void rechargeShowsThePlatformAccountToTransferToAndCopiesIt() throws Exception {
        member(true, "88");
        RechargeActivity r = open(RechargeActivity.class, new Intent());
        // The platform account arrives asynchronously; the other fields are checked once it shows.
        waitFor(() -> text(r, R.id.tv_bank_no).equals("6222020200112233445"));
        assertEquals("中国工商银行北京分行营业部", text(r, R.id.tv_bank_name));
        assertEquals("账户余额：88.00", text(r, R.id.tv_my_money));
        click(r.findViewById(R.id.tv_copy));
        assertEquals("复制成功", latestToast());
        ClipboardManager clip = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the account number as the first item of the primary clip.
        assertEquals("6222020200112233445", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- 6.8 / 6.11 cash out ----------------------------------------------------------------------

    @Test
    public void cashOutTakesTheFeeAtLeastTheMinimumAndChecksThePayPassword() throws Exception {
        Store.Member m = member(true, "1000");
        UserCashOutActivity c = open(UserCashOutActivity.class, new Intent());
        View sure = c.findViewById(R.id.tv_sure);
        // Waits for the balance to load before any typing.
        waitFor(() -> text(c, R.id.tv_my_account_money).equals("账户余额：¥1000.00"));
        // below the minimum fee (2) nothing can be cashed out: waits for the fee rule to arrive
        waitFor(() -> {
            type(c.getWindow().getDecorView(), R.id.et_input_money, "1.5");
            return !sure.isEnabled();
        });
        type(c.getWindow().getDecorView(), R.id.et_input_money, "1000");
        // 1000 x 0.5 % = 5.00.
        assertEquals("手续费：¥5.00", text(c, R.id.tv_service_charge)); // 0.5 %
        type(c.getWindow().getDecorView(), R.id.et_input_money, "400");
        // 400 x 0.5 % is exactly 2, and the minimum is shown as "¥2.0", a different format from
        // "¥5.00".
        assertEquals("手续费：¥2.0", text(c, R.id.tv_service_charge)); // 0.5 % is the minimum
        type(c.getWindow().getDecorView(), R.id.et_input_money, "100");
        assertEquals("手续费：¥2.0", text(c, R.id.tv_service_charge)); // 0.5 % is below it
        assertTrue(sure.isEnabled());
        click(sure);
        // 100 minus the 2 fee gives 98.00 paid out.
        assertEquals("需扣除手续费¥2.0，实际到账¥98.00",
                ((TextView) shownDialog().findViewById(R.id.sure_cancel_content)).getText().toString());
        click(shownDialog().findViewById(R.id.sure_cancel_sure));

        payWith(c, "cashout", "111111");
        waitFor(() -> "支付密码错误".equals(latestToast()));
        // compareTo ignores scale, so 1000 equals the stored balance whatever its scale; a wrong
        // password changes nothing.
        assertEquals(0, new BigDecimal("1000").compareTo(m.balance));
        // The same "cashout" dialog fragment is found again for the second try.
        payWith(c, "cashout", "123456");
        Intent result = started(RechargeOrCashOutSuccessActivity.class);
        assertEquals("98.0", result.getStringExtra("price"));
        // 1000 minus 100 leaves 900.00; the ledger holds the payout and the fee as two rows, in
        // that order.
        assertEquals(new BigDecimal("900.00"), m.balance);
        assertEquals(List.of("提现 -98.00", "提现手续费 -2.00"), ledger(m, Store.Account.BALANCE));
        RechargeOrCashOutSuccessActivity page = open(RechargeOrCashOutSuccessActivity.class, result);
        assertEquals("提现处理中", text(page, R.id.tv_success));
        assertEquals("¥98.00", text(page, R.id.tv_price));
        assertTrue(text(page, R.id.tv_cash_intro).contains("已扣除手续费¥2.00"));
        assertEquals("继续提现", text(page, R.id.tv_check_order));
    }

    // ---- 6.9 / 6.10 / 6.11 transfers ------------------------------------------------------------

    @Test
    public void balanceGoesToAnotherMemberNotToOneselfNorAboveTheBalance() throws Exception {
        // The recipient is created first; both mobiles come from the member count, so the order
        // fixes them.
        Store.Member to = other(false, "0");
        Store.Member m = member(true, "300");
        TransferBalanceActivity t = open(TransferBalanceActivity.class, new Intent());
        View root = t.getWindow().getDecorView();
        waitFor(() -> text(t, R.id.tv_my_account_point).equals("账户余额：¥300.00"));
        // Sending to one's own mobile is refused by toast.
        type(root, R.id.et_number, m.mobile);
        type(root, R.id.et_input, "."); // a lone point is no amount yet
        assertFalse(t.findViewById(R.id.tv_sure).isEnabled());
        type(root, R.id.et_input, "10");
        click(t.findViewById(R.id.tv_sure));
        assertEquals("不能转赠自己！", latestToast());
        type(root, R.id.et_number, to.mobile);
        // 300.01 exceeds the 300 balance and is refused before any dialog.
        type(root, R.id.et_input, "300.01");
        click(t.findViewById(R.id.tv_sure));
        assertEquals("赠送余额已超出！", latestToast());
        // An unknown mobile passes the screen's checks, so the pay dialog opens and the Store
        // answers that the user does not exist; the dialog is then closed.
        type(root, R.id.et_number, "13700089999"); // nobody
        type(root, R.id.et_input, "120.5");
        click(t.findViewById(R.id.tv_sure));
        Dialog psw = payWith(t, "transferbalance", "123456");
        waitFor(() -> "该用户不存在".equals(latestToast()));
        click(psw.findViewById(R.id.iv_close_menu));

        // The amount 120.5 is still in its field from before.
        type(root, R.id.et_number, to.mobile);
        click(t.findViewById(R.id.tv_sure));
        payWith(t, "transferbalance", "123456");
        Intent result = started(RechargeOrCashOutSuccessActivity.class);
        // 300 - 120.5 = 179.50 stays; the recipient gets 120.50, each side gets one ledger row,
        // and the last message goes to the recipient.
        assertEquals(new BigDecimal("179.50"), m.balance);
        assertEquals(new BigDecimal("120.50"), to.balance);
        assertEquals(List.of("转账 -120.50"), ledger(m, Store.Account.BALANCE));
        assertEquals(List.of("转账 120.50"), ledger(to, Store.Account.BALANCE));
        assertTrue(store.messages.get(store.messages.size() - 1).memberId == to.id);
        RechargeOrCashOutSuccessActivity page = open(RechargeOrCashOutSuccessActivity.class, result);
        assertEquals("已成功赠送给用户" + to.mobile, text(page, R.id.tv_success));
        assertEquals("¥120.50", text(page, R.id.tv_price));
    }

    @Test
    public void pointsGoToAnotherMemberFromTheShopsInTurn() throws Exception {
        Store.Member to = other(false, "0");
        Store.Member m = member(true, "0");
        // The points sit in shops 1 (50) and 3 (30); rewardPoints holds their sum, 80.
        m.shopPoints.put(1, 50);
        m.shopPoints.put(3, 30);
        m.rewardPoints = 80;
        // The remaining points shown come from the "point" extra, not from the Store.
        TransferPointActivity t = open(TransferPointActivity.class, new Intent().putExtra("point", 80));
        assertEquals("剩余积分：80", text(t, R.id.tv_my_account_point));
        type(t.getWindow().getDecorView(), R.id.et_number, to.mobile);
        type(t.getWindow().getDecorView(), R.id.et_input, "60");
        click(t.findViewById(R.id.tv_sure));
        payWith(t, "transferpoint", "123456");
        Intent result = started(RechargeOrCashOutSuccessActivity.class);
        // 60 is taken from shop 1 first (50 to 0), then 10 from shop 3 (30 to 20), leaving 20; the
        // recipient gets 60, and its shop 3 entry holds the 10 from there.
        assertEquals(20, m.rewardPoints);
        assertEquals(Integer.valueOf(0), m.shopPoints.get(1));
        assertEquals(Integer.valueOf(20), m.shopPoints.get(3));
        assertEquals(60, to.rewardPoints);
        assertEquals(Integer.valueOf(10), to.shopPoints.get(3));
        RechargeOrCashOutSuccessActivity page = open(RechargeOrCashOutSuccessActivity.class, result);
        assertEquals("60积分", text(page, R.id.tv_price));
        assertEquals("继续赠送", text(page, R.id.tv_check_order));
    }

    // ---- 6.12 account details ----------------------------------------------------------------------

    @Test
    public void accountDetailsFilterByDayAndKindAndPage() throws Exception {
        Store.Member m = member(true, "0");
        // 11 credits of 10 plus 2 debits give the member 13 ledger rows.
        for (int i = 0; i < 11; i++) {
            store.credit(m, Store.Account.BALANCE, new BigDecimal("10"), 0, "充值", "银行转账");
        }
        store.debit(m, Store.Account.BALANCE, new BigDecimal("5"), 0, "转账", "转赠给138****0002");
        store.debit(m, Store.Account.BALANCE, new BigDecimal("20"), 0, "提现", "中国工商银行(0001)");
        UserAccountDetailsActivity a = open(UserAccountDetailsActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rv_hx);
        click(a.findViewById(R.id.rel_choose));
        Dialog filter = shownDialog();
        RecyclerView kinds = filter.findViewById(R.id.recycle_view);
        // Four kinds, as the trailing comment lists.
        waitFor(() -> kinds.getAdapter().getItemCount() == 4); // 全部,充值,转账,提现

        // the picked day (the picker opens on today): the 提现 of the day before is not listed
        click(filter.findViewById(R.id.tv_check_time));
        click(shownDialog().findViewById(R.id.tv_finish));
        String day = ((TextView) filter.findViewById(R.id.tv_check_time)).getText().toString();
        // Noon of the picked day in local time; this member's 提现 row moves to the day before and
        // every other row of theirs to that noon, while other members' rows keep their times.
        long noon = new SimpleDateFormat("yyyy/MM/dd").parse(day).getTime() + 12 * 3600_000L;
        synchronized (store) {
            for (Store.LedgerRow r : store.ledger) {
                r.time = r.memberId != m.id ? r.time : r.type.equals("提现") ? noon - 24 * 3600_000L : noon;
            }
        }
        click(filter.findViewById(R.id.tv_sure));
        assertEquals(day + " - 全部", text(a, R.id.tv_choose_text));
        // 12 rows fall on the day (11 credits and the transfer); the first page holds 10 and
        // loading more brings the other 2.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) a.findViewById(R.id.home_refresh)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // all days, kind 提现 only
        click(a.findViewById(R.id.rel_choose));
        // tv_all clears the day, so with kind 提现 only the 20 debit is listed, shown as -20.00 with
        // its remark.
        click(filter.findViewById(R.id.tv_all));
        clickItem(kinds, "提现");
        click(filter.findViewById(R.id.tv_sure));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("-20.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("中国工商银行(0001)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_num)).getText().toString());
    }
}
