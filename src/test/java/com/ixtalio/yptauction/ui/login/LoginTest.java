/*
 * Tests LoginActivity's login, skip and close paths, including closing after a 403 has sent the
 * user back to login. Three static helpers are shared with other tests in the package: openLogin
 * builds the screen from an intent, logIn types phone and password and taps login, and started
 * takes the next activity started anywhere in the application and asserts its class. The "type"
 * extra picks the mode: "splash" hides the close button and offers skip, and "403" makes closing
 * reopen MainActivity in a cleared task.
 */
package com.ixtalio.yptauction.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.RxTool;
import com.hb.library.utils.SharedPreferencesUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import ypt.server.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in, skip, close (also after the HTTP layer's 403). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    static LoginActivity openLogin(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types phone and password and taps 登录. */
    static void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Nothing waits here; callers wait for the screen to finish or for a toast.
        click(login.findViewById(R.id.tv_login));
    }

    /** The next activity started (by any activity or the application), which must be expected. */
    static Intent started(Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start,
        // and a second call sees the next one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If nothing was started, next is null and this line throws instead of failing the
        // assertion.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void loggingInStoresTheTokenAndOpensMain() throws Exception {
        Store.Member m = store.addMember("13800000101", RxTool.Md5("secret1"));
        LoginActivity login = openLogin(new Intent().putExtra("type", "splash"));
        logIn(login, "13800000101", "secret1");
        waitFor(login::isFinishing);
        started(MainActivity.class);
        // The saved token resolves to the same member in the store, and uid, username and
        // userPhone come from that login.
        assertEquals(m, store.byToken(RxSPTool.getString(login, "access_token")));
        assertEquals(m.id, RxSPTool.getInt(login, "uid"));
        assertEquals("13800000101", RxSPTool.getString(login, "username"));
        assertEquals("13800000101", RxSPTool.getString(login, "userPhone"));
        assertTrue(RxSPTool.getBoolean(login, "first_open"));
        assertTrue(MyApplication.getInstance().isLogin());
    }

    @Test
    public void aWrongPasswordOrUnknownPhoneIsToldAndStays() throws Exception {
        store.addMember("13800000102", RxTool.Md5("secret1"));
        LoginActivity login = openLogin(new Intent());
        logIn(login, "13800000102", "secret2");
        // A wrong password and an unknown phone each get their own toast, and the screen stays
        // open after both.
        waitFor(() -> "密码错误".equals(latestToast()));
        logIn(login, "13800000199", "secret1");
        waitFor(() -> "该手机号未注册".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void skippingOpensMainLoggedOut() {
        LoginActivity login = openLogin(new Intent().putExtra("type", "splash"));
        // The splash mode hides the close button, so skip is the only way past the screen.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.iv_close).getVisibility());
        click(login.findViewById(R.id.tv_skip));
        started(MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(RxSPTool.getBoolean(login, "first_open"));
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void closingFinishesOrAfterA403GoesBackToANewMain() throws Exception {
        LoginActivity plain = openLogin(new Intent());
        click(plain.findViewById(R.id.rel_finish));
        assertTrue(plain.isFinishing());
        // A plain close only finishes the screen, so no activity is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a login the server no longer knows: the answer 403 logs out and opens LoginActivity "403"
        Store.Member m = loginAs("13800000103", "secret1");
        // The handler's onFailure does nothing, so the logout and the new LoginActivity below come
        // from the HTTP layer's own 403 handling.
        HttpApi.personalInfo("expired", m.id, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
        // peek leaves the intent in the queue for started() to take and check.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent relogin = started(LoginActivity.class);
        assertEquals("403", relogin.getStringExtra("type"));
        // The default given is true, so the assertion fails if the "islogin" flag is missing
        // rather than false.
        assertFalse((Boolean) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "islogin", true));

        LoginActivity closed = openLogin(relogin);
        click(closed.findViewById(R.id.rel_finish));
        Intent main = started(MainActivity.class);
        // Closing in "403" mode starts MainActivity as a new task that clears the old one, and
        // finishes the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(closed.isFinishing());

        LoginActivity backed = openLogin(relogin);
        // The back key in "403" mode does the same as the close button.
        backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(MainActivity.class);
        assertTrue(backed.isFinishing());
    }
}
