package unnamed;

/**
 * The show options that {@link AdLoader} takes.
 */
public class AdRequest extends AdOptions {
}
