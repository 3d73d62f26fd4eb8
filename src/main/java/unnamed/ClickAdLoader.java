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

        logPrefix = adSource + StringDecoder.decode("") + adUnitId
                + StringDecoder.decode("") + config.getTag() + StringDecoder.decode("")
                + sourceType + StringDecoder.decode("") + adInfo + StringDecoder.decode("");
    }

    @Override
    public void attachLoader(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        AdLogger.logWhen(logKey,
                logPrefix + StringDecoder.decode(""),
                needsRefresh);

        if (head == null) {
            // 先缓存一份广告内容
            cacheLoader(adUnitId, adLoader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(adLoader, false);
            // 缓存新广告
            cacheLoader(adUnitId, adLoader);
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
            AdLogger.warn(logKey, logPrefix + adLoader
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
