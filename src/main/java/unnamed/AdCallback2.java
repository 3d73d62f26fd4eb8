package unnamed;

/**
 * What {@link AdLoadController} tells its owner ({@link AdManager2}, the ad core's pool managers) at each step of an
 * ad: an {@link AdCallback6} whose steps do nothing unless the owner overrides them.
 */
public abstract class AdCallback2 implements AdCallback6 {
}
