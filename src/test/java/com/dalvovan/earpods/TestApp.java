package com.dalvovan.earpods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvovan.earpods.view.main.MainActivity;
import com.dalvovan.earpods.view.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as the launcher does and follows what it opens. */
public final class TestApp {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private TestApp() {
    }

    /**
     * Destroys what start() and open() made: an activity left alive would be recreated by a later
     * test's theme switch, in an application that no longer knows its receivers.
     */
    public static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isDestroyed()) {
                OPENED.get(i).destroy();
            }
        }
        OPENED.clear();
    }

    /** Launches SplashActivity and the MainActivity it opens. */
    public static MainActivity start() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        OPENED.add(splash);
        return open(MainActivity.class, next(splash.get()));
    }

    /** The intent of the activity that was started last, which must be one. */
    public static Intent next(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started from " + from);
        }
        return intent;
    }

    /** The controller of an activity that start() or open() made, to move it as the system does. */
    public static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : OPENED) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError(activity + " was not opened here");
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds or five seconds have passed. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition never held");
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
