/*
 * Turns a protobuf auto-strategy response into AdCacheEntry2 objects and writes those objects back
 * out as one string. convertResponse builds the v1 and v2 strategy lists. Each strategy goes
 * through convertTables, which calls convertDetails for every table. serialize reads the two lists
 * back from the cache entry and concatenates the encoded entries of only one of them. The methods
 * are static and keep no shared state.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCacheEntry2.DetailEntry;
import unnamed.AdCacheEntry2.StrategyEntry;
import unnamed.AdCacheEntry2.TableEntry;

/**
 * 自动策略转换工具
 */
public class AutoStrategyConverter {

    /**
     * Copies the id and position type and converts the nested tables. convertResponse uses this
     * method for every v2 strategy.
     */
    public static StrategyEntry convertStrategy(AdAutoStrategyProto.AdAutoStrategy autoStrategy) {
        long start = System.currentTimeMillis();
        StrategyEntry strategyEntry = new StrategyEntry();
        strategyEntry.setStrategyId(autoStrategy.getAutoStrategyId());
        strategyEntry.setPositionType(autoStrategy.getAdPositionType());
        strategyEntry.setTables(convertTables(autoStrategy.getAdAutoStrategyTablesList()));

        long time = System.currentTimeMillis() - start;
        if (time > 1736923533495L) {
            System.out.println(time + "");
        }
        return strategyEntry;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty, so callers reading
     * getTables() must handle null. Each proto table becomes one TableEntry, in input order.
     */
    private static ArrayList<TableEntry> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tables) {
        long start = System.currentTimeMillis();
        ArrayList<TableEntry> tableEntries = null;
        if (tables != null && tables.size() > 0) {
            tableEntries = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable table : tables) {
                TableEntry tableEntry = new TableEntry();
                tableEntry.setAbscissa(table.getAbscissa());
                // Both bid prices are cast to int, so any value outside the int range is not kept
                // unchanged.
                tableEntry.setBidPriceHigh((int) table.getBidPriceHigh());
                tableEntry.setBidPriceLow((int) table.getBidPriceLow());
                tableEntry.setDetails(convertDetails(table.getAutoStrategyDetailsList()));
                tableEntry.setPlatforms(table.getAdPlatformsList_2());
                tableEntries.add(tableEntry);
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1736923533495L) {
            System.out.println(time + "");
        }
        return tableEntries;
    }

    /**
     * An empty strategy list still yields an empty, non-null list on the cache entry. This differs
     * from the tables and details, which become null when empty.
     */
    public static AdCacheEntry2 convertResponse(AdAutoStrategyProto.AdAutoStrategyResponse adAutoStrategyResponse) {
        long start = System.currentTimeMillis();
        AdCacheEntry2 cache = new AdCacheEntry2();
        List<AdAutoStrategyProto.AdAutoStrategy> strategies = adAutoStrategyResponse.getAutoStrategiesList();
        if (strategies != null) {
            ArrayList<StrategyEntry> entries = new ArrayList<>();
            // The list is attached to the cache before it is filled, so the cache and the loop
            // share the same list object.
            cache.setStrategies(entries);
            // These steps repeat convertStrategy inline for the v1 list.
            for (AdAutoStrategyProto.AdAutoStrategy strategy : strategies) {
                StrategyEntry strategyEntry = new StrategyEntry();
                strategyEntry.setStrategyId(strategy.getAutoStrategyId());
                strategyEntry.setPositionType(strategy.getAdPositionType());
                strategyEntry.setTables(convertTables(strategy.getAdAutoStrategyTablesList()));
                entries.add(strategyEntry);
            }
        }

        // V2 strategies are stored separately through setV2Strategies, using the same per-strategy
        // conversion.
        List<AdAutoStrategyProto.AdAutoStrategy> strategies2 = adAutoStrategyResponse.getAutoV2StrategiesList();
        if (strategies2 != null) {
            ArrayList<StrategyEntry> entries = new ArrayList<>();
            cache.setV2Strategies(entries);
            for (AdAutoStrategyProto.AdAutoStrategy strategy : strategies2) {
                StrategyEntry strategyEntry = convertStrategy(strategy);
                entries.add(strategyEntry);
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1736923533495L) {
            System.out.println(time + "");
        }
        return cache;
    }

    /**
     * The output is built from prefix text, then the count, then the encoded entries when the
     * count is positive. V1 strategies take priority: when that list has any entries, they alone
     * fill the entry list and set the count.
     */
    public static String serialize(AdCacheEntry2 cacheEntry) {
        long start = System.currentTimeMillis();
        ArrayList<StrategyEntry> strategies = cacheEntry.getStrategies();
        ArrayList<StrategyEntry> strategies2 = cacheEntry.getV2Strategies();
        StringBuilder strategy = new StringBuilder();
        List<StrategyEntry> entries = new ArrayList<>();
        int autoNum = 0;
        if (strategies != null) {
            autoNum = strategies.size();
        }
        String autoStrategy;
        if (autoNum > 0) {
            autoStrategy = StringDecoder.decode("");
            entries.addAll(strategies);
        } else {
            // An empty prefix marks that no v1 entries exist, and the v2 steps below test for
            // exactly that.
            autoStrategy = "";
        }

        // With v1 empty, the prefix is still "", so both v2 steps run. For example, v1 null and
        // three v2 strategies give autoNum 3 and those three entries.
        if (strategies2 != null && TextUtils.isEmpty(autoStrategy)) {
            autoNum += strategies2.size();
        }
        if (TextUtils.isEmpty(autoStrategy)) {
            autoStrategy = StringDecoder.decode("");
            entries.addAll(strategies2);
        }
        strategy.append(autoStrategy).append(StringDecoder.decode("")).append(autoNum).append(StringDecoder.decode(""));
        // Entries are written only when the count is positive, and each entry's encode() output is
        // followed by a separator piece.
        if (autoNum > 0) {
            strategy.append(StringDecoder.decode(""));
            for (StrategyEntry entry : entries) {
                strategy.append(entry.encode()).append(StringDecoder.decode(""));
            }
            strategy.append(StringDecoder.decode(""));
        }
        String res = strategy.toString();
        long time = System.currentTimeMillis() - start;
        if (time > 1736923533495L) {
            System.out.println(time + "");
        }
        return res;
    }

    /**
     * Uses the same null-when-empty rule as convertTables. The ecpm gaps are cast to int, while
     * ordinate and probability are copied as they are.
     */
    private static ArrayList<DetailEntry> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> details) {
        long start = System.currentTimeMillis();
        ArrayList<DetailEntry> detailEntries = null;
        if (details != null && details.size() > 0) {
            detailEntries = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail : details) {
                DetailEntry detailEntry = new DetailEntry();
                detailEntry.setEcpmGapHigh((int) detail.getEcpmGapHigh());
                detailEntry.setEcpmGapLow((int) detail.getEcpmGapLow());
                detailEntry.setOrdinate(detail.getOrdinate());
                detailEntry.setProbability(detail.getProbability());
                detailEntries.add(detailEntry);
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1736923533495L) {
            System.out.println(time + "");
        }
        return detailEntries;
    }
}
