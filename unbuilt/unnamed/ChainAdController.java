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

        this.logTag = StringDecoder.decode("") + this.adSource + StringDecoder.decode("") + load.getTag() + StringDecoder.decode("") + this.sourceType + StringDecoder.decode("") + typeLabel + StringDecoder.decode("");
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
        AdLogger.log(this.logKey, this.logTag + StringDecoder.decode(""), this.debugMode);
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
        this.currentLoader = loader;
        this.pendingLoader = loader;
        if (loader.getOwner() == null || !(loader.getOwner() instanceof ChainAdController)) {
            this.logBuffer.append(StringDecoder.decode(""));
            this.removeLoader(loader);
            this.currentLoader = loader;
            this.pendingLoader = loader;
            loader.attachTo(this);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1736923533702L) {
            System.out.println(end - start + "ms)");
        }
    }

    private void checkLoaderState(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (this.isDestroyed()) {
            long end = System.currentTimeMillis();
            if (end - start > 1736923533703L) {
                System.out.println(end - start + "ms)");
            }
        } else {
            if (loader.canReplace) {
                this.loading = true;
                String preferredInfo = "";
                AdLoader preferred = this.getPreferredLoader();
                if (preferred != null) {
                    preferredInfo = StringDecoder.decode("") + preferred.getName() + StringDecoder.decode("") + preferred.getLoaderType() + StringDecoder.decode("") + preferred.getPrice() + StringDecoder.decode("");
                }

                AdLogger.log(this.logKey, this.logTag + StringDecoder.decode("") + loader.getUnitId() + StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode("") + loader.getLoaderType(), this.debugMode);
                AdLogger.log(this.logKey, this.logTag + StringDecoder.decode("") + preferredInfo, this.debugMode);
                MainThreadPoster.post(() -> ChainAdController.this.notifyLoaded());
            } else {
                this.loading = false;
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
        this.onAdShown(this.currentLoader);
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
        if (this.isDestroyed()) {
            long end = System.currentTimeMillis();
            if (end - start > 1736923533702L) {
                System.out.println(end - start + "ms)");
            }
        } else {
            AdLogger.info(this.logKey, this.logTag + StringDecoder.decode("") + this.currentLoader.getLoaderType());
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
        if (this.loading) {
            AdLoader current = this.currentLoader;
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
                AdLogger.log(this.logKey, this.logTag + StringDecoder.decode("") + fallback.getLoaderType(), this.debugMode);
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
            if (!target.isReleasable() && !target.isAvailable() && !target.isBidding() || !target.isFilled() && !TimedAdLoader.isLoaderReady(target)) {
                long end = System.currentTimeMillis();
                if (end - start > 1736923533702L) {
                    System.out.println(end - start + "ms)");
                }

                return true;
            } else {
                replacement = this.getLoader(target.isBidding());
                if (replacement != null) {
                    AdLogger.log(this.logKey, this.logTag + StringDecoder.decode("") + replacement.getLoaderType(), this.debugMode);
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.removeLoader(target);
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
        AdLogger.log(this.logKey, this.logTag + StringDecoder.decode(""), this.debugMode);
        if (this.loading) {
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
                AdLogger.log(this.logKey, this.logTag + StringDecoder.decode(""), this.debugMode);
                this.notifyError(new AdError2(509, StringDecoder.decode("")));
                long end = System.currentTimeMillis();
                if (end - start > 1736923533702L) {
                    System.out.println(end - start + "ms)");
                }

                return;
            }
            loader.attachTo(this);
            AdLogger.log(this.logKey, this.logTag + StringDecoder.decode(""), this.debugMode);
            boolean filled = loader.isFilled();
            boolean ready = TimedAdLoader.isLoaderReady(loader);
            boolean allowed = !filled && !ready && AdPreloadManager.isAdAllowed(loader.getConfigState().getAppKey(), loader.getSlotIndex(), loader.getStatus() == 0);
            if (allowed && this.validateResponse(loader)) {
                filled = true;
            }

            if (filled || ready) {
                // The preferred loader can't be shown; switch to another one or report the error
                AdLoader next = null;
                AdError2 error = this.buildError(loader, filled, ready);
                AdLogger.log(this.logKey, this.logTag + error.getMessage() + StringDecoder.decode("") + loader.getLoaderType(), this.debugMode);
                this.removeLoader(loader);
                AdLoader picked = this.pickLoader(loader.isBidding(), true);
                if (picked != loader) {
                    next = picked;
                }

                if (next != null) {
                    AdLogger.log(this.logKey, this.logTag + StringDecoder.decode("") + next.getLoaderType(), this.debugMode);
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.detachLoader(loader, false);
                    this.insertLoader(next);
                    this.showAd(activity, soltId);
                } else {
                    AdLogger.log(this.logKey, this.logTag + StringDecoder.decode(""), this.debugMode);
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

            AdLogger.warn(this.logKey, this.logTag + StringDecoder.decode("") + loader.getLoaderType());
            boolean preloaded = EnhancedLoaderHelper.isPreloaded(loader);
            AdLoader target;
            if (!this.biddingEnabled) {
                target = this.findLoader(loader, preloaded);
                if (target != null) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.removeLoader(loader);
                    this.insertLoader(target);
                    if (!loader.isReleasable()) {
                        this.cacheLoader(this.adUnitId, loader);
                        this.getAdConfig().removeCache(this.adUnitId);
                    }

                    AdLogger.warn(this.logKey, this.logTag + StringDecoder.decode("") + target.getPlacement() + StringDecoder.decode("") + loader.getPlacement() + StringDecoder.decode(""));
                } else {
                    if (EnhancedLoaderHelper.needsReport(loader)) {
                        StringDecoder.decode("");
                        AdLogger.error(this.logKey, this.logTag + StringDecoder.decode(""));
                        if (loader.isReleasable()) {
                            AdLogger.warn(this.logKey, this.logTag + StringDecoder.decode(""));
                            loader.destroy();
                        }

                        AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
                        this.loading = false;
                        if (this.listener != null) {
                            this.listener.onAdFailed(new AdError2(-500, StringDecoder.decode("")));
                        }

                        long end = System.currentTimeMillis();
                        if (end - start > 1736923533702L) {
                            System.out.println(end - start + "ms)");
                        }

                        return;
                    }

                    AdLogger.warn(this.logKey, this.logTag + StringDecoder.decode(""));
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
                    this.removeLoader(loader);
                    this.insertLoader(target);
                    if (!loader.isReleasable()) {
                        this.cacheLoader(this.adUnitId, loader);
                        this.getAdConfig().removeCache(this.adUnitId);
                    }

                    if (EnhancedLoaderHelper.needsReport(loader)) {
                        AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
                    }

                    AdLogger.warn(this.logKey, this.logTag + StringDecoder.decode("") + target.getPlacement() + StringDecoder.decode("") + loader.getPlacement() + StringDecoder.decode(""));
                } else {
                    if (EnhancedLoaderHelper.needsReport(loader)) {
                        StringDecoder.decode("");
                        AdLogger.error(this.logKey, this.logTag + StringDecoder.decode(""));
                        if (loader.isReleasable()) {
                            AdLogger.warn(this.logKey, this.logTag + StringDecoder.decode(""));
                            loader.destroy();
                        }

                        AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
                        this.loading = false;
                        if (this.listener != null) {
                            this.listener.onAdFailed(new AdError2(-500, StringDecoder.decode("")));
                        }

                        long end = System.currentTimeMillis();
                        if (end - start > 1736923533702L) {
                            System.out.println(end - start + "ms)");
                        }

                        return;
                    }

                    AdLogger.warn(this.logKey, this.logTag + StringDecoder.decode(""));
                    target = loader;
                }

                if (this.loadController != null && !this.loadController.isBidAboveLimit(null, target)) {
                    AdLoaderStats.record(target, loader, runnerUp);
                }
            }

            if (this.loadController != null && !this.loadController.isBidAboveLimit(null, target)) {
                AdLoader prepared = target.init(this.context, this.getAdConfig(), this.reporter, this.slotId, this.listener);
                prepared.attachTo(this);
                prepared.show(activity, soltId);
            } else {
                this.reportLoaderError(target);
            }
        } else {
            AdLogger.log(this.logKey, this.logTag + StringDecoder.decode(""), this.debugMode);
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
        AdLogger.log(this.logKey, this.logTag + StringDecoder.decode("") + loader.getUnitId() + StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode(""), this.debugMode);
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
            AdLogger.log(this.logKey, this.logTag + StringDecoder.decode("") + loader.getUnitId() + StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode(""), this.debugMode);
            this.checkLoaderState(loader);
            long end = System.currentTimeMillis();
            if (end - start > 1736923533702L) {
                System.out.println(end - start + "ms)");
            }

        }
    }
}
