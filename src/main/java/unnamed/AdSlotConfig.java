package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad core's global slot config as the server sends it and AdConfigCache keeps it (JSON): the
 * source kinds with their priority and cache time, the slot groups that preload,
 * the positions blocked, and the position items of the pools.
 */
public class AdSlotConfig {

    public List<SourceTypeStats> sourceTypeList = new ArrayList<>();
    public List<String> blockedPositions = new ArrayList<>();
    public SlotGroup slotGroup;
    public List<PositionItem> items = new ArrayList<>();
    public List<PositionItem> positionItems = new ArrayList<>();
    public int emptyCacheLifetimeMinutes;

    /** A source kind's load priority and how long its ads keep. */
    public static class SourceTypeStats {
        public int priority;
        public int expireTime;
    }

    public static class SlotGroup {
        public List<SlotItem> items = new ArrayList<>();
    }

    /** A slot that preloads: its key, the ad kinds it takes and whether it is on. */
    public static class SlotItem {
        public String slotKey;
        public List<Integer> adTypes = new ArrayList<>();
        public boolean enabled;
    }

    /** A position kind with the ad ids or slots that it leaves out. */
    public static class PositionItem {
        public int positionType;
        public List<String> adIds = new ArrayList<>();
        public List<String> slotIds = new ArrayList<>();
    }

    // the config fetch's timeout (AdConfigFetcher: 5000 ms unless this is set) (h5)
    public int timeoutMillis;
}
