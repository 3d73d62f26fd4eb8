package unnamed;

/**
 * 广告槽位，包含名称、权重及目标
 */
public class AdSlot2 {
    public final String name;

    public double weight;
    public CachingAdChain target;

    public AdSlot2(String name) {
        this.name = name;
    }

    public static final String FIRST_KEY = StringDecoder.decode("");
    public static final String SECOND_KEY = StringDecoder.decode("");
    public static final String THIRD_KEY = StringDecoder.decode("");
    public static final String FOURTH_KEY = StringDecoder.decode("");
}
