/*
 * Gives the Robolectric UI tests a shared lifecycle. Before each test it points the app's API host
 * at a StoreServer held in a static field, lets a subclass seed state, starts MainActivity and
 * waits until the home screen has either data or its error view. Each activity opened through
 * start or follow is recorded in controllers, so closeApp can tear them down newest first and
 * reset the server's throttle and range answer. The helpers drain the main looper with idle and
 * poll conditions with waitFor. They also imitate taps, scrolls, pull gestures and popup menu
 * picks that Robolectric does not produce by itself.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import server.StoreServer;

/** Starts the store stand-in and MainActivity as a user would, and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Created by the first startApp that finds it null, then reused while the field stays set;
     * only API_HOST is reassigned per test.
     */
    protected static StoreServer server;
    /**
     * Gives subclasses the running test method's name, so beforeStart can choose settings per
     * test.
     */
    @Rule
    public final TestName test = new TestName();
    protected MainActivity main;
    /**
     * Each activity started by start, in start order; closeApp walks it backwards, and tests may
     * remove or drive entries themselves.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startApp() {
        if (server == null) {
            server = StoreServer.start();
        }
        // Set before MainActivity starts so its first home request goes to the server; tests may
        // change it later to make requests fail.
        Constants.API_HOST = server.apiHost();
        beforeStart();
        main = start(MainActivity.class, null);
        // Done once the home request has ended either way (data published in GLOBAL_mainData or
        // the error view visible) and the refresh spinner has stopped; without this wait, tests
        // would race the first load.
        waitFor("home data or the error view", () -> (ActivityManagement.GLOBAL_mainData != null
                || main.homeFragment.error.getVisibility() == View.VISIBLE) && !main.homeFragment.refreshLayout.isRefreshing());
    }

    /** Runs before MainActivity starts, e.g. to put values into the app's storage. */
    protected void beforeStart() {
    }

    @After
    public void closeApp() {
        // Newest first, so screens are destroyed before the ones that opened them.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        // Puts throttle and range answer back to 0, so a test that changed them does not slow or
        // break the next one.
        server.throttle(0).rangeAnswer(0);
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity is already shown.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the screen the last tap started, as Android would. */
    protected <T extends Activity> T follow(Class<T> activityClass) {
        // Robolectric records the intent passed to startActivity instead of starting the screen,
        // so the screen is built here from that intent.
        Intent intent = nextStarted();
        assertNotNull("no screen was opened", intent);
        // Fails if the tap opened a different screen than the one expected.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return start(activityClass, intent);
    }

    /** The next screen the app started, after the work queued so far. */
    protected static Intent nextStarted() {
        // Drains queued main-thread work first, so a startActivity posted by a click handler is
        // recorded; returns null when nothing was started, and each call consumes one intent.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        // Polls for up to 15 seconds of wall time, because answers arrive on other threads and
        // reach the UI only when the main looper is idled; each round idles, checks, then sleeps
        // 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The description names what was awaited, so a hung request is easy to identify.
        fail("timed out waiting for " + what);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the numeric id instead of a NullPointerException when the view is not in this
        // activity.
        assertNotNull("no view " + id, view);
        view.performClick();
        // Runs the work the click posted, so its effects are in place when tap returns.
        idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        // Casts without a check, so the id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The name shown by a row of a home list (either of the horizontal row layouts). */
    protected static String rowName(RecyclerView list, int row) {
        View view = list.getChildAt(row);
        TextView name = view.findViewById(ViewIds.fragment_app_list_horizontal_item1_name);
        // Rows come from two layouts that use different ids for the name; a row with neither id
        // throws on name.
        if (name == null) {
            name = view.findViewById(ViewIds.fragment_app_list_horizontal_item2_name);
        }
        return name.getText().toString();
    }

    /** Scrolls the view; Android reports scrolls when it draws, which Robolectric doesn't: reports it as drawing would. */
    protected static void scrollTo(View view, int y) {
        view.scrollTo(0, y);
        // dispatchOnScrollChanged is hidden API, so it is called by reflection to make the scroll
        // listeners, such as end-of-list paging, run.
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
        idle();
    }

    /** A finger pulls the content down from its top, farther than the refresh distance. */
    protected static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        // Pairs of action and y: down at 10, moves to 300 and 1000, up at 1000, all at x 100,
        // which is a 990-pixel pull.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 1000},
                {MotionEvent.ACTION_UP, 1000}};
        for (int[] move : moves) {
            // Down time and event time are both t, so no time passes during the gesture.
            MotionEvent event = MotionEvent.obtain(t, t, move[0], 100, move[1], 0);
            refreshLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the work the release posted, such as the refresh listener's request.
        idle();
    }

    /** Opens the menu behind the button and picks the item (0: the first). */
    protected static void menu(View button, int itemId) {
        button.performClick();
        // Robolectric keeps the latest popup instead of showing it, so its listener is called
        // directly with the chosen item.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // An itemId of 0 picks the first item by position; any other value is looked up as a menu
        // id, and an id with no item passes null to the listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(itemId == 0 ? popup.getMenu().getItem(0) : popup.getMenu().findItem(itemId));
        idle();
    }
}
