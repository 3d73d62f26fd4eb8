package unnamed;

/**
 * The load policy an ad position (AdLoadController) keeps a field for; nothing calls a member of it.
 */
public class AdLoadPolicy {
}
