package unnamed;

/**
 * The ad listener that {@link AdLoaderManager} tells.
 */
public abstract class AdListenerAdapter extends SimpleAdListener {
}
