package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广点通竞价客户端
 * 负责构建竞价请求并发送到广点通服务器
 */
public final class GdtBiddingClient extends BaseRequest2 {


  private static final String WECHAT_PACKAGE = StringDecoder.decode("");
  private static final String VERSION_FIELD = StringDecoder.decode("");
  private static final String SDK_CLASS = StringDecoder.decode("");

  /**
   * 获取开放平台SDK版本
   */
  public static String getOpenSdkVersion() {
    long marker = System.currentTimeMillis();
    String version = "";
    try {
      Class<?> clazz = Class.forName(SDK_CLASS);
      Field field = clazz.getDeclaredField(VERSION_FIELD);
      field.setAccessible(true);
      Object result = field.get(clazz);
      if (result != null) {
        version = (String) result;
      }
    } catch (Throwable e) {
    }
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534768L) {
      System.out.println(elapsed + "ms)");
    }
    return version;
  }

  /**
   * 检查微信是否安装
   */
  public static boolean isWxInstalled() {
    long marker = System.currentTimeMillis();
    boolean retVal = isPackageInstalled(WECHAT_PACKAGE);
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534768L) {
      System.out.println(elapsed + "ms)");
    }
    return retVal;
  }

  /**
   * 获取网络连接类型
   */
  private int getConnectionType() {
    long marker = System.currentTimeMillis();
    int connectionType = 0;
    try {
      NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
      if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
        connectionType = 1;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
        connectionType = 2;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
        connectionType = 4;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
        connectionType = 5;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
        connectionType = 6;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534767L) {
      System.out.println(elapsed + "ms)");
    }
    return connectionType;
  }

  /**
   * 发送竞价请求
   */
  private void requestBidFull(String appId, String posId, String buyerId, String ext, BidCallback<GDTS2SBiddingBean.Resp> callback) {
    long marker = System.currentTimeMillis();
    BidRequest request = new BidRequest();
    request.requestId = AdReporter2.getDeviceIdentifier();

    BidRequest.Imp imp = new BidRequest.Imp();
    imp.id = AdReporter2.getDeviceIdentifier();
    imp.bidFloorCur = StringDecoder.decode("");
    BidRequest.Imp.Video videoExt = new BidRequest.Imp.Video();
    videoExt.h = ScreenUtils.getAppScreenHeight();
    videoExt.w = ScreenUtils.getAppScreenWidth();
    imp.video = videoExt;
    imp.tagId = posId;
    List<BidRequest.Imp> impList = new ArrayList<>();
    impList.add(imp);
    request.imps = impList;

    BidRequest.App app = new BidRequest.App();
    app.id = appId;
    app.bundle = AppUtils.getAppPackageName();
    app.name = getAppName(AppInitializer.getApp());
    request.app = app;

    BidRequest.Device device = new BidRequest.Device();
    device.ua = DeviceInfo2.getUserAgent();
    device.height = ScreenUtils.getScreenHeight();
    device.width = ScreenUtils.getAppScreenWidth();
    device.connectionType = getConnectionType();
    device.imei = DeviceInfo2.getImei(AppInitializer.getApp());
    device.ifa = HashUtil.hash(device.imei);
    device.extra = ext;
    device.make = Build.MANUFACTURER;
    device.model = Build.MODEL;
    device.os = StringDecoder.decode("");
    device.osv = Build.VERSION.RELEASE;
    device.deviceType = StringDecoder.decode("");
    device.language = StringDecoder.decode("");
    BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
    geo.country = StringDecoder.decode("");
    device.geo = geo;
    BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
    deviceExt.oaid = AppInitializer.getAdCacheManager().getValue();
    deviceExt.androidId = DeviceInfo2.getAndroidId(AppInitializer.getApp());
    device.ext = deviceExt;
    request.device = device;

    BidRequest.ExtInfo extInfo = new BidRequest.ExtInfo();
    extInfo.buyerId = buyerId;
    extInfo.wxInstalled = isWxInstalled();
    extInfo.opensdkVer = getOpenSdkVersion();
    extInfo.sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(posId);
    request.ext = extInfo;

    String requestUrl = StringDecoder.decode("");
    try {
      JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
      AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
      AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
      AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject.toString());
      AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
      JsonObjectRequest task = new JsonObjectRequest(1, requestUrl, jsonObject, object -> {
        long markerz = System.currentTimeMillis();
        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + object.toString());
        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        try {
          // 解析竞价响应
          GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder()
                  .setId(object.optString(StringDecoder.decode(""), ""))
                  .setBidid(object.optString(StringDecoder.decode(""), ""))
                  .setCur(object.optString(StringDecoder.decode(""), ""))
                  .setToken(object.optString(StringDecoder.decode(""), ""))
                  .setNbr(object.optString(StringDecoder.decode(""), ""));
          JSONArray jSONArray = object.optJSONArray(StringDecoder.decode(""));
          if (jSONArray != null && jSONArray.length() > 0) {
            for (int i = 0; i < jSONArray.length(); i++) {
              JSONObject json1 = jSONArray.optJSONObject(i);
              if (json1 != null) {
                GDTS2SBiddingBean.SeatBid.Builder builderSeatBid = GDTS2SBiddingBean.SeatBid.newBuilder()
                        .setSeat(json1.optString(StringDecoder.decode(""), ""));
                JSONArray jSONArray2 = json1.optJSONArray(StringDecoder.decode(""));
                if (jSONArray2 != null && jSONArray2.length() > 0) {
                  for (int j = 0; j < jSONArray2.length(); j++) {
                    JSONObject bidObj = jSONArray2.optJSONObject(j);
                    if (bidObj != null) {
                      GDTS2SBiddingBean.Bid.Builder builderBid = GDTS2SBiddingBean.Bid.newBuilder()
                              .setPrice(Double.parseDouble(bidObj.optString(StringDecoder.decode(""), StringDecoder.decode(""))))
                              .setLurl(bidObj.optString(StringDecoder.decode(""), ""))
                              .setNurl(bidObj.optString(StringDecoder.decode(""), ""))
                              .setId(bidObj.optString(StringDecoder.decode(""), ""))
                              .setImpid(bidObj.optString(StringDecoder.decode(""), ""))
                              .setCid(bidObj.optString(StringDecoder.decode(""), ""))
                              .setCrid(bidObj.optString(StringDecoder.decode(""), ""))
                              .setBundle(bidObj.optString(StringDecoder.decode(""), ""))
                              .setH(bidObj.optInt(StringDecoder.decode(""), request.device.height))
                              .setW(bidObj.optInt(StringDecoder.decode(""), request.device.width));
                      builderSeatBid.addBid(builderBid.build());
                    }
                  }
                }
                builder.addSeatbid(builderSeatBid.build());
              }
            }
          }
          callback.onSuccess(builder.build());
        } catch (Exception e) {
          callback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - markerz;
        if (elapsed > 1736923534768L) {
          System.out.println(elapsed + "ms)");
        }
      }, error -> {
        long markerz = System.currentTimeMillis();
        String errorMsg = StringDecoder.decode("");
        if (error != null) {
          errorMsg = error.getMessage();
        }
        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        callback.onFail(errorMsg);
        long elapsed = System.currentTimeMillis() - markerz;
        if (elapsed > 1736923534768L) {
          System.out.println(elapsed + "ms)");
        }
      });
      QueueProvider.getQueue(AppInitializer.getApp()).add(task);
    } catch (Exception e) {
      callback.onFail(e.getMessage());
    }
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534768L) {
      System.out.println(elapsed + "ms)");
    }
  }

  /**
   * 检查包是否安装
   */
  public static boolean isPackageInstalled(String pkgName) {
    long marker = System.currentTimeMillis();
    if (!TextUtils.isEmpty(pkgName)) {
      PackageInfo info;
      try {
        info = AppInitializer.getApp().getPackageManager().getPackageInfo(pkgName, PackageManager.GET_GIDS);
      } catch (Throwable t) {
        long elapsed = System.currentTimeMillis() - marker;
        if (elapsed > 1736923534768L) {
          System.out.println(elapsed + "ms)");
        }
        return false;
      }

      if (info != null) {
        long elapsed = System.currentTimeMillis() - marker;
        if (elapsed > 1736923534768L) {
          System.out.println(elapsed + "ms)");
        }
        return true;
      }

    }
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534768L) {
      System.out.println(elapsed + "ms)");
    }
    return false;
  }

  /**
   * 使用Protobuf发送竞价请求
   */
  private void requestBidSimple(String appId, String posId, String buyerId, final BidCallback<GDTS2SBiddingBean.Resp> callback) {
    long marker = System.currentTimeMillis();
    final int connectionType = getConnectionType();
    final GDTS2SBiddingBean.Ext requestExt = GDTS2SBiddingBean.Ext.newBuilder()
            .setBuyerId(ProtoStrings.toByteString(buyerId))
            .setWxInstalled(isWxInstalled())
            .setOpensdkVer(getOpenSdkVersion())
            .setSdkInfo(GDTAdSdk.getGDTAdManger().getSDKInfo(posId))
            .build();
    final GDTS2SBiddingBean.App requestApp = GDTS2SBiddingBean.App.newBuilder()
            .setId(ProtoStrings.toByteString(appId))
            .setBundle(ProtoStrings.toByteString(AppUtils.getAppPackageName()))
            .setName(ProtoStrings.toByteString(getAppName(AppInitializer.getApp())))
            .build();
    final GDTS2SBiddingBean.Imp requestImp = GDTS2SBiddingBean.Imp.newBuilder()
            .setBidfloorcur(StringDecoder.decode(""))
            .setTagid(ProtoStrings.toByteString(posId))
            .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                    .setH(ScreenUtils.getAppScreenHeight())
                    .setW(ScreenUtils.getAppScreenWidth()).build()).build();
    final GDTS2SBiddingBean.Device requestDevice = GDTS2SBiddingBean.Device.newBuilder()
            .setUa(ProtoStrings.toByteString(DeviceInfo2.getUserAgent()))
            .setH(ScreenUtils.getScreenHeight())
            .setW(ScreenUtils.getAppScreenWidth())
            .setConnectiontype(connectionType)
            .setIfa(ProtoStrings.toByteString(DeviceInfo2.getImei(AppInitializer.getApp())))
            .setMake(ProtoStrings.toByteString(Build.MANUFACTURER))
            .setModel(ProtoStrings.toByteString(Build.MODEL))
            .setOsv(ProtoStrings.toByteString(Build.VERSION.RELEASE))
            .setOs(StringDecoder.decode(""))
            .setDevicetype(StringDecoder.decode(""))
            .setLanguage(StringDecoder.decode(""))
            .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode("")).build())
            .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                    .setOaid(ProtoStrings.toByteString(AppInitializer.getAdCacheManager().getValue()))
                    .setAndroidId(ProtoStrings.toByteString(DeviceInfo2.getAndroidId(AppInitializer.getApp())))
                    .build())
            .build();
    ((ProtobufRequest) ProtobufRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
            .setRequestMessage(GDTS2SBiddingBean.Req.newBuilder()
                    .setExt(requestExt)
                    .setApp(requestApp)
                    .addImp(requestImp)
                    .setDevice(requestDevice)
                    .build())
            .setUrl(DeviceInfoHelper.buildSignature(DeviceInfoHelper.getPayUrl(), StringDecoder.decode(""), StringDecoder.decode("")))
            .setMethod(1)
            .setSuccessListener(response -> {
              long markerz = System.currentTimeMillis();
              if (AdLogger.isDebug()) {
                AdLogger.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                        + new JsonFormat().printToString((GDTS2SBiddingBean.Resp) response));
              }
              callback.onSuccess((GDTS2SBiddingBean.Resp) response);
              long elapsed = System.currentTimeMillis() - markerz;
              if (elapsed > 1736923534768L) {
                System.out.println(elapsed + "ms)");
              }
            })
            .setErrorListener(error -> {
              long markerz = System.currentTimeMillis();
              callback.onFail(error.getMessage());
              long elapsed = System.currentTimeMillis() - markerz;
              if (elapsed > 1736923534768L) {
                System.out.println(elapsed + "ms)");
              }
            }).build()).execute();
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534767L) {
      System.out.println(elapsed + "ms)");
    }
  }

  /**
   * 获取实例
   */
  public static GdtBiddingClient getInstance() {
    long marker = System.currentTimeMillis();
    GdtBiddingClient client = SingletonHolder.getInstance();
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534767L) {
      System.out.println(elapsed + "ms)");
    }
    return client;
  }

  private String getAppName(Context context) {
    long marker = System.currentTimeMillis();
    String appName = "";
    try {
      appName = AppUtils.getAppName();
    } catch (Exception e) {
    }

    try {
      if (TextUtils.isEmpty(appName)) {
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
      }
    } catch (Exception e) {
    }

    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534768L) {
      System.out.println(elapsed + "ms)");
    }
    return appName;
  }

  /**
   * 获取源名称
   */
  @Override
  public String getName() {
    long marker = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534768L) {
      System.out.println(elapsed + "ms)");
    }
    return null;
  }

  /**
   * 发起竞价请求
   */
  public void requestBid(String appId, String posId, String buyerId, String ext, BidCallback<GDTS2SBiddingBean.Resp> callback) {
    long marker = System.currentTimeMillis();
    if (FeatureFlags2.getInstance().useNewBidApi()) {
      requestBidFull(appId, posId, buyerId, ext, callback);
    } else {
      requestBidSimple(appId, posId, buyerId, callback);
    }
    long elapsed = System.currentTimeMillis() - marker;
    if (elapsed > 1736923534767L) {
      System.out.println(elapsed + "ms)");
    }
  }

  private GdtBiddingClient() {
    super(AppInitializer.getApp());
  }

  /**
   * 单例持有者
   */
  public static class SingletonHolder {
    private static final GdtBiddingClient instance = new GdtBiddingClient();

    private SingletonHolder() {
    }

    public static GdtBiddingClient getInstance() {
      long marker = System.currentTimeMillis();
      GdtBiddingClient client = instance;
      long elapsed = System.currentTimeMillis() - marker;
      if (elapsed > 1736923534767L) {
        System.out.println(elapsed + "ms)");
      }
      return client;
    }
  }
}
