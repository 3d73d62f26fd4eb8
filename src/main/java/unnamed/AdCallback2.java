package unnamed;

/**
 * What {@link AdLoadController} tells its owner ({@link AdManager2}, the preload managers) at each
 * step of an ad: a listener whose steps do nothing until a caller overrides them, so that an
 * override may still call {@code super.onAdLoaded()}.
 */
public class AdCallback2 implements AdCallback6 {
 * What {@link AdLoadController} tells its owner ({@link AdManager2}, the ad core's pool managers) at each step of an
 * ad: an {@link AdCallback6} whose steps do nothing unless the owner overrides them.
 */
public abstract class AdCallback2 implements AdCallback6 {
}
