package com.talratra.guang.adcore.core.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Stand-in for the app-state observer of the maker's ad mediation SDK (not served): state only, whether
 * the app is in front, from the process lifecycle.
 */
public class ProcessLifecycleObserver implements LifecycleEventObserver {

    private static final ProcessLifecycleObserver INSTANCE = new ProcessLifecycleObserver();
    private static volatile boolean foreground;

    public static void init() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(INSTANCE);
    }

    public static boolean isForeground() {
        return foreground;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            foreground = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            foreground = false;
        }
    }
}
