package com.talratra.guang.adcore.core.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Stand-in for the app-state observer of the maker's ad mediation SDK (not served): it hears the process
 * lifecycle; nothing here asks whether the app is in front, so it keeps no state.
 */
public class ProcessLifecycleObserver implements LifecycleEventObserver {

    private static final ProcessLifecycleObserver INSTANCE = new ProcessLifecycleObserver();

    public static void init() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(INSTANCE);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
