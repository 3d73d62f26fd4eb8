package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class CachingAdChain extends BaseAdSlot {

  /**
   * 竞价结果: 候选加载器与备用加载器
   */
  public final AdCallback4 selector = new AdCallback4();
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * 链表中最后一个加载器的价格
   */
  public double maxPrice = -1.0;
  public AdLoader pendingLoader;
  /**
   * 是否已展示备用方案
   */
  public boolean fallbackShown;
  public volatile boolean isDestroyed = false;
  public AdObservable adObservable;

  public CachingAdChain(ConfigState config) {
    super(config);
  }

  /**
   * 通知广告加载成功
   */
  private void notifyAdLoaded(AdLoader loader) {
    AdLogger.logDebug(logKey,
        logPrefix + StringDecoder.decode("")
            + loader.getPositionId() + StringDecoder.decode(
            ""),
        needsRefresh);
    if (listener != null) {
      listener.onAdLoaded();
    }
  }

  /**
   * 判断缓存是否可用
   */
  private boolean isCacheAvailable() {
    return loaderSettings.getGeneration() > 0 && loaderSettings.getGeneration() <= sourceType;
  }

  /**
   * 通知广告加载失败
   */
  private void notifyLoadFailed() {
    if (adConfig != null) {
      adConfig.appendLog(StringDecoder.decode(""));
    }
    // 通知广告加载失败
    AdLogger.logDebug(logKey,
        logPrefix + StringDecoder.decode(""),
        needsRefresh);
    if (listener != null) {
      listener.onAdFailed(StringDecoder.decode(""));
    }
  }

  /**
   * 交付目标加载器并通知加载成功
   */
  private void doLoad2() {
    if (adConfig != null) {
      // 获取目标加载器
      AdLoader targetLoader = getPreferredLoader();
      if (targetLoader != null) {
        adConfig.appendLog(
            StringDecoder.decode("") + targetLoader.getSource().getName());
        adConfig.appendLog(
            StringDecoder.decode("") + sourceType);
        adConfig.appendLog(StringDecoder.decode("")
            + targetLoader.getEcpm());
        adConfig.appendLog(StringDecoder.decode("")
            + adConfig.getStateString());
        adConfig.appendLog(
            StringDecoder.decode("") + targetLoader.getPositionId());
      }
    }

    // 获取目标加载器
    AdLoader targetLoader = getPreferredLoader();
    String positionId = targetLoader != null ? targetLoader.getPositionId() : "";

    // 通知广告加载成功
    AdLogger.logDebug(logKey,
        logPrefix + StringDecoder.decode("")
            + positionId + StringDecoder.decode(""),
        needsRefresh);
    // 通知结果
    postOnLoaded(targetLoader);

    if (listener != null) {
      listener.onAdLoaded();
    }
  }

  /**
   * 重试加载
   */
  private void retryLoad() {
    // 开始竞价
    bidded = true;
    bidSuccess = false;

    // 查找最佳加载器
    AdLoader bestLoader = getLoaderByKey(adUnitId, 0);
    // 获取当前的加载器
    AdLoader loadedLoader = adConfig.getCurrentLoader();
    // 当前的加载器属于本槽位时, 优先使用它
    if (loadedLoader != null && loadedLoader.getSlotId().equals(slotId)) {
      AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(
          ""), needsRefresh);
      bestLoader = loadedLoader;
    }

    // 如果有可用的加载器, 直接插入, 否则从各节点的加载器中挑选
    if (bestLoader != null) {
      AdLogger.logDebug(logKey,
          logPrefix + StringDecoder.decode("") + bestLoader.getPositionId(),
          needsRefresh);
      insertLoader(bestLoader);
      // 刷新状态
      bidSuccess = true;
      // 绑定资源
      attachLoader(bestLoader);
      AdLogger.logInfo(logKey, logPrefix + StringDecoder.decode(
          ""));
      doLoad();
    } else {
      AdLogger.logDebug(logKey,
          logPrefix + StringDecoder.decode(
              ""),
          needsRefresh);
      BaseAdSlot node = this;
      if (node.parent == null) {
        node = getAdConfig().getCallback();
        while (node != null) {
          if (node.loaderList.size() > 0) {
            AdLoader bestLoaderInList = selectBestLoader(node.loaderList);
            if (bestLoaderInList != null) {
              AdLogger.logDebug(logKey,
                  logPrefix + StringDecoder.decode("")
                      + bestLoaderInList.getPositionId(), needsRefresh);
              insertLoader(bestLoaderInList);
              // 刷新状态
              bidSuccess = true;
              loaderList.clear();
              // 绑定资源
              attachLoader(bestLoaderInList);
              break;
            }
          }
          node = node.getParent();
        }
        AdLogger.logInfo(logKey, logPrefix + StringDecoder.decode(
            ""));
        doLoad();
      }
    }
    // 竞价未成功, 或加载到的广告数量不足时, 结束本轮
    if (!bidSuccess || loaderSettings.getRefs() < sortMode) {
      release();
    }
  }

  @Override
  public void startLoad() {
    loaderList.clear();
    // 没有加载器时直接结束本轮
    if (isEmpty()) {
      release();
      return;
    }
    // 遍历当前的加载器集合
    AdLoader cursor = head;
    while (cursor != null) {
      AdLogger.logDebug(logKey,
          logPrefix + StringDecoder.decode("")
              + cursor.getIndex() + StringDecoder.decode("")
              + cursor.getPositionId() + StringDecoder.decode("")
              + cursor.getSource().getName() + StringDecoder.decode(""),
          needsRefresh);
      logBuffer.append(StringDecoder.decode("")).append(getSourceType())
          .append(StringDecoder.decode(""));

      // 开始加载
      cursor.load();
      // 设置当前的样式Id
      getAdConfig().setStyle(slotId);
      // 切换至下一个
      AdLoader next = cursor.getNext();
      // 当前是最后一个, 记录它的价格
      if (next == null) {
        maxPrice = cursor.getPrice();
      }
      cursor = next;
    }
    // 存量没有可用的缓存
    if (!isCacheAvailable()) {
      scheduleRetry();
    } else {
      AdLogger.logInfo(logKey, logPrefix + StringDecoder.decode(
          ""));
    }
    selector.fallback = head;
  }

  @Override
  public AdLoader pollLoader(boolean fillFallback) {
    AdLoader loader = findLoader(fillFallback);
    // 本节点能取到则直接返回
    if (loader != null) {
      return loader;
    }
    // 从父节点查询 Loader
    if (parent != null) {
      return parent.pollLoader(fillFallback);
    }
    return null;
  }

  public void scheduleRetry() {
    mainHandler.postDelayed(this::retryLoad, loaderSettings.getTimestamp());
  }

  /**
   * 加载结果分发后的扩展点, 默认空实现
   */
  public void onDispatched() {

  }

  /**
   * 通知观察者, 或直接交付目标加载器
   */
  public void attachLoader(AdLoader loader) {
    if (hasObservers()) {
      if (sortMode > 1) {
        AdLogger.logInfo(logKey,
            logPrefix + StringDecoder.decode("")
                + sortMode + StringDecoder.decode("")
                + loaderSettings.getRefs());
      }
      AdSlot2 slot2 = new AdSlot2(
          StringDecoder.decode(""));
      slot2.target = this;
      adObservable.notifyObservers(slot2);
    } else {
      AdLoader preferredLoader = getPreferredLoader();
      if (preferredLoader != null) {
        preferredLoader.markShown();
      }
      handleBid(preferredLoader);
      AdLogger.logDebug(logKey,
          logPrefix + StringDecoder.decode(""),
          needsRefresh);
      MainThreadPoster.post(() -> doLoad2());
      if (adConfig != null) {
        adConfig.increaseRequestCount(adUnitId);
      }
    }
    onDispatched();
  }

  @Override
  public void markDestroyed() {
    mainHandler.removeCallbacksAndMessages(null);
    if (adObservable != null) {
      adObservable.deleteObservers();
    }
    super.markDestroyed();
  }

  public void linkLoaders() {
    // 遍历链表中已完成加载的加载器
    for (AdLoader loader = head; loader != null; loader = loader.getNext()) {
      if (!loader.loadFinished) {
        break;
      }
      AdLoader candidate = selector.candidate;
      if (candidate != null) {
        if (!candidate.loadSucceeded && !loader.isLoadFailed()) {
          selector.candidate = loader;
        }
      } else {
        selector.candidate = loader;
      }
    }
    if (selector.candidate == null) {
      return;
    }
    if (pendingLoader != null) {
      // 将竞价成功广告先作为备用广告
      selector.fallback = pendingLoader;
      return;
    }
    // 候选加载器有后继时, 以后继作为备用
    if (selector.candidate.getNext() != null) {
      selector.fallback = selector.candidate.getNext();
      return;
    }
    // 否则以父节点的首个加载器作为备用
    if (parent != null && parent.head != null) {
      selector.fallback = parent.head;
    }
  }

  /**
   * 处理一个加载器的加载结果
   *
   * @param loader 加载器
   */
  public void onLoaderAdded(AdLoader loader) {

    // 没有加载器链时, 只缓存加载成功的加载器
    if (isEmpty()) {
      AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(
          ""), needsRefresh);
      if (loader.loadSucceeded && !loader.isExpired()) {
        appendLoader(loader);
        cacheLoader(adUnitId, loader);
        if (hasSlotConfig()) {
          // 通知加载成功
          adConfig.increaseRequestCount(adUnitId);
        }
      }
      return;
    }
    linkLoaders();

    logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
        .append(StringDecoder.decode("")).append(loader.getEcpm()).append(StringDecoder.decode(""));

    // 当前加载的广告已经加载成功
    if (loader.loadSucceeded) {
      releaseSlot(loader);
      // 记录请求次数
      loaderSettings.retain();
      // 当前需要进行竞价
      if (bidded) {
        onCacheLoaded(loader);
        return;
      }
      if (hasCachedLoaders()) {
        AdLogger.logWarn(logKey,
            logPrefix + StringDecoder.decode("") + sortMode
                + StringDecoder.decode("")
                + loaderSettings.getRefs());
        mainHandler.removeCallbacksAndMessages(null);
        bidSuccess = true;
        appendLoader(loader);
        cacheLoader(adUnitId, loader);
        insertLoader(loader);
        pendingLoader = loader;
        if (hasSlotConfig()) {
          // 通知加载成功
          adConfig.increaseRequestCount(adUnitId);
        }
      } else if (!fallbackShown && canPreempt(loader)) {
        mainHandler.removeCallbacksAndMessages(null);
        bidSuccess = true;
        logBuffer.append(StringDecoder.decode(
            ""));
        appendLoader(loader);
        cacheLoader(adUnitId, loader);
        insertLoader(loader);
        AdLogger.logDebug(logKey,
            logPrefix + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(
                "") + loader.getPositionId(),
            needsRefresh);
        pendingLoader = loader;
        // 回调广告显示成功
        attachLoader(loader);
        fallbackShown = true;
        loaderSettings.setGeneration(sourceType);
      } else {
        // 保留价格更高的加载器
        AdLoader cachedLoader = pendingLoader;
        if (cachedLoader == null || isHigherPrice(loader, cachedLoader)) {
          pendingLoader = loader;
        }
        AdLogger.logDebug(logKey,
            logPrefix + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(
                "") + loader.getPositionId(),
            needsRefresh);
        logBuffer.append(StringDecoder.decode(""));
        appendLoader(loader);
        cacheLoader(adUnitId, loader);
      }
      // 检查广告加载是否完成
      afterLoaderHandled(loader);
      return;
    }

    // 本次加载失败
    AdLogger.logDebug(logKey,
        logPrefix + StringDecoder.decode("") + loader.getIndex()
            + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(
            "") + loader.getPositionId(),
        needsRefresh);
    AdLogger.logWarn(logKey,
        logPrefix + StringDecoder.decode("") + sortMode
            + StringDecoder.decode("") + loader.getPositionId()
            + StringDecoder.decode(
            "")
            + loaderSettings.getRefs());
    // 当前是竞价
    if (bidded) {
      AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(
          ""), needsRefresh);
      return;
    }
    tryShowPending(loader);
  }

  public void afterLoaderHandled(AdLoader loader) {
    if (loaderSettings.getRefs() < sortMode && isReady()) {
      AdLogger.logError(logKey, logPrefix + StringDecoder.decode("")
          + loaderSettings.getRefs() + StringDecoder.decode(
          "") + sortMode
          + StringDecoder.decode(""));
      release();
    } else if (isReady() && sortMode > 1 && loaderSettings.getRefs() >= sortMode) {
      AdLogger.logError(logKey, logPrefix + StringDecoder.decode("")
          + loaderSettings.getRefs() + StringDecoder.decode(
          "") + sortMode
          + StringDecoder.decode(""));
    } else if (isReady() && sortMode <= 1) {
      AdLogger.logWarn(logKey, logPrefix + StringDecoder.decode(
          ""));
    }
  }

  @Override
  public AdCallback4 getCallback() {
    return getHeadQueue();
  }

  /**
   * 本节点加载结束
   * 有父节点时交给父节点继续加载, 否则开始播报
   */
  @Override
  public void release() {
    if (hasObservers() && maxPrice >= 0.0) {
      AdSlot2 slot2 = new AdSlot2(
          StringDecoder.decode(""));
      slot2.weight = maxPrice;
      adObservable.notifyObservers(slot2);
    }
    if (parent != null) {
      AdLogger.logDebug(logKey,
          logPrefix + StringDecoder.decode(""),
          needsRefresh);
      logBuffer.setLength(0);
      parent.startLoad();
    } else {
      AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(
          ""), needsRefresh);
      startLoad2();
      fallbackShown = true;
    }
  }

  /**
   * 播报前的扩展点, 默认空实现
   */
  public void onPrepared() {

  }

  public void onCacheLoaded(AdLoader loader) {
    if (loader != null) {
      AdLogger.logDebug(logKey,
          logPrefix + StringDecoder.decode("") + loader.getIndex()
              + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(
              "")
              + loader.getPositionId(), needsRefresh);
      logBuffer.append(StringDecoder.decode(
          ""));
      appendLoader(loader);
      cacheLoader(adUnitId, loader);
      logBuffer.append(StringDecoder.decode(
          ""));
      dropLoader(loader);
      // 标记有缓存
      ready = true;
      loaderList.add(loader);
      if (hasSlotConfig()) {
        // 通知加载成功
        adConfig.increaseRequestCount(adUnitId);
      }
    } else {
      AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(
          ""), needsRefresh);
    }
    // 继续加载
    loadIfNeeded();
  }

  @Override
  public void addObserver(Observer observer) {
    if (adObservable == null) {
      adObservable = new AdObservable();
    }
    adObservable.addObserver(observer);
  }

  public AdLoader findLoader(boolean fillFallback) {
    if (bidSuccess) {
      if (head != null) {
        return head.takeReadyLoader();
      }
      if (!fillFallback) {
        return null;
      }
      // 获取新的加载器
      AdLoader loader = getLoader(false);
      if (loader != null) {
        AdLogger.logDebug(logKey,
            logPrefix + StringDecoder.decode("")
                + loader.getPositionId(), needsRefresh);
        bidSuccess = true;
        insertLoader(loader);
        return findLoader(fillFallback);
      }
    }
    return null;
  }

  public boolean hasCachedLoaders() {
    return loaderSettings.getGeneration() > 0 && loaderSettings.getGeneration() != sourceType;
  }

  public StringBuffer getLogBuffer() {
    return logBuffer;
  }

  /**
   * 通知观察者, 或决定由哪个节点设置槽位Id
   */
  @Override
  public void doLoad() {
    if (hasObservers()) {
      AdSlot2 slot2 = new AdSlot2(
          StringDecoder.decode(""));
      adObservable.notifyObservers(slot2);
      return;
    }

    // 当前具有缓存数据
    if (hasReadyLoader()) {
      // 设置首个槽位Id
      if (parent == null) {
        getAdConfig().setSlotId(slotId);
      }
    } else {
      if (isReady() && !bidSuccess) {
        // 设置首个槽位Id
        if (parent == null) {
          getAdConfig().setSlotId(slotId);
        }
        return;
      }
      if (bidded) {
        AdLoader adLoader = getPreferredLoader();
        if (adLoader != null) {
          // 设置首个槽位Id
          getAdConfig().setSlotId(slotId);
          return;
        }
        if (parent == null) {
          // 设置首个槽位Id
          getAdConfig().setSlotId(slotId);
          return;
        }
      }
      if (isReady()) {
        // 设置首个槽位Id
        getAdConfig().setSlotId(slotId);
      }
    }
  }

  public AdCallback4 getHeadQueue() {
    // 当前有父广告槽位
    if (parent != null && parent instanceof CachingAdChain) {
      AdCallback4 callback = ((CachingAdChain) parent).getHeadQueue();
      if (callback.candidate != null) {
        return callback;
      }
    }
    return selector;
  }

  @Override
  public void onAdLoaded(AdLoader loader) {
    AdLogger.logDebug(logKey,
        logPrefix + StringDecoder.decode("") + loader.getIndex()
            + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(
            ""), needsRefresh);
    logBuffer.append(StringDecoder.decode("")).append(loader.getSourceId())
        .append(StringDecoder.decode("")).append(
            StringDecoder.decode("")).append(loader.getPositionId())
        .append(StringDecoder.decode("")).append(loader.getEcpm())
        .append(StringDecoder.decode(""));
    onLoaderAdded(loader);
    // 非竞价情况下直接播报本次加载成功的广告
    if (!bidded) {
      if (head != null) {
        doLoad();
      } else {
        if (hasObservers()) {
          AdSlot2 slot2 = new AdSlot2(
              StringDecoder.decode(""));
          adObservable.notifyObservers(slot2);
        }
      }
    }
  }

  public void startLoad2() {
    if (hasObservers()) {
      AdSlot2 slot2 = new AdSlot2(
          StringDecoder.decode(""));
      adObservable.notifyObservers(slot2);
    } else {
      if (handleBid(null)) {
        // 说明竞价成功
        bidSuccess = true;
      }
      // 获取目标加载器
      AdLoader adLoader = getPreferredLoader();
      if (adLoader != null) {
        // 主动开始播报
        finished = true;
        bidSuccess = true;
        AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(
            ""),
            needsRefresh);
        MainThreadPoster.post(() -> notifyAdLoaded(adLoader));
      } else {
        AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(
            ""), needsRefresh);
        MainThreadPoster.post(() -> notifyLoadFailed());
      }

      if (adConfig != null) {
        // 通知加载结果
        adConfig.increaseRequestCount(adUnitId);
      }
    }
    onDispatched();
  }

  public boolean hasObservers() {
    return adObservable != null && adObservable.countObservers() > 0;
  }

  @Override
  public void onAdShown(AdLoader loader) {
    AdLogger.logDebug(logKey,
        logPrefix + StringDecoder.decode("") + loader.getIndex()
            + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(
            "") + loader.getPrice(), needsRefresh);
    logBuffer.append(StringDecoder.decode("")).append(loader.getSourceId())
        .append(StringDecoder.decode("")).append(
            StringDecoder.decode("")).append(loader.getPositionId())
        .append(StringDecoder.decode("")).append(loader.getEcpm())
        .append(StringDecoder.decode(""));
    onLoaderAdded(loader);
    // 非竞价情况下直接播报本次加载成功的广告
    if (!bidded) {
      if (head != null) {
        doLoad();
      } else {
        if (hasObservers()) {
          AdSlot2 slot2 = new AdSlot2(
              StringDecoder.decode(""));
          adObservable.notifyObservers(slot2);
        }
      }
    }
  }

  /**
   * 尝试展示备用方案
   * 有待展示的加载器且可以抢先时直接展示, 否则视情况结束本轮
   *
   * @param loader 本次处理的加载器
   */
  public void tryShowPending(AdLoader loader) {
    if (pendingLoader != null && !fallbackShown) {
      if (canPreempt(pendingLoader)) {
        mainHandler.removeCallbacksAndMessages(null);
        bidSuccess = true;
        AdLogger.logDebug(logKey,
            logPrefix + StringDecoder.decode("")
                + pendingLoader.getIndex() + StringDecoder.decode("")
                + pendingLoader.getPositionId() + StringDecoder.decode(
                "")
                + pendingLoader.getPositionId(), needsRefresh);
        // 回调广告显示成功
        insertLoader(pendingLoader);
        attachLoader(pendingLoader);
        fallbackShown = true;
        loaderSettings.setGeneration(sourceType);
        // 检查广告加载是否完成
        afterLoaderHandled(loader);
        return;
      }
    }
    // 当前是否有可用的加载器
    if (hasReadyLoader() && pendingLoader == null) {
      mainHandler.removeCallbacksAndMessages(null);
      bidSuccess = false;
      // 播报广告
      onPrepared();
      // 清空加载器
      clearLoaders(true);
      if (!bidded) {
        // 结束本轮加载
        AdLogger.logDebug(logKey, logPrefix + StringDecoder.decode(
            ""),
            needsRefresh);
        release();
      }
    }
    // 继续加载
    loadIfNeeded();
  }

  public boolean isHigherPrice(AdLoader pending, AdLoader current) {
    return pending.getEcpm() > current.getEcpm();
  }
}
