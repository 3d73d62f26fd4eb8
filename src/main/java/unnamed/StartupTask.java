package unnamed;

/**
 * The reports' start (AppInitializer.initComponents): EventReporter reads the device and sends the
 * events held back so far, unless the ad layer is offline (AdManager3).
 */
public class StartupTask implements Runnable {

    @Override
    public void run() {
        EventReporter.getInstance().initialize(AdManager3.getInstance().isOffline());
    }
}
