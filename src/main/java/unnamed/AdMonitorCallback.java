package unnamed;

/** Told of an ad cache event (AppInitializer.registerAdMonitor / unregisterAdMonitor, AdCacheMonitor). */
public interface AdMonitorCallback {
    void onEvent(int eventCode);
}
