package unnamed;

/** AdMonitorCallback under the name AppInitializer.registerAdMonitor takes. */
public interface AdMonitorListener extends AdMonitorCallback {
}
