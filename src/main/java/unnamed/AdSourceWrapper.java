package unnamed;

/**
 * The ad sources' config the server last handed the ad core (written from AdConfigCache and its
 * callers, who only ask whether one is there), with the position show stats that go with it.
 */
public class AdSourceWrapper {

    public PositionStats positionStats;

    /** The show counts of the positions, as the cache keeps them. */
    public static class PositionStats {
    }
}
