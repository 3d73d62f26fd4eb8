package unnamed;

/**
 * The reports' start (AppInitializer.initComponents): EventReporter reads the device and sends the
 * events held back so far, unless the ad layer started offline (before the privacy policy is agreed).
 */
public class StartupTask implements Runnable {

    @Override
    public void run() {
        EventReporter.getInstance().initialize(AdManager3.getInstance().isOffline());
    }
}
