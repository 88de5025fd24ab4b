/*
 * Two helpers for Robolectric tests: until polls a condition between runs of the main looper, and
 * find searches a view tree for the first view of a given type.
 */
package com.calrevo.hyj;

import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Test helpers: run the main looper until a condition holds, find a view by type. */
public final class Wait {

    private Wait() {
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        // The limit is fifteen seconds of wall time. The looper is idled and the condition checked
        // before the deadline is, so the condition is always tried at least once.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The 20 ms pause lets background threads run between checks.
            Thread.sleep(20);
        }
    }

    /**
     * Searches in pre-order: the root itself, then each child's subtree in turn. Returns null when
     * nothing matches.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
