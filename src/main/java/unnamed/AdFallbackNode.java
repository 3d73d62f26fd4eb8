package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * A slot of an ad position's chain that loads from a config handed to it later: the bid-config
 * strategy (AdLoadScheduler2) asks the server for the position's config with its loaders' bids,
 * sets it here and then tells the node to go on. An AdLoadContext holds the first one of its
 * chain as its fallbackNode.
 */
public interface AdFallbackNode {

    /** How long the config took to come, in ms. */
    void recordLatency(long latencyMillis);

    void setConfig(PositionConfigBean config);

    /** The config is set (or none came): load from it. */
    void notifyFinished();
}
