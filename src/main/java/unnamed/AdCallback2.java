package unnamed;

/**
 * What {@link AdLoadController} tells its owner ({@link AdManager2}, the preload managers) at each
 * step of an ad: a listener whose steps do nothing until a caller overrides them, so that an
 * override may still call {@code super.onAdLoaded()}.
 */
public class AdCallback2 implements AdCallback6 {
}
