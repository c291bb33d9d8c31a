/*
 * Base for Robolectric tests that launch MainActivity the way the device does and record each
 * result code that the game's listener receives. start() takes the activity through create, start
 * and resume, and registers the listener only afterwards, so codes raised during setup are not
 * recorded. idle4s moves the main looper's clock forward to run delayed work.
 */
package com.ym.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrozo.jisukuangbiao.lc.MainActivity;
import com.ym.sdk.utils.IYMSDKListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the host does and plays the game's part. The SDK's singletons keep their
 * state from one test to the next, so each test sets what it relies on.
 */
public abstract class GameTest {
    /** The result codes that the game's listener received. */
    protected final List<Integer> results = new ArrayList<>();
    /**
     * JUnit makes a new test object for each test, so results begin empty every time, and
     * registering this same lambda again counts as a repeat.
     */
    private final IYMSDKListener listener = (code, msg) -> results.add(code);

    /** Starts the launcher activity (Robolectric has created YMApplication) and registers the game's listener. */
    protected ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        YMSDK.getInstance().setListenerCallback(listener);
        return controller;
    }

    /** Runs the work posted with a 4 s delay. */
    protected static void idle4s() {
        // idleFor advances the main looper's clock by 4 s and runs every task due by then,
        // including tasks posted with exactly that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }
}
