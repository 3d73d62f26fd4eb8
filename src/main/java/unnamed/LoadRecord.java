package unnamed;

/**
 * One entry of an ad position's (AdLoadController) load records; nothing calls a member of it.
 */
public class LoadRecord {
}
