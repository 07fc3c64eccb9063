/*
 * Robolectric tests of the main activity's footer tabs, its back-press exit and the check that
 * opens a stored install-channel app id. beforeStart cuts TOAST_EXIT_TIME to 300 ms. For the
 * channel test only, it also cuts CHANNEL_CHECK_TIME to 100 ms and writes an app id into the
 * LocalStorage preferences, and the @After method sets both times back to 3000 ms. On each tab
 * switch, assertShown checks the current fragment, which fragment views are visible and which
 * footer tab shows its active view.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.res.ColorRes;
import app.res.StringIds;
import app.res.ViewIds;

import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.LocalStorage;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestBase {
    @Override
    protected void beforeStart() {
        // A 300 ms window is short enough for the back test to let it run out.
        Constants.TOAST_EXIT_TIME = 300;
        if (test.getMethodName().equals("channelCheckOpensTheStoredAppOnce")) {
            Constants.CHANNEL_CHECK_TIME = 100;
            // The stored id is the app the channel check is expected to open.
            RuntimeEnvironment.getApplication().getSharedPreferences("LocalStorage", Context.MODE_PRIVATE).edit()
                    .putString(Constants.LOCAL_STORAGE_KEY_INSTALL_CHANNEL_APP_ID, "com.pocketworks.chess").commit();
        }
    }

    @After
    public void restoreTimes() {
        Constants.TOAST_EXIT_TIME = 3000;
        Constants.CHANNEL_CHECK_TIME = 3000;
    }

    @Test
    public void footerTabsKeepTheirFragmentsAndColourTheStatusBar() {
        // The start opens the home tab.
        Fragment home = main.homeFragment;
        assertShown(home, ViewIds.main_footer_tab_home, null);
        // The home fragment's view is the first child of main_content.
        assertSame(home.getView(), ((ViewGroup) main.findViewById(ViewIds.main_content)).getChildAt(0));
        int primary = main.getResources().getColor(ColorRes.primary_400);
        assertEquals(primary, main.getWindow().getStatusBarColor());
        tap(main, ViewIds.main_footer_tab_hot);
        Fragment hot = main.hotFragment;
        assertShown(hot, ViewIds.main_footer_tab_hot, home);
        assertEquals(primary, main.getWindow().getStatusBarColor());
        tap(main, ViewIds.main_footer_tab_article);
        assertShown(main.articleFragment, ViewIds.main_footer_tab_article, hot);
        tap(main, ViewIds.main_footer_tab_me);
        assertShown(main.meFragment, ViewIds.main_footer_tab_me, main.articleFragment);
        // On the Me tab the status bar turns to the secondary background with the light-status-bar
        // flag set. Going home restores the primary colour and clears the flag.
        assertEquals(main.getResources().getColor(ColorRes.background_secondary), main.getWindow().getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, main.getWindow().getDecorView().getSystemUiVisibility());
        tap(main, ViewIds.main_footer_tab_home);
        assertSame(home, main.homeFragment);
        assertShown(home, ViewIds.main_footer_tab_home, main.meFragment);
        assertEquals(primary, main.getWindow().getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, main.getWindow().getDecorView().getSystemUiVisibility());
        tap(main, ViewIds.main_footer_tab_hot);
        assertSame(hot, main.hotFragment);
        assertShown(hot, ViewIds.main_footer_tab_hot, home);
        // Each fragment's view went into the content once.
        assertEquals(4, ((ViewGroup) main.findViewById(ViewIds.main_content)).getChildCount());
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTheTipTime() {
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getText(StringIds.exit_tip).toString(), ShadowToast.getTextOfLatestToast());
        // Once TOAST_EXIT_TIME has passed, exitPending is cleared, so the next press shows the tip
        // again instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.TOAST_EXIT_TIME));
        assertFalse(main.exitPending);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void channelCheckOpensTheStoredAppOnce() {
        // Waits until the delayed check has started an activity.
        waitFor("the channel check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AppActivity app = follow(AppActivity.class);
        waitFor("the app page", () -> "Pocket Chess".equals(text(app, ViewIds.app_info_name)));
        // The stored id is cleared to an empty string and no further activity is started, so the
        // app page opens only once.
        assertEquals("", LocalStorage.get(Constants.LOCAL_STORAGE_KEY_INSTALL_CHANNEL_APP_ID));
        assertNull(nextStarted());
    }

    // fragment's view is shown with its tab marked; the previous tab's fragment is hidden.
    private void assertShown(Fragment fragment, int tabId, Fragment previous) {
        assertNotNull(fragment);
        assertSame(fragment, main.currentFragment);
        assertEquals(View.VISIBLE, fragment.getView().getVisibility());
        if (previous != null) {
            assertEquals(View.GONE, previous.getView().getVisibility());
        }
        // The tapped tab's plain view is hidden, and across all four tabs only its active view is
        // visible.
        assertEquals(View.GONE, main.findViewById(tabId).getVisibility());
        int[] tabs = {ViewIds.main_footer_tab_home, ViewIds.main_footer_tab_hot, ViewIds.main_footer_tab_article, ViewIds.main_footer_tab_me};
        int[] active = {ViewIds.main_footer_tab_home_active, ViewIds.main_footer_tab_hot_active,
                ViewIds.main_footer_tab_article_active, ViewIds.main_footer_tab_me_active};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i] == tabId ? View.VISIBLE : View.GONE, main.findViewById(active[i]).getVisibility());
        }
    }
}
