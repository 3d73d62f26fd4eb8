package unnamed;

/**
 * The layout that a self-rendered ad is drawn with, handed to {@link AdOptions.AdViewFactory}.
 */
public class AdViewParams {
}
