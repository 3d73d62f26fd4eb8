package unnamed;

/**
 * The ad listener that {@link AdLoader} tells.
 */
public abstract class AdListener extends SimpleAdListener {
}
