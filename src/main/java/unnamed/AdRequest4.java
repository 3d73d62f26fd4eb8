package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * What {@link AdManager} is asked for when a loader is taken from one of its pools: the pool key,
 * the page's scene and position that a loader's channel should match, the loader of the asking
 * position, whether the loader is taken (consumed) or only looked at, and the selection flags.
 */
public final class AdRequest4 {

    private final String key;
    private final boolean consume;
    private final String scene;
    private final String position;
    private final AdLoader owner;
    private final boolean force;
    private final boolean multiple;

    private AdRequest4(Builder builder) {
        key = builder.key;
        consume = builder.consume;
        scene = builder.scene;
        position = builder.position;
        owner = builder.owner;
        force = builder.force;
        multiple = builder.multiple;
    }

    public String getKey() {
        return key;
    }

    /** Only looks at the loader: it stays in its pool. */
    public boolean isPeek() {
        return !consume;
    }

    public String getChannelName() {
        return scene;
    }

    public String getSubChannelName() {
        return position;
    }

    public AdLoader getPreferredLoader() {
        return owner;
    }

    /** Passes over loaders that may not be shown now. */
    public boolean isExclusive() {
        return force;
    }

    /** Takes idle loaders too. */
    public boolean isBypass() {
        return multiple;
    }

    public static final class InstanceHolder {

        private InstanceHolder() {
        }

        public static Builder newBuilder(String key) {
            return new Builder(key);
        }
    }

    public static final class Builder {
        private final String key;
        private boolean consume;
        private String scene;
        private String position;
        private AdLoader owner;
        private boolean force;
        private boolean multiple;

        private Builder(String key) {
            this.key = key;
        }

        public Builder setConsume(boolean consume) {
            this.consume = consume;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setOwner(AdLoader owner) {
            this.owner = owner;
            return this;
        }

        public Builder setForce(boolean force) {
            this.force = force;
            return this;
        }

        public Builder setMultiple(boolean multiple) {
            this.multiple = multiple;
            return this;
        }

        public AdRequest4 build() {
            return new AdRequest4(this);
        }
    }
}
