package unnamed;

/**
 * The load helper an ad position (AdLoadController) keeps a field for; nothing calls a member of it.
 */
public class AdLoadHelper {
}
