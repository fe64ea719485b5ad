package com.talvaro.read;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.SQLiteDbHelper;
import com.talvaro.read.manager.BookInfoCache;
import com.talvaro.read.manager.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import bookserver.BookServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android does (its Application, then the activities its intents start) against
 * the book-server stand-in, started in-process on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected BookServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new BookServer(0);
        server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_host", server.url()).commit();
    }

    @After
    public void stopApp() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        server.stop();
        closeDatabase();
        newEventBus();
        BookInfoCache.getInstance().clearCache();
    }

    /**
     * Registers a reader on the server with an SMS code, as the register page does, and keeps the
     * session the way the app keeps it after a login. Returns the reader's phone number.
     */
    protected String signIn() {
        String phone = "1380000" + (1000 + (int) (Math.random() * 9000));
        Map<String, String> params = AbsHashParams.getMap();
        params.put("mob", phone);
        params.put("pType", "1");
        BookApi.getInstance().getVerifyCode(params).toBlocking().first();
        params = AbsHashParams.getMap();
        params.put("mob", phone);
        params.put("mobKey", server.lastCode(phone));
        params.put("pwd", "secret1");
        UserInfoEntity user = BookApi.getInstance().register(params).toBlocking().first();
        UserInfoManager.getInstance().saveUserInfo(user);
        idle();
        return phone;
    }

    /** Starts the app from the launcher, as a user does. */
    protected Activity launchApp() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app from the launcher as a returning reader does, straight to the main screen. */
    protected Activity openMain() {
        SharedPreferencesUtil.getInstance().putBoolean("isFirst", false);
        launchApp();
        return follow();
    }

    /** Creates, starts and resumes the activity an intent names. */
    protected Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            controllers.add(controller);
            controller.setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the activity anew from its saved state, as Android does after reclaiming it behind another app. */
    protected Activity recreate(Activity activity) {
        ActivityController<?> controller = controllers.stream().filter(c -> c.get() == activity).findFirst().get();
        controller.recreate();
        idle();
        return controller.get();
    }

    /** Waits for the app to start its next activity, and starts it. */
    protected Activity follow() {
        final Intent[] next = new Intent[1];
        await("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return launch(next[0]);
    }

    /** Lets the main thread run and the server answer until the condition holds. */
    protected void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Every text shown under a view, in layout order. */
    protected static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Goes back from a finished activity to the one that started it, as Android does: the caller
     * pauses, gets the result and resumes, and the finished one is closed.
     */
    protected void back(Activity caller, Activity finished) {
        ActivityController<?> controller = controllers.stream().filter(c -> c.get() == caller).findFirst().get();
        controller.pause();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        controller.resume();
        close(finished);
    }

    /** Ends an activity as Android does once it has finished or was left: it pauses, stops and is destroyed. */
    protected void close(Activity activity) {
        ActivityController<?> controller = controllers.stream().filter(c -> c.get() == activity).findFirst().get();
        controllers.remove(controller);
        controller.pause().stop().destroy();
        idle();
    }

    /**
     * EventBus's default bus lives as long as the process: views the app leaves registered (e.g. a
     * reader's SubscribeView waiting for a recharge) would hear the next test's events.
     */
    private static void newEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's database helper lives as long as the process: each test opens its own database. */
    private static void closeDatabase() {
        try {
            Field helper = SQLiteDbHelper.class.getDeclaredField("sqLiteDbHelper");
            helper.setAccessible(true);
            if (helper.get(null) != null) {
                ((SQLiteDbHelper) helper.get(null)).close();
                helper.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
