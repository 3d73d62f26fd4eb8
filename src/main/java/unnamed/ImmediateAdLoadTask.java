package unnamed;

/**
 * The auto strategy of an ad load context: no bid is waited for. The chain (its auto slots, which
 * pick their sources themselves) loads at once; the context's own loaders load beside it, and a
 * ready one of theirs is polled first.
 */
public class ImmediateAdLoadTask extends DefaultAdLoadTask {

    public ImmediateAdLoadTask(AdLoadContext context) {
        super(context);
    }

    @Override
    public boolean canStart() {
        context.activated = true;
        finishLoad();
        return !context.isRunnable();
    }
}
