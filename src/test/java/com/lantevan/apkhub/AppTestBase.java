package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StoreServer;

/** Starts the store stand-in and MainActivity as a user would, and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StoreServer server;
    protected MainActivity main;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startApp() {
        if (server == null) {
            server = StoreServer.start();
        }
        Constants.API_HOST = server.apiHost();
        beforeStart();
        main = start(MainActivity.class, null);
        waitFor("home data", () -> ActivityManagement.GLOBAL_mainData != null && !main.homeFragment.refreshLayout.isRefreshing());
    }

    /** Runs before MainActivity starts, e.g. to put values into the app's storage. */
    protected void beforeStart() {
    }

    @After
    public void closeApp() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        idle();
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the screen the last tap started, as Android would. */
    protected <T extends Activity> T follow(Class<T> activityClass) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return start(activityClass, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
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
        fail("timed out waiting for " + what);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }
}
