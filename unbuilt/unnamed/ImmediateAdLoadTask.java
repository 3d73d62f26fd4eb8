package unnamed;

/**
 * The auto strategy of an ad load context: no bid is waited for, the chain (its auto slots, which
 * pick their sources themselves) loads at once.
 */
public class ImmediateAdLoadTask extends DefaultAdLoadTask {

    public ImmediateAdLoadTask(AdLoadContext context) {
        super(context);
    }

    @Override
    public boolean canStart() {
        context.activated = true;
        if (context.fallbackNode != null) {
            context.fallbackNode.notifyFinished();
        } else {
            finishLoad();
        }
        return false;
    }
}
