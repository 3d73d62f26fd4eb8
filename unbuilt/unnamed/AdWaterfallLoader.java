/*
 * Runs an ad waterfall on top of AdLoadContext, using the inherited loaders list to check for a
 * ready cache and to show an ad. hasCache and showAd both start from getPreferredLoader. When that
 * loader can't be used, they swap another one in with dropLoader then insertLoader and call
 * themselves again, so each retry works on the updated list. showAd otherwise ends by reporting an
 * error or by starting a clone of the chosen loader. replaceLoader lets one loader hand its place
 * to another.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;
import java.util.List;

public class AdWaterfallLoader extends AdLoadContext {

	/**
	 * Builds logPrefix, which starts every log line in this class, from inherited fields, so it
	 * must run after super().
	 */
	public AdWaterfallLoader(ConfigState configState) {
		super(configState);
		logPrefix = StringDecoder.decode("") +
				placementId + StringDecoder.decode("") +
				configState.getTag() + StringDecoder.decode("") +
				adUnitId2 + StringDecoder.decode("");
	}

	/**
	 * Returns the first loader that is neither expired nor reported by
	 * TimedAdLoader.isLoaderReady. Every loader passed over is removed through the iterator, so
	 * the shared list is pruned as a side effect. For example, [expired A, B] removes A, returns B
	 * and leaves [B]. A null or empty list, no survivor, or any exception during the walk gives
	 * null.
	 */
	private AdLoader takeUsableLoader() {
		long st = System.currentTimeMillis();
		List<AdLoader> list = loaders;
		if (list != null && list.size() != 0) {
			Iterator<AdLoader> it = loaders.iterator();

			try {
				// drop expired or timed-out loaders until a usable one turns up
				while (it.hasNext()) {
					AdLoader loader = it.next();
					if (!loader.isExpired() && !TimedAdLoader.isLoaderReady(loader)) {
						long time = System.currentTimeMillis() - st;
						// Elapsed time is printed only past this fixed threshold; the same check
						// closes every exit in this class.
						if (time > 1736923533701L) {
							System.out.println(time + "ms)");
						}
						return loader;
					}
					it.remove();
				}
			} catch (Exception e) {
				// treated as no usable loader
			}

			long time = System.currentTimeMillis() - st;
			if (time > 1736923533701L) {
				System.out.println(time + "ms)");
			}
			return null;
		} else {
			long time = System.currentTimeMillis() - st;
			if (time > 1736923533701L) {
				System.out.println(time + "ms)");
			}
			return null;
		}
	}

	/**
	 * True when the preferred loader is neither released, requested nor cacheable, or when it is
	 * neither expired nor reported by TimedAdLoader.isLoaderReady. Otherwise getLoader is asked
	 * for a substitute of the same cacheable kind. The substitute replaces the old loader and the
	 * question is asked again, so the answer reflects the substitute. No substitute gives false.
	 */
	@Override
	public boolean hasCache() {
		long st = System.currentTimeMillis();
		AdLoader loader = getPreferredLoader();
		if (loader == null) {
			long time = System.currentTimeMillis() - st;
			if (time > 1736923533701L) {
				System.out.println(time + "ms)");
			}
			return false;
		} else if (!loader.isReleased() && !loader.isRequested() && !loader.isCacheable() ||
				!loader.isExpired() && !TimedAdLoader.isLoaderReady(loader)) {
			long time = System.currentTimeMillis() - st;
			if (time > 1736923533701L) {
				System.out.println(time + "ms)");
			}
			return true;
		} else {
			AdLoader loader2 = getLoader(loader.isCacheable());
			if (loader2 == null) {
				long time = System.currentTimeMillis() - st;
				if (time > 1736923533701L) {
					System.out.println(time + "ms)");
				}
				return false;
			} else {
				AdLogger.log(logger, logPrefix + StringDecoder.decode("") +
						loader2.getName(), logCategory);
				trace.append(StringDecoder.decode(""));
				// The swap happens before the recursive hasCache call, so that call works on the
				// updated list.
				dropLoader(loader);
				insertLoader(loader2);
				boolean cached = hasCache();
				long time = System.currentTimeMillis() - st;
				if (time > 1736923533701L) {
					System.out.println(time + "ms)");
				}
				return cached;
			}
		}
	}

	/**
	 * With no preferred loader, the first candidate from AdLoaderSelector is inserted and
	 * isRunning is set. takeUsableLoader runs before any check and prunes the list. Its result,
	 * loader2, is the backup used when the main loader turns out unusable or ranks lower.
	 */
	@Override
	public void showAd(Activity activity, int adType) {
		long st = System.currentTimeMillis();
		AdLogger.log(logger, logPrefix + StringDecoder.decode(""), logCategory);
		AdLoader loader = getPreferredLoader();
		AdLoader candidate = null;
		if (loader == null) {
			// Only the first candidate is used; an empty array leaves loader null and leads to the
			// error below.
			AdLoader[] loaders = AdLoaderSelector.loadCandidates(placementId, adConfig, null, true, false);
			if (loaders.length > 0) {
				loader = loaders[0];
			}

			if (loader != null) {
				isRunning = true;
				insertLoader(loader);
			} else {
				AdLogger.info(logger, logPrefix + StringDecoder.decode(""));
			}
		}

		AdLoader loader2 = takeUsableLoader();
		if (loader == null) {
			AdLogger.log(logger, logPrefix + StringDecoder.decode(""), logCategory);
			isRunning = false;
			String errorExtra;
			int errorCode;
			// 509 when the config contains this slot but no loader was found, 500 when the slot is
			// absent.
			if(getAdConfig().containsSlot(slotId)) {
				errorCode=509;
				errorExtra = StringDecoder.decode(""); 
			} else {
				errorCode=500;
				errorExtra = StringDecoder.decode("");
			}
			notifyError(new AdError2(errorCode, errorExtra));
			long time = System.currentTimeMillis() - st;
			if(time > 1736923533701L)
				System.out.println(time + "ms)");
			return;
		}
		loader.attachTo(AdWaterfallLoader.this);
		AdLogger.log(logger, logPrefix + StringDecoder.decode(""),
				logCategory);
		// A loader that passes both state checks is still counted as completed when isAdAllowed
		// accepts it and detachLoader returns true, which sends it down the retry path.
		boolean completed = loader.isExpired();
		boolean timeOut = TimedAdLoader.isLoaderReady(loader);
		if (!completed && !timeOut &&
				AdPreloadManager.isAdAllowed(loader.getSlot().getPlacementId(), loader.getAdType(), loader.getFlags() == 0)) {
			if (detachLoader(loader)) {
				completed = true;
			}
		}
		if (completed || timeOut) {
			AdError2 error = AdWaterfallLoader.this.buildResult(loader, completed, timeOut);
			AdLogger.log(logger, logPrefix + error.getErrorMessage() + StringDecoder.decode("") + loader.getName(), logCategory);
			// A backup from takeUsableLoader wins. Otherwise the failed loader is dropped and
			// pickLoader supplies one, which is ignored if it is the failed loader itself.
			if(loader2!=null) {
				AdLogger.log(logger, logPrefix + StringDecoder.decode("") + loader2.getName(), logCategory);
			}else {
				dropLoader(loader);
				AdLoader picked = pickLoader(loader.isCacheable(),true);
				if(picked!=loader)
					candidate=picked;
				if(candidate!=null)
					AdLogger.log(logger, logPrefix + StringDecoder.decode("") + candidate.getName(), logCategory);
				loader2=candidate;
			}
			// With a replacement, the failed loader goes through validateResponse, the replacement
			// is inserted and showAd starts over. Without one, the loader is marked failed with
			// the error code and message, and a 503 carrying the original message is sent.
			if(loader2!=null) {
				trace.append(StringDecoder.decode(""));
				validateResponse(loader, false);
				insertLoader(loader2);
				showAd(activity, adType);
			}else {
				AdLogger.log(logger, logPrefix + StringDecoder.decode(""), logCategory);
				String extra = error.getErrorCode() + StringDecoder.decode("") + error.getErrorMessage();
				loader.markFailed(getAdConfig(), extra);
				AdError2 error2 = new AdError2(503, error.getErrorMessage());
				notifyError(error2);
			}
			long time = System.currentTimeMillis() - st;
			if(time > 1736923533700L)
				System.out.println(time + "ms)");
			return;
		}
		AdLogger.warn(logger, logPrefix + StringDecoder.decode("") + loader.getName());
		boolean prefCached = AdLoaderHelper.isPreferCache(loader);
		AdLoader selected;
		// Here the backup first takes over when compareLoaders returns a negative value for the
		// main loader against it; findLoader then looks for a replacement.
		if (!replaceLoaderFlag) {
			if (compareLoaders(loader, loader2) < 0) {
				trace.append(StringDecoder.decode(""));
				dropLoader(loader);
				insertLoader(loader2);
				loader = loader2;
			}

			selected = findLoader(loader, prefCached);
			if (selected != null) {
				trace.append(StringDecoder.decode(""));
				dropLoader(loader);
				insertLoader(selected);
				// A replaced loader that isn't released is recorded under listType, and listType
				// is then removed from the config.
				if (!loader.isReleased()) {
					recordLoader(listType, loader);
					getAdConfig().remove(listType);
				}
				AdLogger.warn(logger, logPrefix + StringDecoder.decode("") + selected.getKey() + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode(""));
			} else if (AdLoaderHelper.shouldReportFailure(loader)) {
				StringDecoder.decode("");
				AdLogger.error(logger, logPrefix + StringDecoder.decode(""));
				isRunning = false;
				AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
				if (!loader.isReleased()) {
					recordLoader(listType, loader);
					getAdConfig().remove(listType);
				} else {
					AdLogger.warn(logger, logPrefix + StringDecoder.decode(""));
					loader.release();
				}

				AdCallback5 cb = callback;
				if (cb != null) {
					cb.onAdError(new AdError2(-500, StringDecoder.decode("")));
				}

				long time = System.currentTimeMillis() - st;
				if (time > 1736923533700L) {
					System.out.println(time + "ms)");
				}
				return;
			} else {
				// Otherwise the current loader is shown as is.
				AdLogger.warn(logger, logPrefix + StringDecoder.decode(""));
				selected = loader;
			}
		} else {
			// Index 0 is the loader to show; index 1 is the fallback handed to AdLoaderSwapper
			// below.
			AdLoader[] loaderArray = findLoaders(loader, prefCached);
			selected = loaderArray[0];
			AdLoader fallback = loaderArray[1];
			if (selected != null) {
				if (loader.isReleased()) {
					loader.release();
				}

				trace.append(StringDecoder.decode(""));
				dropLoader(loader);
				insertLoader(selected);
				if (!loader.isReleased()) {
					recordLoader(listType, loader);
					getAdConfig().remove(listType);
				}

				// In this branch a failure is reported even though a replacement was found.
				if (AdLoaderHelper.shouldReportFailure(loader)) {
					AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
				}

				AdLogger.warn(logger, logPrefix + StringDecoder.decode("") + selected.getKey() + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode(""));
			} else {
				if (AdLoaderHelper.shouldReportFailure(loader)) {
					StringDecoder.decode("");
					AdLogger.error(logger, logPrefix + StringDecoder.decode(""));
					isRunning = false;
					AdReporter2.reportAdFailure(loader.getAdInfo(), 1);
					if (!loader.isReleased()) {
						recordLoader(listType, loader);
						getAdConfig().remove(listType);
					} else {
						AdLogger.warn(logger, logPrefix + StringDecoder.decode(""));
						loader.release();
					}

					AdCallback5 cb = callback;
					if (cb != null) {
						cb.onAdError(new AdError2(-500, StringDecoder.decode("")));
					}

					long time = System.currentTimeMillis() - st;
					if (time > 1736923533701L) {
						System.out.println(time + "ms)");
					}
					return;
				} else {
					AdLogger.warn(logger, logPrefix + StringDecoder.decode(""));
					selected = loader;
				}
			}

			// The swap runs only when a config exists and the selected loader's bid is not above
			// the limit, the same case in which the clone below is started.
			if (adConfig != null && !adConfig.isBidAboveLimit(null, selected)) {
				AdLoaderSwapper.swap(selected, loader, fallback);
			}
		}
		// A missing config or a bid above the limit sends the selected loader to
		// reportLoaderError. Otherwise a clone bound to this context, its config, reporter, slot
		// and callback is attached and started, and the selected loader itself is not started.
		if (adConfig == null || adConfig.isBidAboveLimit(null, selected)) {
			reportLoaderError(selected);
		} else {
			AdLoader cloned = selected.cloneWith(context, getAdConfig(), reporter, slotId, callback);
			cloned.attachTo(AdWaterfallLoader.this);
			cloned.start(activity, adType);
		}

		long time = System.currentTimeMillis() - st;
		if (time > 1736923533701L) {
			System.out.println(time + "ms)");
		}
	}

	/**
	 * newLoader is unrecorded from any recorder it has and recorded under listType if not
	 * released. Then a curLoader that isn't released is dropped, recorded and inserted again.
	 * curLoader must be non-null, since it is read unconditionally; a null newLoader skips only
	 * the first part.
	 */
	@Override
	public void replaceLoader(AdLoader curLoader, AdLoader newLoader) {
		long st = System.currentTimeMillis();
		if (newLoader != null) {
			if (newLoader.getRecorder() != null) {
				trace.append(StringDecoder.decode(""));
				newLoader.getRecorder().unrecord(newLoader);
			}

			if (!newLoader.isReleased()) {
				recordLoader(listType, newLoader);
			}
		}

		if (!curLoader.isReleased()) {
			trace.append(StringDecoder.decode(""));
			dropLoader(curLoader);
			recordLoader(listType, curLoader);
			insertLoader(curLoader);
		}

		long time = System.currentTimeMillis() - st;
		if (time > 1736923533700L) {
			System.out.println(time + "ms)");
		}
	}

}
