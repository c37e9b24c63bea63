/*
 * Tests ForgetOrRegisterActivity in its register and reset-password modes, chosen by the "type"
 * int extra. sendCode types a phone, taps send and reads the code the store recorded for that
 * phone; next types the code and password and taps next without waiting, so each test waits itself
 * for a toast or for the screen to finish. Outcomes are checked in the store, the saved
 * preferences and LoginTest's started-activity helper.
 */
package com.ixtalio.yptauction.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.RxTool;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.login.activity.ForgetOrRegisterActivity;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.webview.activity.TimiAgreementWebViewActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ypt.server.Store;

/** Register with an SMS code (type 2), reset the login password by SMS (type 1). */
@RunWith(RobolectricTestRunner.class)
public class ForgetOrRegisterTest extends AppTestSupport {

    private static ForgetOrRegisterActivity open(int type) {
        return Robolectric.buildActivity(ForgetOrRegisterActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static void type(ForgetOrRegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the phone and taps 获取验证码; returns the code once the countdown runs. */
    private String sendCode(ForgetOrRegisterActivity screen, String phone) throws Exception {
        type(screen, R.id.et_phone, phone);
        click(screen.findViewById(R.id.tv_send_code));
        // The send button is disabled only once the countdown has begun, so the server has
        // answered and the SMS is in the store.
        waitFor(() -> !screen.findViewById(R.id.tv_send_code).isEnabled());
        return store.lastSms(phone);
    }

    private static void next(ForgetOrRegisterActivity screen, String code, String password) {
        type(screen, R.id.et_verify_code, code);
        type(screen, R.id.et_password, password);
        click(screen.findViewById(R.id.tv_next));
    }

    @Test
    public void registeringWithTheSmsCodeLogsTheNewMemberIn() throws Exception {
        // The inviter's phone is typed into tv_directMobile further down, and that member must end
        // up as the new member's referrer.
        Store.Member inviter = store.addMember("13800000201", RxTool.Md5("secret1"));
        ForgetOrRegisterActivity screen = open(2);
        String code = sendCode(screen, "13800000202");
        // the 60 s countdown has begun (the answer may come in while the click's 2 s pass)
        assertTrue(((TextView) screen.findViewById(R.id.tv_send_code)).getText().toString().matches("重新发送 (5[89]|60)s"));
        // ticking the agreement opens it
        ((CheckBox) screen.findViewById(R.id.ck_register)).setChecked(true);
        // LoginTest.started is package-visible, so it is shared by the tests in this package.
        assertEquals("14", LoginTest.started(TimiAgreementWebViewActivity.class).getStringExtra("urlId"));
        type(screen, R.id.tv_directMobile, "13800000201");
        // This is a six-character password, with the agreement ticked and a valid code, so
        // registration goes through.
        next(screen, code, "secret2");
        waitFor(screen::isFinishing);
        assertEquals("注册成功", latestToast());
        LoginTest.started(MainActivity.class);
        Store.Member m = store.byMobile("13800000202");
        assertEquals(RxTool.Md5("secret2"), m.password);
        assertEquals(inviter.id, m.referrerId);
        // The saved access token resolves to the new member in the store, and uid and userPhone
        // hold that member's id and phone.
        assertEquals(m, store.byToken(RxSPTool.getString(screen, "access_token")));
        assertEquals(m.id, RxSPTool.getInt(screen, "uid"));
        assertEquals("13800000202", RxSPTool.getString(screen, "userPhone"));
        assertTrue(MyApplication.getInstance().isLogin());
    }

    @Test
    public void registerRefusesShortPasswordUntickedAgreementWrongCodeAndKnownPhone() throws Exception {
        store.addMember("13800000203", RxTool.Md5("secret1"));
        ForgetOrRegisterActivity screen = open(2);
        type(screen, R.id.et_phone, "13800000203");
        click(screen.findViewById(R.id.tv_send_code));
        // An already registered phone is refused when the code is requested, so no code is sent to
        // it.
        waitFor(() -> "该手机号已注册".equals(latestToast()));

        String code = sendCode(screen, "13800000204");
        // Five characters fail the local six-character minimum before any request is made.
        next(screen, code, "12345");
        assertEquals("密码不得小于6位", latestToast());
        next(screen, code, "secret1");
        assertEquals("请先勾选《用户协议》", latestToast());
        ((CheckBox) screen.findViewById(R.id.ck_register)).setChecked(true);
        // The agreement is ticked now, so only the code is wrong; the server refuses it, and no
        // member exists for the phone afterwards.
        next(screen, "000000", "secret1");
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertNull(store.byMobile("13800000204"));

        // 60 s after sending, the code can be asked for again
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        TextView send = screen.findViewById(R.id.tv_send_code);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void resettingThePasswordBySmsLetsTheNewOneLogIn() throws Exception {
        store.addMember("13800000205", RxTool.Md5("oldpass1"));
        ForgetOrRegisterActivity screen = open(1);
        // Type 1 turns the screen into the reset form, with its own title.
        assertEquals("重置登录密码", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        next(screen, sendCode(screen, "13800000205"), "newpass1");
        waitFor(screen::isFinishing);
        assertEquals("重置成功,请重新登录", latestToast());

        // Logging in through the login screen with the new password shows that the store now holds
        // it.
        LoginActivity login = LoginTest.openLogin(new Intent());
        LoginTest.logIn(login, "13800000205", "newpass1");
        waitFor(login::isFinishing);
        LoginTest.started(MainActivity.class);
    }
}
