/*
 * Robolectric tests for the settings area: version, about, service line and logout, the password
 * hub, changing and resetting login and pay passwords, and the address list and form. Activities
 * are built directly from intents taken off the started-activity queue; started() asserts that the
 * very next queued intent has the expected class, so each click that starts a screen must be
 * followed by its started() call in the same order. Members are logged in through loginAs and then
 * edited in the store, withCard adding a card, an ID number and a pay password. Address tests
 * reload the list by pausing and resuming its controller and read the store's addresses under its
 * lock.
 */
package com.ixtalio.yptauction.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.RxTool;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.setting.address.UserAddressManageActivity;
import com.ixtalio.yptauction.ui.setting.address.activity.AddOrEditAddressActivity;
import com.ixtalio.yptauction.ui.setting.address.bean.GetMyAddressListBean;
import com.ixtalio.yptauction.ui.setting.password.UserPasswordManagerActivity;
import com.ixtalio.yptauction.ui.setting.password.activity.ChangeLoginPwdActivity;
import com.ixtalio.yptauction.ui.setting.password.activity.ChangePayPwdActivity;
import com.ixtalio.yptauction.ui.setting.password.activity.ResetPayPasswordActivity;
import com.ixtalio.yptauction.ui.setting.password.activity.ResetPayPasswordFinishActivity;
import com.ixtalio.yptauction.ui.webview.activity.TimiAgreementWebViewActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import ypt.server.Store;

/** Settings, about, passwords, addresses. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTestSupport {

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume, so network loads begin before the screen is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The address list in the mode given, reloaded (onResume) by back(). */
    static ActivityController<UserAddressManageActivity> addressList(String type) {
        // Keeps the controller, not just the activity, so back() can later pause and resume the
        // same screen.
        return Robolectric.buildActivity(UserAddressManageActivity.class, new Intent().putExtra("address_type", type)).setup();
    }

    /** Comes back to the list: pause and resume reload it. */
    static void back(ActivityController<?> screen) {
        screen.pause().resume();
    }

    /** The next activity started, which must be the expected one. */
    public static Intent started(Class<?> expected) {
        // Reads only one intent: if another activity was started first, the class assertion fails.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A click on a view BaseActivity.onClick handles: it drops clicks within 1 s of the previous
     * one by System.currentTimeMillis, which the looper's clock does not move.
     */
    public static void widgetClick(View view) throws InterruptedException {
        Thread.sleep(1000);
        click(view);
    }

    /** Lays the list out so its rows exist as child views. */
    public static void laidOut(RecyclerView rows) {
        // Both measure specs are 0, which is UNSPECIFIED, and the fixed 1000 by 2000 layout gives
        // the rows room to become child views for getChildAt.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
    }

    /** Taps 确认 in the RxDialogSureCancel on screen. */
    static void sure() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_cancel_sure));
    }

    /** A new member with a bank card (ID number below) and the pay password 123456. */
    Store.Member withCard(String mobile) {
        // The pay password is hashed with RxTool.Md5, the same form the tests later compare
        // through store.checkPayPassword. Every member made here gets the same card and ID number.
        Store.Member m = loginAs(mobile, "login123");
        m.cardNo = "6222020000000000001";
        m.cerNum = "110101199003074514";
        m.payPwd = RxTool.Md5("123456");
        return m;
    }

    @Test
    public void settingsShowTheVersionAboutServiceAndLogOut() throws Exception {
        loginAs("13710000001", "login123");
        // Without this permission the confirm tap in the phone dialog could not start the tel:
        // intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SettingActivity setting = open(SettingActivity.class, new Intent());
        assertEquals("1.0.0", text(setting, R.id.tv_version));
        click(setting.findViewById(R.id.rel_version));
        waitFor(() -> "当前版本为最新版本!".equals(latestToast()));
        click(setting.findViewById(R.id.tv_service_agreement));
        assertEquals("14", started(TimiAgreementWebViewActivity.class).getStringExtra("urlId"));
        click(setting.findViewById(R.id.tv_about_us));
        AboutActivity about = open(AboutActivity.class, started(AboutActivity.class));
        assertEquals("版本1.0.0", text(about, R.id.tv_version));

        click(setting.findViewById(R.id.tv_phone));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("400-000-0000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sure_cancel_content)).getText().toString());
        sure();
        // Uses the activity's own shadow because the dial intent has data but no component class
        // for started() to check.
        assertEquals("tel:400-000-0000", shadowOf(setting).getNextStartedActivity().getData().toString());

        click(setting.findViewById(R.id.tv_login_out));
        sure();
        Intent main = started(MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertFalse(MyApplication.getInstance().isLogin());
        // Logging out clears the stored uid and token as well as the application's login flag.
        assertEquals(0, RxSPTool.getInt(setting, "uid"));
        assertEquals("", RxSPTool.getString(setting, "access_token"));
    }

    /** The password hub once isOpenAccount has answered. */
    static UserPasswordManagerActivity passwordHub() throws InterruptedException {
        UserPasswordManagerActivity hub = open(UserPasswordManagerActivity.class, new Intent());
        // Returns only once no OkHttp call is running, that is when the account check has answered
        // and the hub knows whether a card exists.
        waitFor(() -> HttpApi.timiOkHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        return hub;
    }

    @Test
    public void thePasswordHubAsksForACardBeforePayPasswords() throws Exception {
        loginAs("13710000002", "login123");
        UserPasswordManagerActivity hub = passwordHub();
        // The member has no card yet, so the pay-password entry shows a dialog instead of a
        // screen.
        click(hub.findViewById(R.id.tv_change_pay_pwd));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先添加银行卡", ((TextView) dialog.findViewById(R.id.sure_cancel_content)).getText().toString());
        // Changing the login password needs no card and opens its screen directly.
        click(hub.findViewById(R.id.tv_change_login_pwd));
        started(ChangeLoginPwdActivity.class);

        // A new member with a card is logged in, and a fresh hub is opened so it checks the
        // account again.
        withCard("13710000008");
        hub = passwordHub();
        click(hub.findViewById(R.id.tv_change_pay_pwd));
        started(ChangePayPwdActivity.class);
        click(hub.findViewById(R.id.tv_reset_pay_pwd));
        started(ResetPayPasswordActivity.class);
    }

    @Test
    public void changingTheLoginPasswordChecksTheOldOneAndLogsOut() throws Exception {
        Store.Member m = loginAs("13710000003", "login123");
        ChangeLoginPwdActivity screen = open(ChangeLoginPwdActivity.class, new Intent());
        type(screen, R.id.et_old_password, "wrong12");
        type(screen, R.id.et_new_password, "newpass1");
        type(screen, R.id.et_new_password_again, "newpass1");
        click(screen.findViewById(R.id.tv_save));
        waitFor(() -> "原密码错误".equals(latestToast()));
        // The refused change leaves the stored hash of the old password in place.
        assertEquals(RxTool.Md5("login123"), m.password);

        type(screen, R.id.et_old_password, "login123");
        click(screen.findViewById(R.id.tv_save));
        waitFor(() -> "修改成功".equals(latestToast()));
        assertEquals(RxTool.Md5("newpass1"), m.password);
        // A successful change logs the member out and restarts the main screen in a new, cleared
        // task.
        assertFalse(MyApplication.getInstance().isLogin());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started(MainActivity.class).getFlags());
    }

    @Test
    public void changingThePayPasswordChecksTheOriginal() throws Exception {
        Store.Member m = withCard("13710000004");
        ChangePayPwdActivity screen = open(ChangePayPwdActivity.class, new Intent());
        type(screen, R.id.et_old_password, "654321");
        type(screen, R.id.et_new_password, "222333");
        type(screen, R.id.et_new_password_again, "222333");
        click(screen.findViewById(R.id.tv_save));
        waitFor(() -> "原密码不正确!".equals(latestToast()));
        type(screen, R.id.et_old_password, "123456");
        click(screen.findViewById(R.id.tv_save));
        // Success finishes the screen before the toast is read.
        waitFor(screen::isFinishing);
        assertEquals("修改成功", latestToast());
        assertTrue(store.checkPayPassword(m, RxTool.Md5("222333")));
    }

    @Test
    public void resettingThePayPasswordNeedsTheSmsCodeAndTheIdNumber() throws Exception {
        Store.Member m = withCard("13710000005");
        ResetPayPasswordActivity screen = open(ResetPayPasswordActivity.class, new Intent());
        assertEquals("13710000005", text(screen, R.id.tv_user_phone));
        click(screen.findViewById(R.id.tv_send_code));
        waitFor(() -> store.lastSms("13710000005") != null);
        String code = store.lastSms("13710000005");
        type(screen, R.id.et_user_id, m.cerNum);
        // Picks a code that surely differs from the real one: if the real code is "111111" it
        // types "222222", otherwise "111111".
        type(screen, R.id.et_verify_code, code.equals("111111") ? "222222" : "111111");
        click(screen.findViewById(R.id.tv_next));
        waitFor(() -> "验证码错误".equals(latestToast()));
        // A wrong code keeps the member on the reset screen.
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_verify_code, code);
        click(screen.findViewById(R.id.tv_next));
        waitFor(screen::isFinishing);
        // reset: the pay password is now the mobile's last six digits, as the finish page says
        assertTrue(store.checkPayPassword(m, RxTool.Md5("000005")));
        ResetPayPasswordFinishActivity done = open(ResetPayPasswordFinishActivity.class, started(ResetPayPasswordFinishActivity.class));
        assertEquals("支付密码重置成功\n新的支付密码为手机号后六位", text(done, R.id.tv_success));
        click(done.findViewById(R.id.tv_finish));
        assertTrue(done.isFinishing());
    }

    /** Fills the address form; the region is the picker's first entry (北京市 北京市 东城区). */
    static void fillAddress(AddOrEditAddressActivity form, String name, String detail) throws InterruptedException {
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, "13912345678");
        click(form.findViewById(R.id.ll_choose_address));
        // Confirms the city picker without scrolling, which takes its first entry.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_sure));
        type(form, R.id.tv_detail, detail);
    }

    List<Store.Address> addresses(Store.Member m) {
        List<Store.Address> list = new ArrayList<>();
        // Reads the shared address list under the store's lock, keeping the store's insertion
        // order.
        synchronized (store) {
            for (Store.Address a : store.addresses) {
                if (a.member_id == m.id) list.add(a);
            }
        }
        return list;
    }

    /** Adds an address through the list's 新增 button. */
    void addThroughList(UserAddressManageActivity list, String name, String detail) throws Exception {
        click(list.findViewById(R.id.tv_add_address));
        AddOrEditAddressActivity form = open(AddOrEditAddressActivity.class, started(AddOrEditAddressActivity.class));
        fillAddress(form, name, detail);
        widgetClick(form.findViewById(R.id.tv_save));
        // Waits for the form to finish, which happens only after the save answer arrived.
        waitFor(form::isFinishing);
        assertEquals("保存成功", latestToast());
    }

    /**
     * EventBus subscriber that keeps the last address posted with the list's pick tag.
     */
    public static class Chosen {
        GetMyAddressListBean.DataBean address;

        @Subscriber(tag = "CHOOSE_ADDRESS_RESULT_CODE")
        public void chosen(GetMyAddressListBean.DataBean address) {
            this.address = address;
        }
    }

    @Test
    public void addressesAreAddedEditedAndPickedForAnOrder() throws Exception {
        Store.Member m = loginAs("13710000006", "login123");
        ActivityController<UserAddressManageActivity> listCtl = addressList("setting");
        UserAddressManageActivity list = listCtl.get();
        // A member without addresses sees the error view instead of the list.
        waitFor(() -> list.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.tv_add_address));
        Intent first = started(AddOrEditAddressActivity.class);
        // The list tells the form there is no address yet, so the form forces the first one to be
        // default: checked and not changeable.
        assertFalse(first.getBooleanExtra("hasAddress", true));
        AddOrEditAddressActivity form = open(AddOrEditAddressActivity.class, first);
        CheckBox isDefault = form.findViewById(R.id.ck_setting_default_add_address);
        assertTrue(isDefault.isChecked());
        assertFalse(isDefault.isEnabled());
        fillAddress(form, "王 小明", "长安街1号 2单元");
        // The picker writes the region as province-city-area with a trailing space.
        assertEquals("北京市-北京市-东城区 ", text(form, R.id.tv_address));
        widgetClick(form.findViewById(R.id.tv_save));
        waitFor(form::isFinishing);

        Store.Address home = addresses(m).get(0);
        assertEquals("王 小明", home.consignee);
        assertEquals("东城区", home.area_name);
        assertEquals("长安街1号 2单元", home.detailed_address);
        assertTrue(home.default_address);

        // back on the list (reloaded on resume): a second one, not default
        back(listCtl);
        waitFor(() -> list.findViewById(R.id.timi_recycler_view).getVisibility() == View.VISIBLE);
        addThroughList(list, "李四", "西单2号");
        // Index 1 is the second address because the store list keeps insertion order.
        Store.Address office = addresses(m).get(1);
        assertFalse(office.default_address);

        // edit the second one into the default
        RecyclerView rows = list.findViewById(R.id.timi_recycler_view);
        // Resuming again reloads the list so it holds both addresses.
        back(listCtl);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Rows must be laid out before getChildAt can reach the second one.
        laidOut(rows);
        click(rows.getChildAt(1).findViewById(R.id.tv_edit));
        AddOrEditAddressActivity edit = open(AddOrEditAddressActivity.class, started(AddOrEditAddressActivity.class));
        assertEquals("李四", text(edit, R.id.et_name));
        type(edit, R.id.tv_detail, "西单3号");
        // The second address was not default, so this click checks the box.
        click(edit.findViewById(R.id.ck_setting_default_add_address));
        widgetClick(edit.findViewById(R.id.tv_save));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals("西单3号", office.detailed_address);
        assertTrue(office.default_address);
        // Making one address default clears the flag on the member's previous default.
        assertFalse(home.default_address);

        // picked for an order: posted back and closed
        Chosen chosen = new Chosen();
        // Registered before the pick list opens and unregistered right after the tap, so only this
        // pick is caught.
        EventBus.getDefault().register(chosen);
        UserAddressManageActivity pick = addressList("order").get();
        RecyclerView pickRows = pick.findViewById(R.id.timi_recycler_view);
        waitFor(() -> pickRows.getAdapter().getItemCount() == 2);
        laidOut(pickRows);
        click(pickRows.getChildAt(0).findViewById(R.id.rel_address_content));
        EventBus.getDefault().unregister(chosen);
        // Picking in "order" mode posts the address and closes the list.
        assertTrue(pick.isFinishing());
        assertEquals(home.address_id, chosen.address.getAddress_id());
    }

    @Test
    public void deletingTheDefaultAddressMakesAnotherTheDefault() throws Exception {
        Store.Member m = loginAs("13710000007", "login123");
        Store.Address first = null;
        for (String name : new String[] {"甲", "乙"}) {
            Store.Address a = new Store.Address();
            a.address_id = store.nextId();
            a.member_id = m.id;
            a.consignee = name;
            // Only the first address made is default; the second is not.
            a.default_address = first == null;
            first = first == null ? a : first;
            store.addresses.add(a);
        }
        // A Gson round trip turns the store's address into the bean the form reads, relying on
        // matching field names.
        GetMyAddressListBean.DataBean bean = new Gson().fromJson(new Gson().toJson(first), GetMyAddressListBean.DataBean.class);
        AddOrEditAddressActivity edit = open(AddOrEditAddressActivity.class,
                new Intent().putExtra("hasAddress", true).putExtra("data", bean));
        widgetClick(edit.findViewById(R.id.tv_delete));
        sure();
        waitFor(edit::isFinishing);
        assertEquals("删除成功", latestToast());
        List<Store.Address> left = addresses(m);
        assertEquals(1, left.size());
        assertEquals("乙", left.get(0).consignee);
        // With the default address gone, the one left becomes the default.
        assertTrue(left.get(0).default_address);
    }
}
