package unnamed;

/**
 * The position info an ad position (AdLoadController) keeps a field for; nothing calls a member of it.
 */
public class AdPositionInfo {
}
