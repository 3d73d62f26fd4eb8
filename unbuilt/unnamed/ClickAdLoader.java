package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ClickAdLoader extends CachingAdChain {

    public ClickAdLoader(ConfigState config) {
        super(config);
        String adSource = StringDecoder.decode("");
        String adInfo;
        if (AdTypeChecker.isAuditMode()) {
            adInfo = StringDecoder.decode("");
        } else if (AdTypeChecker.isRestrictedMode()) {
            adInfo = StringDecoder.decode("");
        } else if (AdTypeChecker.isLimitedMode()) {
            adInfo = StringDecoder.decode("");
        } else if (AdTypeChecker.isAlternateSourceMode()) {
            adInfo = StringDecoder.decode("");
            adSource = StringDecoder.decode("");
        } else {
            adInfo = "";
        }

        logPrefix = adSource + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + config.getTag() + StringDecoder.decode("")
                + sourceType + StringDecoder.decode("") + adInfo + StringDecoder.decode("");
    }

    @Override
    public void attachLoader(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        AdLogger.log(adLogKey,
                logPrefix + StringDecoder.decode(""),
                needsRefresh);

        if (ad == null) {
            // 先缓存一份广告内容
            cacheLoader(cacheAdId, adLoader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(adLoader, false);
            // 缓存新广告
            cacheLoader(cacheAdId, adLoader);
            insertLoader(adLoader);
        }
        super.attachLoader(adLoader);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533708L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean hasCache() {

        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533708L) {
            System.out.println(elapsed + "ms)");
        }
        return false;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        long start = System.currentTimeMillis();

        if (!adLoader.isCacheable()) {
            AdLogger.warn(adLogKey, logPrefix + adLoader
                    + StringDecoder.decode(""));
        } else {
            super.appendLoader(adLoader);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533708L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void showAd(Activity activity, int type) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533708L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean handleBid(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533708L) {
            System.out.println(elapsed + "ms)");
        }
        return false;
    }
}
