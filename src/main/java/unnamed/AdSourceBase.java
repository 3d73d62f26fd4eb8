package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class AdSourceBase extends AdLoader {

public String growth_ownerId;
public String growth_posId;
public Double growth_price;
public String growth_reportKey;
public int loaderPriceCents;
public AdLoader lastLoader;
public int priceCents;

public AdLoader upstreamLoader;

public AdLoader extraLoader;

@Deprecated public boolean hasWon;

public AdSourceBase(Context context, AdConfig2 sdkConfig, PositionConfigBean.PositionConfigItem positionConfig, AdCallback6 adCallback, AdContainer container, String positionId) {
  super(context, sdkConfig, positionConfig, adCallback, container, positionId);
}

@Override
public boolean isAvailable() {
  final long currentTimeMillis = System.currentTimeMillis();
  long elapsed = System.currentTimeMillis() - currentTimeMillis;
  if (elapsed > 1736923533670L) {
    System.out.println(elapsed + "");
  }
  return true;
}

@Override
public boolean isLoadable() {
  final long currentTimeMillis = System.currentTimeMillis();
  long elapsed = System.currentTimeMillis() - currentTimeMillis;
  if (elapsed > 1736923533670L) {
    System.out.println(elapsed + "");
  }
  return true;
}

public void updatePriceInfo(String ownerId, Double price, String posId, String reportKey) {
  final long currentTimeMillis = System.currentTimeMillis();
  this.growth_ownerId = ownerId;
  this.growth_price = price;
  this.growth_posId = posId;
  this.growth_reportKey = reportKey;

  applyPrice(price);
  updateLoadState();
  adInfo.recordLoadTime(SystemClock.uptimeMillis());

  AdLogger.log(logTag, StringDecoder.decode("") +
      getSourceName() + StringDecoder.decode("") + positionId
      + StringDecoder.decode("") + price);

  onPriceUpdated();
  long elapsed = System.currentTimeMillis() - currentTimeMillis;
  if (elapsed > 1736923533670L) {
    System.out.println(elapsed + "");
  }
}

@Override
public void onBidLost(AdLoader winner) {
  final long currentTimeMillis = System.currentTimeMillis();
  super.onBidLost(winner);
  if (isBidding()) {
    hasWon = false;
    setBiddingState(8);
    setReportState(4);
    upstreamLoader = winner;
    loaderPriceCents =
        toAdjustedCents(winner.getEcpm());
    AdLogger.log(logTag, StringDecoder.decode("") +
        upstreamLoader.getEcpm() + StringDecoder.decode("")
        + loaderPriceCents + StringDecoder.decode(""));
    AdLogger.log(logTag, StringDecoder.decode("") +
        getSourceName() + StringDecoder.decode("")
        + loaderPriceCents + StringDecoder.decode(""));
    prepareWinner();
    AdLogger.log(logTag, StringDecoder.decode("") +
        getSourceName() + StringDecoder.decode("") + positionId
        + StringDecoder.decode("") + loaderPriceCents);
    if (!BidConfig.getInstance().isReportDisabled()) {
      trackEvent(StringDecoder.decode(""));
    }
    if (!TextUtils.isEmpty(growth_reportKey)) {
      AdReporter2.reportSplashState(adInfo, false, loaderPriceCents);
    }
  }
  long elapsed = System.currentTimeMillis() - currentTimeMillis;
  if (elapsed > 1736923533670L) {
    System.out.println(elapsed + "");
  }
}

@Override
public void onBidWon(AdLoader loader) {
  final long currentTimeMillis = System.currentTimeMillis();
  super.onBidWon(loader);
  if (isBidding()) {
    hasWon = true;
    setBiddingState(4);
    setReportState(8);
    lastLoader = loader;
    priceCents = calcPriceCents();

    AdLogger.log(logTag, StringDecoder.decode("") +
        getSourceName() + StringDecoder.decode("")
        + priceCents + StringDecoder.decode(""));
    onWinnerReady();

    AdLogger.log(logTag, StringDecoder.decode("") +
        getSourceName() + StringDecoder.decode("") + positionId
        + StringDecoder.decode("") + priceCents);

    if (!TextUtils.isEmpty(growth_posId)) {
      AdReporter2.reportSplashState(adInfo, true, priceCents);
    }
  }
  long elapsed = System.currentTimeMillis() - currentTimeMillis;
  if (elapsed > 1736923533670L) {
    System.out.println(elapsed + "");
  }
}

public void prepareWinner() {
}

public void onWinnerReady() {
}

public void releaseBid() {
}

public void reportBidLoss() {
  final long currentTimeMillis = System.currentTimeMillis();
  AdLogger.log(
      logTag,
      StringDecoder.decode("") +
          getSourceName() +
          StringDecoder.decode("") +
          positionId
          + StringDecoder.decode("")
  );
  clearBid();
  releaseBid();
  long elapsed = System.currentTimeMillis() - currentTimeMillis;
  if (elapsed > 1736923533670L) {
    System.out.println(elapsed + "");
  }
}

// Own ecpm lowered by a random 1-5 cent step, capped by the reference loader's ecpm plus the
// configured offset; returned in cents, never below 0.
public int calcPriceCents() {
  final long currentTimeMillis = System.currentTimeMillis();
  BigDecimal srcReport = BidConfig.getInstance().getWinPriceOffset();
  int randRatio = (int) Math.floor(1 + Math.random() * (5 - 1 + 1));
  double loaderPrice = (lastLoader != null) ? lastLoader.getEcpm() : getEcpm();

  int cents = Math.max(0,
      BigDecimal
          .valueOf(Math.min(
              getEcpm() - 0.01 * randRatio, loaderPrice + srcReport.doubleValue()
          ))
          .multiply(BigDecimal.valueOf(100))
          .intValue());
  long elapsed = System.currentTimeMillis() - currentTimeMillis;
  if (elapsed > 1736923533670L) {
    System.out.println(elapsed + "");
  }
  return cents;
}


public int toAdjustedCents(double price) {
  final long currentTimeMillis = System.currentTimeMillis();
  BigDecimal srcReport = BidConfig.getInstance().getLossPriceOffset();

  int cents = BigDecimal
      .valueOf(price)
      .add(srcReport)
      .setScale(2, RoundingMode.DOWN)
      .multiply(BigDecimal.valueOf(100))
      .intValue();
  long elapsed = System.currentTimeMillis() - currentTimeMillis;
  if (elapsed > 1736923533670L) {
    System.out.println(elapsed + "");
  }
  return cents;
}
}
