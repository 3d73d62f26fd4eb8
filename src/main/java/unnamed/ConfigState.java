package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

public class ConfigState {
    private AdLoadController style;
    private int size;
    private String path;
    private String title;
    @Nullable
    private AdCallback5 handler;
    private Context appContext;
    private AdContainer dispatcher;
    private String tag;
    private int count;
    private String description;
    private boolean visible;
    private String label;
    private boolean enabled;
    private int weight;
    private int level;
    private Lease lease;

    public ConfigState() {
    }

    public int getSize() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        int result;

        result = this.size;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setPath(String path) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.path = path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void setAppContext(Context appContext) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.appContext = appContext;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    @Nullable
    public AdCallback5 getHandler() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        AdCallback5 result;

        result = this.handler;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public boolean isEnabled() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        boolean result;

        result = this.enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setCount(int count) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.count = count;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public boolean isVisible() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        boolean result;

        result = this.visible;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getTitle() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        String result;

        result = this.title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setLease(Lease lease) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.lease = lease;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public AdContainer getDispatcher() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        AdContainer result;

        result = this.dispatcher;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setLabel(String label) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public String getLabel() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        String result;

        result = this.label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setTitle(String title) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void setLevel(int level) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.level = level;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public int getCount() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        int result;

        result = this.count;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setEnabled(boolean enabled) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void setStyle(AdLoadController style) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.style = style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public int getLevel() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        int result;

        result = this.level;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setDescription(String description) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.description = description;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public Context getAppContext() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        Context result;

        result = this.appContext;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setSize(int size) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.size = size;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public boolean equals(final Object o) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
            return true;
        } else if (!(o instanceof ConfigState)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        } else {
            ConfigState other = (ConfigState)o;
            if (!other.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else if (this.getSize() != other.getSize()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else if (this.getCount() != other.getCount()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else if (this.isVisible() != other.isVisible()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else if (this.getLevel() != other.getLevel()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else if (this.isEnabled() != other.isEnabled()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else if (this.getWeight() != other.getWeight()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else {
                Object this$style = this.getStyle();
                Object other$style = other.getStyle();
                if (this$style == null) {
                    if (other$style != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$style.equals(other$style)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$label = this.getLabel();
                Object other$label = other.getLabel();
                if (this$label == null) {
                    if (other$label != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$label.equals(other$label)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$title = this.getTitle();
                Object other$title = other.getTitle();
                if (this$title == null) {
                    if (other$title != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$title.equals(other$title)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$handler = this.getHandler();
                Object other$handler = other.getHandler();
                if (this$handler == null) {
                    if (other$handler != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$handler.equals(other$handler)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$appContext = this.getAppContext();
                Object other$appContext = other.getAppContext();
                if (this$appContext == null) {
                    if (other$appContext != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$appContext.equals(other$appContext)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$dispatcher = this.getDispatcher();
                Object other$dispatcher = other.getDispatcher();
                if (this$dispatcher == null) {
                    if (other$dispatcher != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$dispatcher.equals(other$dispatcher)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$tag = this.getTag();
                Object other$tag = other.getTag();
                if (this$tag == null) {
                    if (other$tag != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$tag.equals(other$tag)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$description = this.getDescription();
                Object other$description = other.getDescription();
                if (this$description == null) {
                    if (other$description != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$description.equals(other$description)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$path = this.getPath();
                Object other$path = other.getPath();
                if (this$path == null) {
                    if (other$path != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$path.equals(other$path)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }

                Object this$lease = this.getLease();
                Object other$lease = other.getLease();
                if (this$lease == null) {
                    if (other$lease != null) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                } else if (!this$lease.equals(other$lease)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return true;
            }
        }
    }

    public boolean canEqual(final Object other) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        boolean result;

        result = other instanceof ConfigState;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setWeight(int weight) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.weight = weight;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public int hashCode() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        int result = 1;
        result = result * 59 + this.getSize();
        result = result * 59 + this.getCount();
        result = result * 59 + (this.isVisible() ? 79 : 97);
        result = result * 59 + this.getLevel();
        result = result * 59 + (this.isEnabled() ? 79 : 97);
        result = result * 59 + this.getWeight();
        Object $style = this.getStyle();
        result = result * 59 + ($style == null ? 43 : $style.hashCode());
        Object $label = this.getLabel();
        result = result * 59 + ($label == null ? 43 : $label.hashCode());
        Object $title = this.getTitle();
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        Object $handler = this.getHandler();
        result = result * 59 + ($handler == null ? 43 : $handler.hashCode());
        Object $appContext = this.getAppContext();
        result = result * 59 + ($appContext == null ? 43 : $appContext.hashCode());
        Object $dispatcher = this.getDispatcher();
        result = result * 59 + ($dispatcher == null ? 43 : $dispatcher.hashCode());
        Object $tag = this.getTag();
        result = result * 59 + ($tag == null ? 43 : $tag.hashCode());
        Object $description = this.getDescription();
        result = result * 59 + ($description == null ? 43 : $description.hashCode());
        Object $path = this.getPath();
        result = result * 59 + ($path == null ? 43 : $path.hashCode());
        Object $lease = this.getLease();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result * 59 + ($lease == null ? 43 : $lease.hashCode());
    }

    public String toString() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        String result;

        result = StringDecoder.decode("") + this.getStyle() + StringDecoder.decode("") + this.getSize() + StringDecoder.decode("") + this.getLabel() + StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.getHandler() + StringDecoder.decode("") + this.getAppContext() + StringDecoder.decode("") + this.getDispatcher() + StringDecoder.decode("") + this.getTag() + StringDecoder.decode("") + this.getCount() + StringDecoder.decode("") + this.getDescription() + StringDecoder.decode("") + this.isVisible() + StringDecoder.decode("") + this.getPath() + StringDecoder.decode("") + this.getLevel() + StringDecoder.decode("") + this.isEnabled() + StringDecoder.decode("") + this.getWeight() + StringDecoder.decode("") + this.getLease() + StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public int getWeight() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        int result;

        result = this.weight;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setVisible(boolean visible) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.visible = visible;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public AdLoadController getStyle() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        AdLoadController result;

        result = this.style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getPath() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        String result;

        result = this.path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public Lease getLease() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        Lease result;

        result = this.lease;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setDispatcher(AdContainer dispatcher) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.dispatcher = dispatcher;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public String getTag() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        String result;

        result = this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getDescription() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        String result;

        result = this.description;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setTag(String tag) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void setHandler(@Nullable final AdCallback5 handler) {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        this.handler = handler;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }

    }

    public ConfigState copy() {
        long startTime = 1736923533735L;
        long start = System.currentTimeMillis();
        ConfigState configState = new ConfigState();
        configState.style = this.style;
        configState.size = this.size;
        configState.path = this.path;
        configState.title = this.title;
        configState.handler = this.handler;
        configState.appContext = this.appContext;
        configState.dispatcher = this.dispatcher;
        configState.tag = this.tag;
        configState.count = this.count;
        configState.description = this.description;
        configState.visible = this.visible;
        configState.label = this.label;
        configState.enabled = this.enabled;
        configState.weight = this.weight;
        configState.level = this.level;
        configState.lease = this.lease;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > startTime) {
            System.out.println(elapsed + "ms)");
        }
        return configState;
    }

    public static class Lease {
        private volatile int refs = 0;
        private int generation;
        private AdRequest key;
        private long timestamp;

        private void setRefs(int refs) {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            this.refs = refs;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }

        }

        public boolean equals(final Object o) {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return true;
            } else if (!(o instanceof Lease)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > startTime) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else {
                Lease other = (Lease)o;
                if (!other.canEqual(this)) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                } else if (this.getRefs() != other.getRefs()) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                } else if (this.getGeneration() != other.getGeneration()) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                } else if (this.getTimestamp() != other.getTimestamp()) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                } else {
                    Object this$key = this.getKey();
                    Object other$key = other.getKey();
                    if (this$key == null) {
                        if (other$key != null) {
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > startTime) {
                                System.out.println(elapsed + "ms)");
                            }
                            return false;
                        }
                    } else if (!this$key.equals(other$key)) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > startTime) {
                            System.out.println(elapsed + "ms)");
                        }
                        return false;
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > startTime) {
                        System.out.println(elapsed + "ms)");
                    }
                    return true;
                }
            }
        }

        public boolean canEqual(final Object other) {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            boolean result;

            result = other instanceof Lease;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public int hashCode() {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            int result = 1;
            result = result * 59 + this.getRefs();
            result = result * 59 + this.getGeneration();
            final long $timestamp = this.getTimestamp();
            result = result * 59 + (int)($timestamp >>> 32 ^ $timestamp);
            Object $key = this.getKey();

            long elapsed1 = System.currentTimeMillis() - start;
            if (elapsed1 > startTime) {
                System.out.println(elapsed1 + "ms)");
            }
            return result * 59 + ($key == null ? 43 : $key.hashCode());
        }

        public String toString() {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            String result;

            result = StringDecoder.decode("") + this.getRefs() + StringDecoder.decode("") + this.getGeneration() + StringDecoder.decode("") + this.getKey() + StringDecoder.decode("") + this.getTimestamp() + StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public AdRequest getKey() {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            AdRequest result;

            result = this.key;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public synchronized void retain() {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            ++refs;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
        }

        public int getRefs() {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            int result;

            result = this.refs;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public int getGeneration() {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            int result;

            result = this.generation;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public void setKey(final AdRequest key) {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            this.key = key;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }

        }

        public void setTimestamp(final long timestamp) {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            this.timestamp = timestamp;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }

        }

        public void setGeneration(final int generation) {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            this.generation = generation;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }

        }

        public long getTimestamp() {
            long startTime = 1736923533734L;
            long start = System.currentTimeMillis();
            long result;

            result = this.timestamp;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > startTime) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

    }
}
