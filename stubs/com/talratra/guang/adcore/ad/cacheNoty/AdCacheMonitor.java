package com.talratra.guang.adcore.ad.cacheNoty;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdMonitorCallback;

/**
 * Stand-in for the ad cache notifier of the maker's ad mediation SDK (not served): state and callbacks
 * only, the callbacks registered for an event code (or for all, while their owner lives); nothing here
 * posts an event.
 */
public class AdCacheMonitor {

    private static final int ALL = -1;
    private static final Map<Integer, List<AdMonitorCallback>> CALLBACKS = new ConcurrentHashMap<>();

    public static void register(int eventCode, AdMonitorCallback callback) {
        CALLBACKS.computeIfAbsent(eventCode, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public static void unregister(AdMonitorCallback callback) {
        for (List<AdMonitorCallback> list : CALLBACKS.values()) {
            list.remove(callback);
        }
    }

    public static void observe(@Nullable LifecycleOwner owner, AdMonitorCallback callback) {
        register(ALL, callback);
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unregister(callback);
                }
            });
        }
    }
}
