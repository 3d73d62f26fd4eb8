package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChainAdController extends BaseAdSlot {

    public ChainAdController(ConfigState load) {
        super(load);
        String typeLabel = StringDecoder.decode("");
        if (AdTypeChecker.isSupported()) {
            typeLabel = StringDecoder.decode("");
        }

        this.logPrefix = StringDecoder.decode("") + this.adSource + StringDecoder.decode("") + load.getTag() + StringDecoder.decode("") + this.sourceType + StringDecoder.decode("") + typeLabel + StringDecoder.decode("");
    }

    public static ChainAdController create(ConfigState load, AdLoader loader) {
        long start = System.currentTimeMillis();
        ChainAdController controller = new ChainAdController(load);
        controller.bindLoader(loader);
        long end = System.currentTimeMillis();
        if (end - start > 1736923533702L) {
            System.out.println(end - start + "ms)");
        }

        return controller;
    }

    private void notifyLoaded() {
        long start = System.currentTimeMillis();
        AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode(""), this.debugEnabled);
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736923533703L) {
            System.out.println(end - start + "ms)");
        }
    }

    private void bindLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.head = loader;
        this.lastLoader = loader;
        if (loader.getSlot() == null || !(loader.getSlot() instanceof ChainAdController)) {
            this.logBuffer.append(StringDecoder.decode(""));
            this.dropLoader(loader);
            this.head = loader;
            this.lastLoader = loader;
            loader.setSlot(this);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1736923533702L) {
            System.out.println(end - start + "ms)");
        }
    }

    private void checkLoaderState(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (this.destroyed) {
            long end = System.currentTimeMillis();
            if (end - start > 1736923533703L) {
                System.out.println(end - start + "ms)");
            }
        } else {
            if (loader.loadSucceeded) {
                this.bidSuccess = true;
                String preferredInfo = "";
                AdLoader preferred = this.getPreferredLoader();
                if (preferred != null) {
                    preferredInfo = StringDecoder.decode("") + preferred.getName() + StringDecoder.decode("") + preferred.getLoaderType() + StringDecoder.decode("") + preferred.getPrice() + StringDecoder.decode("");
                }

                AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode("") + loader.getUnitId() + StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode("") + loader.getLoaderType(), this.debugEnabled);
                AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode("") + preferredInfo, this.debugEnabled);
                MainThreadPoster.post(() -> ChainAdController.this.notifyLoaded());
            } else {
                this.bidSuccess = false;
                MainThreadPoster.post(() -> ChainAdController.this.notifyFailed());
            }

            long end = System.currentTimeMillis();
            if (end - start > 1736923533703L) {
                System.out.println(end - start + "ms)");
            }
        }
    }

    private void dispatchLoad() {
        long start = System.currentTimeMillis();
        this.onAdShown(this.head);
        long end = System.currentTimeMillis();
        if (end - start > 1736923533703L) {
            System.out.println(end - start + "ms)");
        }

    }

    private void notifyFailed() {
        long start = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdFailed(StringDecoder.decode(""));
        }

        long end = System.currentTimeMillis();
        if (end - start > 1736923533703L) {
            System.out.println(end - start + "ms)");
        }
    }

    @Override
    public void startLoad() {
        long start = System.currentTimeMillis();
        if (this.destroyed) {
            long end = System.currentTimeMillis();
            if (end - start > 1736923533702L) {
                System.out.println(end - start + "ms)");
            }
        } else {
            AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode("") + this.head.getLoaderType());
            MainThreadPoster.runOnMain(() -> ChainAdController.this.dispatchLoad());
            long end = System.currentTimeMillis();
            if (end - start > 1736923533702L) {
                System.out.println(end - start + "ms)");
            }

        }
    }

    @Override
    public AdLoader pollLoader(boolean reload) {
        long start = System.currentTimeMillis();
        if (this.bidSuccess) {
            AdLoader current = this.head;
            if (current != null) {
                AdLoader next = current.getNextLoader();
                long end = System.currentTimeMillis();
                if (end - start > 1736923533702L) {
                    System.out.println(end - start + "ms)");
                }

                return next;
            }
            if (!reload) {
                long end = System.currentTimeMillis();
                if (end - start > 1736923533702L) {
                    System.out.println(end - start + "ms)");
                }

                return null;
            }
            AdLoader fallback = this.getLoader(false);
            if (fallback != null) {
                AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode("") + fallback.getLoaderType(), this.debugEnabled);
                this.insertLoader(fallback);
                AdLoader preferred = this.getPreferredLoader();
                long end = System.currentTimeMillis();
                if (end - start > 1736923533702L) {
                    System.out.println(end - start + "ms)");
                }

                return preferred;
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736923533702L) {
            System.out.println(end - start + "ms)");
        }

        return null;
    }

    @Override
    public boolean hasCache() {
        long start = System.currentTimeMillis();
        AdLoader target = this.getPreferredLoader();
        AdLoader replacement;
        if (target != null) {
            if (!target.isReleasable() && !target.isAvailable() && !target.isBidding() || !target.isExpired() && !TimedAdLoader.isLoaderReady(target)) {
                long end = System.currentTimeMillis();
                if (end - start > 1736923533702L) {
                    System.out.println(end - start + "ms)");
                }

                return true;
            } else {
                replacement = this.getLoader(target.isBidding());
                if (replacement != null) {
                    AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode("") + replacement.getLoaderType(), this.debugEnabled);
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.dropLoader(target);
                    this.insertLoader(replacement);
                    boolean result = this.hasCache();
                    long end = System.currentTimeMillis();
                    if (end - start > 1736923533702L) {
                        System.out.println(end - start + "ms)");
                    }

                    return result;
                } else {
                    long end = System.currentTimeMillis();
                    if (end - start > 1736923533702L) {
                        System.out.println(end - start + "ms)");
                    }

                    return false;
                }
            }
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1736923533702L) {
                System.out.println(end - start + "ms)");
            }

            return false;
        }
    }

    @Override
    public void showAd(Activity activity, int soltId) {
        long start = System.currentTimeMillis();
        AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode(""), this.debugEnabled);
        if (this.bidSuccess) {
            AdLoader loader = this.getPreferredLoader();
            if (loader == null) {
                if (this.getAdConfig() != null && this.getAdConfig().isClosed() && this.listener != null) {
                    this.listener.onAdFailed(new AdError2(506, StringDecoder.decode("")));
                    long end = System.currentTimeMillis();
                    if (end - start > 1736923533702L) {
                        System.out.println(end - start + "ms)");
                    }

                    return;
                }
                AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode(""), this.debugEnabled);
                this.notifyError(new AdError2(509, StringDecoder.decode("")));
                long end = System.currentTimeMillis();
                if (end - start > 1736923533702L) {
                    System.out.println(end - start + "ms)");
                }

                return;
            }
            loader.setSlot(this);
            AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode(""), this.debugEnabled);
            boolean filled = loader.isExpired();
            boolean ready = TimedAdLoader.isLoaderReady(loader);
            boolean allowed = !filled && !ready && AdPreloadManager.isAdAllowed(loader.getAdConfig().getAppId(), loader.getAdType(), loader.getStatus() == 0);
            if (allowed && this.validateResponse(loader)) {
                filled = true;
            }

            if (filled || ready) {
                // The preferred loader can't be shown; switch to another one or report the error
                AdLoader next = null;
                AdError2 error = this.buildError(loader, filled, ready);
                AdLogger.logWhen(this.logKey, this.logPrefix + error.getMessage() + StringDecoder.decode("") + loader.getLoaderType(), this.debugEnabled);
                this.dropLoader(loader);
                AdLoader picked = this.pickLoader(loader.isBidding(), true);
                if (picked != loader) {
                    next = picked;
                }

                if (next != null) {
                    AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode("") + next.getLoaderType(), this.debugEnabled);
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.detachLoader(loader, false);
                    this.insertLoader(next);
                    this.showAd(activity, soltId);
                } else {
                    AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode(""), this.debugEnabled);
                    String reason = error.getCode() + StringDecoder.decode("") + error.getMessage();
                    loader.reportFailure(this.getAdConfig(), reason);
                    this.notifyError(error);
                }

                long end = System.currentTimeMillis();
                if (end - start > 1736923533702L) {
                    System.out.println(end - start + "ms)");
                }

                return;
            }

            AdLogger.warn(this.logKey, this.logPrefix + StringDecoder.decode("") + loader.getLoaderType());
            boolean preloaded = AdLoaderHelper.isPreferCache(loader);
            AdLoader target;
            if (!this.preload) {
                target = this.findLoader(loader, preloaded);
                if (target != null) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.dropLoader(loader);
                    this.insertLoader(target);
                    if (!loader.isReleasable()) {
                        this.cacheLoader(this.adUnitId, loader);
                        this.getAdConfig().removeCache(this.adUnitId);
                    }

                    AdLogger.warn(this.logKey, this.logPrefix + StringDecoder.decode("") + target.getPlacement() + StringDecoder.decode("") + loader.getPlacement() + StringDecoder.decode(""));
                } else {
                    if (AdLoaderHelper.shouldReportFailure(loader)) {
                        StringDecoder.decode("");
                        AdLogger.error(this.logKey, this.logPrefix + StringDecoder.decode(""));
                        if (loader.isReleasable()) {
                            AdLogger.warn(this.logKey, this.logPrefix + StringDecoder.decode(""));
                            loader.destroy();
                        }

                        AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
                        this.bidSuccess = false;
                        if (this.listener != null) {
                            this.listener.onAdFailed(new AdError2(-500, StringDecoder.decode("")));
                        }

                        long end = System.currentTimeMillis();
                        if (end - start > 1736923533702L) {
                            System.out.println(end - start + "ms)");
                        }

                        return;
                    }

                    AdLogger.warn(this.logKey, this.logPrefix + StringDecoder.decode(""));
                    target = loader;
                }
            } else {
                // First entry is the loader to show, second the runner-up
                AdLoader[] candidates = this.findLoaders(loader, preloaded);
                target = candidates[0];
                AdLoader runnerUp = candidates[1];
                if (target != null) {
                    if (loader.isReleasable()) {
                        loader.destroy();
                    }

                    this.logBuffer.append(StringDecoder.decode(""));
                    this.dropLoader(loader);
                    this.insertLoader(target);
                    if (!loader.isReleasable()) {
                        this.cacheLoader(this.adUnitId, loader);
                        this.getAdConfig().removeCache(this.adUnitId);
                    }

                    if (AdLoaderHelper.shouldReportFailure(loader)) {
                        AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
                    }

                    AdLogger.warn(this.logKey, this.logPrefix + StringDecoder.decode("") + target.getPlacement() + StringDecoder.decode("") + loader.getPlacement() + StringDecoder.decode(""));
                } else {
                    if (AdLoaderHelper.shouldReportFailure(loader)) {
                        StringDecoder.decode("");
                        AdLogger.error(this.logKey, this.logPrefix + StringDecoder.decode(""));
                        if (loader.isReleasable()) {
                            AdLogger.warn(this.logKey, this.logPrefix + StringDecoder.decode(""));
                            loader.destroy();
                        }

                        AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
                        this.bidSuccess = false;
                        if (this.listener != null) {
                            this.listener.onAdFailed(new AdError2(-500, StringDecoder.decode("")));
                        }

                        long end = System.currentTimeMillis();
                        if (end - start > 1736923533702L) {
                            System.out.println(end - start + "ms)");
                        }

                        return;
                    }

                    AdLogger.warn(this.logKey, this.logPrefix + StringDecoder.decode(""));
                    target = loader;
                }

                if (this.adConfig != null && !this.adConfig.isBelowBidLimit(null, target)) {
                    AdLoaderStats.record(target, loader, runnerUp);
                }
            }

            if (this.adConfig != null && !this.adConfig.isBelowBidLimit(null, target)) {
                AdLoader prepared = target.init(this.context, this.getAdConfig(), this.reporter, this.slotId, this.listener);
                prepared.setSlot(this);
                this.getAdConfig().setShownLoader(prepared);
                prepared.show(activity, soltId);
            } else {
                this.reportLoaderError(target);
            }
        } else {
            AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode(""), this.debugEnabled);
            this.notifyError(new AdError2(-500, StringDecoder.decode("")));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736923533702L) {
            System.out.println(end - start + "ms)");
        }
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1736923533702L) {
            System.out.println(end - start + "ms)");
        }
    }

    @Override
    public void doLoad() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1736923533703L) {
            System.out.println(end - start + "ms)");
        }

    }

    @Override
    public void onAdLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode("") + loader.getUnitId() + StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode(""), this.debugEnabled);
        this.checkLoaderState(loader);
        long end = System.currentTimeMillis();
        if (end - start > 1736923533703L) {
            System.out.println(end - start + "ms)");
        }

    }

    @Override
    public void onAdShown(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736923533702L) {
                System.out.println(end - start + "ms)");
            }
        } else {
            AdLogger.logWhen(this.logKey, this.logPrefix + StringDecoder.decode("") + loader.getUnitId() + StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode(""), this.debugEnabled);
            this.checkLoaderState(loader);
            long end = System.currentTimeMillis();
            if (end - start > 1736923533702L) {
                System.out.println(end - start + "ms)");
            }

        }
    }
}
