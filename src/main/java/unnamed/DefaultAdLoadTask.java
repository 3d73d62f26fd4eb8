package unnamed;

/**
 * The sequential strategy of an ad load context: its loaders load one chain; once they are done
 * (or have had their time) the ready one is the position's ad, else the attached chain loads.
 */
public class DefaultAdLoadTask implements AdLoadTask {

    protected final AdLoadContext context;

    public DefaultAdLoadTask(AdLoadContext context) {
        this.context = context;
    }

    @Override
    public Runnable getStartTask() {
        return this::activate;
    }

    @Override
    public boolean canStart() {
        if (context.isRunnable()) {
            finishLoad();
            return false;
        }
        return true;
    }

    @Override
    public void updateLoaderState() {
        context.bidSuccess = context.getCurrentLoader() != null;
        if (!context.bidSuccess) {
            context.clearLoaders(true);
        }
        context.notifyLoaderReady();
    }

    @Override
    public void finishLoad() {
        context.flagsReset = true;
        context.configReady = true;
        if (context.hasNewLoader) {
            context.notifyLoaderReady();
        } else {
            context.notifyFailed();
        }
    }

    @Override
    public void scheduleRetry(int retryDelayMs, String reason) {
        context.handler.postDelayed(this::finishLoad, Math.max(retryDelayMs, 0));
    }

    @Override
    public void startLoad() {
        context.sessionActive = true;
    }

    @Override
    public void activate() {
        if (!context.activated) {
            context.activated = true;
            startLoad();
            updateLoaderState();
        }
    }
}
