/*
 * Robolectric tests cover the splash screen, its first-run privacy dialog and the main screen's Me
 * tab and back key. The `first_open` flag in shared preferences, read and written through
 * RxSPTool, decides the path. When it is not set, the splash shows the dialog: agreeing starts
 * LoginActivity, and refusing finishes with nothing started. When it is true, no dialog appears
 * and MainActivity starts after a delay, opening on the home tab. Each test reads the intents
 * Robolectric recorded rather than launching them.
 */
package com.ixtalio.yptauction.ui.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import androidx.fragment.app.Fragment;
import com.hb.library.tool.RxSPTool;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.main.fragment.HomeFragment;
import com.ixtalio.yptauction.ui.splash.activity.SplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the privacy agreement and the main shell. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    private Dialog privacyDialog() {
        // This gives the last dialog Robolectric saw. If the splash opened none, it is null and
        // the next line throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstRunAgreeingOpensLoginWithSkip() {
        // `setup()` runs the splash to resume, which is when the dialog must already be showing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        privacyDialog().findViewById(R.id.tv_commit).performClick();
        // `getNextStartedActivity` takes the next recorded intent off the queue, so each intent
        // can be read only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("type"));
        assertTrue(splash.isFinishing());
        // the flag is only set once the user logs in, registers or skips
        assertFalse(RxSPTool.getBoolean(splash, "first_open"));
    }

    @Test
    public void firstRunRefusingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancelling must finish the splash and start no screen at all.
        privacyDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterRunsOpenTheHomeTabAfterTheSplash() {
        // The flag is written before the splash is built so that its first-run check already sees
        // it.
        RxSPTool.putBoolean(androidx.test.core.app.ApplicationProvider.getApplicationContext(), "first_open", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing is started at 2400 ms, but something is by 2600 ms, so the timed jump fires
        // between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the recorded intent so any extras the splash set reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        // The fragment in `main_layout` must be a HomeFragment and also visible.
        assertTrue(shown instanceof HomeFragment && shown.isVisible());
    }

    @Test
    public void theMeTabAsksForLoginAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no login done, the Me tab starts LoginActivity instead of opening the tab.
        main.findViewById(R.id.btn_main_me).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows the toast. The second follows with no looper time in
        // between, so it comes inside the exit window and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
