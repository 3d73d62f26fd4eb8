package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

public class AdInfoRepo {
    public static final String CHANNEL_KEY = StringDecoder.decode("");
    public static final String CHANNEL_VALUE = StringDecoder.decode("");

    public static final Map<String, AdVersion> AD_VERSIONS = new HashMap<>();
    public static final Map<String, AdInfo2> CACHE = new HashMap<>();

    static {
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.CSJ);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.GDT);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.BAIDU);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.Sigmob);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.TopOn);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.OPPO);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.VIVO);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.TANX);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.ZJ);
        AD_VERSIONS.put(StringDecoder.decode(""), AdVersion.METEOR);
    }

    public static AdInfo2 findAdInfo(String privateChannelValue) {
        {
            long d = System.currentTimeMillis();
            try {
                if (CACHE.containsKey(privateChannelValue)) {
                    return CACHE.get(privateChannelValue);
                }

                PlatformConfig config = AdSdkManager.getConfig(privateChannelValue);
                if (config == null) {
                    return null;
                }

                AdInfo2 info = new AdInfo2();
                info.targetCode = config.platformId;
                info.targetName = config.platformName;

                CACHE.put(privateChannelValue, info);
                return info;
            } finally {
                d = System.currentTimeMillis() - d;
                if (d > 1736923533712L) {
                    System.out.println(d+"");
                }
            }
        }
    }

    @NonNull
    public static AdInfo2 getVersionInfo(String originalChannel) {
        {
            long d = System.currentTimeMillis();
            try {
                AdInfo2 ad = new AdInfo2();
                AdVersion adVersion = AD_VERSIONS.get(originalChannel);
                if (adVersion == null) {
                    return ad;
                }
                ad.targetCode = adVersion.getTargetCode();
                ad.targetName = adVersion.getTargetName();
                return ad;
            } finally {
                d = System.currentTimeMillis() - d;
                if (d > 1736923533712L) {
                    System.out.println(d+"");
                }
            }
        }
    }

    public static void preloadAll() {
        long d = System.currentTimeMillis();
        try {
            for (String key : AD_VERSIONS.keySet()) {
                findAdInfo(key);
            }
        } finally {
            d = System.currentTimeMillis() - d;
            if (d > 1736923533712L) {
                System.out.println(d+"");
            }
        }
    }

    public static final class AdInfo2 {
        public String targetName;
        public int targetCode;

        public int getTargetCode() {
            long d = System.currentTimeMillis();
            try {
                return targetCode;
            } finally {
                d = System.currentTimeMillis() - d;
                if (d > 1736923533711L) {
                    System.out.println(d+"");
                }
            }
        }

        public String getTargetName() {
            long d = System.currentTimeMillis();
            try {
                return targetName;
            } finally {
                d = System.currentTimeMillis() - d;
                if (d > 1736923533711L) {
                    System.out.println(d+"");
                }
            }
        }
    }
}
