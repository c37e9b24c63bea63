package com.ixtalio.yptauction.support;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.RxTool;
import com.hb.library.utils.SharedPreferencesUtils;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import java.time.Duration;
import android.widget.TextView;
import android.widget.Toast;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowToast;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import ypt.server.ReplacementServer;
import ypt.server.Store;

/** Starts the server's replacement (once) and points the app at it; waits for answers. */
public abstract class AppTestSupport {
    protected ReplacementServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.startForTests();
        store = server.store;
        // AntiShake's last click outlives a test while the clock starts again: forget it
        AntiShake.check(View.NO_ID);
    }

    /** The text of the last toast shown (the app's toasts carry their text in a custom view). */
    public static String latestToast() {
        shadowOf(getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper until the condition holds (HTTP answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Logged in as the member with this mobile (added to the store with the password as the app
     * sends it when new): writes the preferences LoginActivity writes, with a fresh token.
     */
    public Store.Member loginAs(String mobile, String password) {
        Store.Member m = store.byMobile(mobile);
        if (m == null) {
            m = store.addMember(mobile, RxTool.Md5(password));
        }
        Context app = RuntimeEnvironment.getApplication();
        RxSPTool.putString(app, "access_token", store.login(m));
        RxSPTool.putInt(app, "uid", m.id);
        RxSPTool.putString(app, "username", mobile);
        RxSPTool.putString(app, "userPhone", mobile);
        RxSPTool.putBoolean(app, "first_open", true);
        SharedPreferencesUtils.setParam(app, "islogin", true);
        return m;
    }

    /**
     * Clicks once the answers to earlier requests have arrived (so that answers can't overtake
     * each other), then lets 2 s pass so the next click gets past ButterKnife and AntiShake.
     */
    public static void click(View view) {
        settle();
        view.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /**
     * Runs the main looper until no request of the app is on its way: HttpApi's client, made once
     * with the first test's application, carries every call.
     */
    public static void settle() {
        okhttp3.Dispatcher calls = HttpApi.timiOkHttp.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
        shadowOf(getMainLooper()).idle();
    }
}
