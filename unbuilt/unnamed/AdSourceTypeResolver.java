package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeResolver {
    public static final Map<String, Map<Integer, AdSourceType>> adSourceByPlatform = new HashMap<>();

    static {
        Map<Integer, AdSourceType> splashMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), splashMap);
        splashMap.put(3, AdSourceType.FEED);
        splashMap.put(5, AdSourceType.FEED);
        splashMap.put(6, AdSourceType.REWARD_VIDEO);
        splashMap.put(7, AdSourceType.FEED);
        splashMap.put(8, AdSourceType.SPLASH);
        splashMap.put(9, AdSourceType.INTERACTION);
        splashMap.put(10, AdSourceType.BANNER);
        splashMap.put(11, AdSourceType.INTERACTION);
        splashMap.put(12, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> bannerMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), bannerMap);
        bannerMap.put(1, AdSourceType.INTERACTION);
        bannerMap.put(2, AdSourceType.REWARD_VIDEO);
        bannerMap.put(4, AdSourceType.FEED);
        bannerMap.put(5, AdSourceType.FULL_VIDEO);
        bannerMap.put(6, AdSourceType.INTERACTION);
        bannerMap.put(7, AdSourceType.SPLASH);
        bannerMap.put(8, AdSourceType.FEED);
        bannerMap.put(12, AdSourceType.INTERACTION);
        bannerMap.put(15, AdSourceType.INTERACTION);
        bannerMap.put(16, AdSourceType.FEED);
        bannerMap.put(17, AdSourceType.FEED);
        bannerMap.put(20, AdSourceType.BANNER);
        bannerMap.put(21, AdSourceType.BANNER);
        bannerMap.put(23, AdSourceType.BANNER);

        Map<Integer, AdSourceType> interactionMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), interactionMap);
        interactionMap.put(2, AdSourceType.SPLASH);
        interactionMap.put(3, AdSourceType.FEED);
        interactionMap.put(9, AdSourceType.FEED);
        interactionMap.put(4, AdSourceType.FEED);
        interactionMap.put(5, AdSourceType.FEED);
        interactionMap.put(6, AdSourceType.REWARD_VIDEO);
        interactionMap.put(7, AdSourceType.BANNER);
        interactionMap.put(8, AdSourceType.INTERACTION);
        interactionMap.put(10, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> feedMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), feedMap);
        feedMap.put(1, AdSourceType.REWARD_VIDEO);
        feedMap.put(2, AdSourceType.FEED);
        feedMap.put(3, AdSourceType.INTERACTION);
        feedMap.put(4, AdSourceType.BANNER);
        feedMap.put(5, AdSourceType.FULL_VIDEO);
        feedMap.put(6, AdSourceType.SPLASH);
        feedMap.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> rewardVideoMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), rewardVideoMap);
        rewardVideoMap.put(1, AdSourceType.FEED);

        Map<Integer, AdSourceType> fullVideoMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), fullVideoMap);
        fullVideoMap.put(1, AdSourceType.FEED);
        fullVideoMap.put(2, AdSourceType.INTERACTION);
        fullVideoMap.put(3, AdSourceType.FEED);
        fullVideoMap.put(4, AdSourceType.SPLASH);
        fullVideoMap.put(5, AdSourceType.REWARD_VIDEO);
        fullVideoMap.put(6, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> splashMap2 = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), splashMap2);
        splashMap2.put(1, AdSourceType.REWARD_VIDEO);
        splashMap2.put(2, AdSourceType.FULL_VIDEO);
        splashMap2.put(3, AdSourceType.FEED);
        splashMap2.put(4, AdSourceType.FEED);
        splashMap2.put(5, AdSourceType.FEED);
        splashMap2.put(6, AdSourceType.OTHER);
        splashMap2.put(7, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> casinoMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), casinoMap);
        casinoMap.put(1, AdSourceType.REWARD_VIDEO);
        casinoMap.put(2, AdSourceType.INTERACTION);
        casinoMap.put(3, AdSourceType.FEED);
        casinoMap.put(4, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> interaction2Map = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), interaction2Map);
        interaction2Map.put(1, AdSourceType.SPLASH);
        interaction2Map.put(2, AdSourceType.REWARD_VIDEO);
        interaction2Map.put(3, AdSourceType.FULL_VIDEO);
        interaction2Map.put(5, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> feed2Map = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), feed2Map);
        feed2Map.put(1, AdSourceType.SPLASH);
        feed2Map.put(2, AdSourceType.REWARD_VIDEO);
        feed2Map.put(3, AdSourceType.FULL_VIDEO);
        feed2Map.put(4, AdSourceType.INTERACTION);
        feed2Map.put(5, AdSourceType.BANNER);
        feed2Map.put(6, AdSourceType.FEED);
        feed2Map.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> rewardVideo2Map = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), rewardVideo2Map);
        rewardVideo2Map.put(1, AdSourceType.SPLASH);
        rewardVideo2Map.put(2, AdSourceType.REWARD_VIDEO);
        rewardVideo2Map.put(4, AdSourceType.INTERACTION);
        rewardVideo2Map.put(5, AdSourceType.BANNER);
        rewardVideo2Map.put(8, AdSourceType.FEED);

        Map<Integer, AdSourceType> splashSplashMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), splashSplashMap);
        splashSplashMap.put(6, AdSourceType.REWARD_VIDEO);
        splashSplashMap.put(4, AdSourceType.FULL_VIDEO);
        splashSplashMap.put(3, AdSourceType.INTERACTION);
        splashSplashMap.put(5, AdSourceType.SPLASH);
        splashSplashMap.put(1, AdSourceType.FEED);
        splashSplashMap.put(8, AdSourceType.FEED);

        // registered without entries
        HashMap<Integer, AdSourceType> emptyMap = new HashMap<>();
        adSourceByPlatform.put(StringDecoder.decode(""), emptyMap);
    }

    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        long start = System.currentTimeMillis();

        AdEventCallback callback = adLoader.getAdEventCallback();
        AdSourceType result = null;

        if (callback != null && !(callback instanceof DefaultBidInfo)) {
            Map<Integer, AdSourceType> platformMap =
                    adSourceByPlatform.get(adLoader.getAdEventCallback().getSourceKey());
            if (platformMap != null) {
                result = platformMap.get(adLoader.getSourceAdType());
            }
        }

        if (result == null) {
            result = AdSourceType.OTHER;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533714L) { // threshold is never reached in practice
            System.out.println(elapsed + "");
        }

        return result;
    }
}
