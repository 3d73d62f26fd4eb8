package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class CompetitiveAdLoader extends AdLoadContext {

    public CompetitiveAdLoader(ConfigState config) {
        super(config);

        String mode = "";
        String prefix = StringDecoder.decode("");

        if (AdTypeChecker.isTypeOne()) {
            mode = StringDecoder.decode("");
        } else if (AdTypeChecker.isTypeTwo()) {
            mode = StringDecoder.decode("");
        } else if (AdTypeChecker.isTypeThree()) {
            mode = StringDecoder.decode("");
        } else if (AdTypeChecker.isTypeFour()) {
            mode = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        }

        logPrefix = prefix + StringDecoder.decode("") + adSource + StringDecoder.decode("") + config.getTag() + StringDecoder.decode("") + sourceType +
                StringDecoder.decode("") + mode +
                StringDecoder.decode("");
    }

    @Override
    public boolean hasCache() {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533702L) {
            System.out.println(__elapsed + "ms)");
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int priority) {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533702L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    @Override
    public void cacheLoader(String cacheKey, AdLoader loader) {
        long __t0 = System.currentTimeMillis();
        AdLogger.logInfo(logKey, logPrefix + StringDecoder.decode(""));
        if (isLoaderReady2(loader)) {
            if (isPriceHigher(loader)) {
                AdLogger.logWarn(logKey, logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getSourceKey() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                long __elapsed = System.currentTimeMillis() - __t0;
                if (__elapsed > 1736923533701L) {
                    System.out.println(__elapsed + "ms)");
                }
                return;
            }
        }
        super.cacheLoader(cacheKey, loader);
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533701L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    @Override
    public void releaseSlot(AdLoader loader) {
        long __t0 = System.currentTimeMillis();
        AdLogger.logInfo(logKey, logPrefix + StringDecoder.decode(""));
        if (isLoaderReady2(loader)) {
            if (isPriceHigher(loader)) {
                AdLogger.logWarn(logKey, logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getSourceKey() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                long __elapsed = System.currentTimeMillis() - __t0;
                if (__elapsed > 1736923533701L) {
                    System.out.println(__elapsed + "ms)");
                }
                return;
            }
        }
        super.releaseSlot(loader);
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533701L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    @Override
    public boolean handleBid(AdLoader loader) {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533702L) {
            System.out.println(__elapsed + "ms)");
        }
        return false;
    }

    @Override
    public void onBidWin(AdLoader winLoader, AdLoader nextLoader) {
        long __t0 = System.currentTimeMillis();
        if (winLoader != null) {
            final double price = winLoader.getEcpm();
            AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(""));
            if (isPriceHigher(winLoader)) {
                if (AdTypeChecker.isTypeTwo()) {
                    logBuffer.append(StringDecoder.decode(""));
                    String msg = logPrefix + StringDecoder.decode("");
                    AdLogger.logDebug(logKey, msg);
                } else if (AdTypeChecker.isTypeFour()) {
                    logBuffer.append(StringDecoder.decode(""));
                    String msg = logPrefix + StringDecoder.decode("") + winLoader.getSourceId() + StringDecoder.decode("") + price + StringDecoder.decode("");
                    AdLogger.logDebug(logKey, msg);
                }
                dropLoader(winLoader);
            } else {
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(winLoader, false);
                cacheLoader(adUnitId, winLoader);
                insertLoader(winLoader);
            }
        }
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533701L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    private boolean isLoaderReady2(AdLoader loader) {
        long __t0 = System.currentTimeMillis();
        boolean __r = loader != null && (loader.isLoaded() || loader.isCached());
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533702L) {
            System.out.println(__elapsed + "ms)");
        }
        return __r;
    }

    // True when the loader's price stays within the configured limit for the current mode.
    private boolean isPriceHigher(AdLoader loader) {
        long __t0 = System.currentTimeMillis();
        double loadedPrice = loader.getEcpm();
        AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode("") + loadedPrice);
        if (AdTypeChecker.isTypeTwo()) {
            double bidPrice = AdTypeChecker.getBidPrice() != null ? AdTypeChecker.getBidPrice() : 0.0;
            AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode("") + bidPrice);
            boolean __r = loadedPrice <= bidPrice;
            long __elapsed = System.currentTimeMillis() - __t0;
            if (__elapsed > 1736923533701L) {
                System.out.println(__elapsed + "ms)");
            }
            return __r;
        } else if (AdTypeChecker.isTypeFour()) {
            Double threshold = AdTypeChecker.getThresholdPrice();
            AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode("") + threshold);
            boolean __r = threshold != null && loadedPrice < threshold;
            long __elapsed = System.currentTimeMillis() - __t0;
            if (__elapsed > 1736923533701L) {
                System.out.println(__elapsed + "ms)");
            }
            return __r;
        }
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533701L) {
            System.out.println(__elapsed + "ms)");
        }
        return false;
    }
}
