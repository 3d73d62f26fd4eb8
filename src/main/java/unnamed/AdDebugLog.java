package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

public class AdDebugLog {
    // Ids that were already logged by logAdOnceShow, so each one is logged only once
    public static HashSet<String> loggedIds;

    public static void logAdDebugCheckEvent(String contentType) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + contentType + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logWindowEmptyEvent() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logAdOnceShow(AdConfig2 adConfig2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            if (loggedIds == null) {
                loggedIds = new HashSet<>();
            }
            if (adConfig2 != null) {
                if (loggedIds.contains(adConfig2.getSdkTag())) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1736923533881L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
                loggedIds.add(adConfig2.getSdkTag());
                AdInfoRepo.AdInfo2 findById = AdInfoRepo.findAdInfo(adConfig2.getSdkTag());
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adConfig2.getSdkTag() + StringDecoder.decode("") + ((findById != null) ? findById.getTargetName() : adConfig2.getPlatformName()));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logEvent(String eventName) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + eventName + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logEventWithInfo(String type, AdError2 adError2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + type + StringDecoder.decode("") + ((adError2 != null) ? (StringDecoder.decode("") + adError2.getCode() + StringDecoder.decode("") + adError2.getMessage()) : ""));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logErrorCode(int requestId, String errorMessage, boolean isErrorEvent, boolean logDebug) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            String decode;
            if (5 == requestId) {
                decode = StringDecoder.decode("");
            } else if (6 == requestId) {
                decode = StringDecoder.decode("");
            } else if (7 == requestId) {
                decode = StringDecoder.decode("");
            } else if (10 == requestId) {
                decode = StringDecoder.decode("");
            } else if (10029 == requestId) {
                decode = StringDecoder.decode("");
            } else if (10030 == requestId) {
                decode = StringDecoder.decode("");
            } else {
                decode = "";
            }
            if (isErrorEvent) {
                AdLogger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + requestId + decode + StringDecoder.decode("") + errorMessage + StringDecoder.decode(""));
            } else if (logDebug) {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + requestId + decode + StringDecoder.decode("") + errorMessage + StringDecoder.decode(""));
            } else {
                AdLogger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + requestId + decode + StringDecoder.decode("") + errorMessage + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logCodeResult(int requestCode, String positionName) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            String decode = ((183002 != requestCode) ? ((183004 == requestCode) ? StringDecoder.decode("") : "") : (StringDecoder.decode("") + StringDecoder.decode((AppInitializer.getAppConfig().getEnvType() == 1) ? "" : "") + StringDecoder.decode("")));
            AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + requestCode + StringDecoder.decode("") + positionName + decode);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logPositionInfo(String positionName, String targetDescription) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            String decode = StringDecoder.decode("") + positionName + StringDecoder.decode("");
            PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionName);
            if (positionConfig != null) {
                decode = decode + StringDecoder.decode("") + positionConfig.getStgId();
            }
            String str = decode + StringDecoder.decode("") + targetDescription;
            if (targetDescription.contains(StringDecoder.decode(""))) {
                str += StringDecoder.decode("");
            } else if (targetDescription.contains(StringDecoder.decode("")) || targetDescription.contains(StringDecoder.decode("")) || targetDescription.contains(StringDecoder.decode(""))) {
                str += StringDecoder.decode("");
            } else if (targetDescription.contains(StringDecoder.decode("")) || targetDescription.contains(StringDecoder.decode(""))) {
                str += StringDecoder.decode("");
            } else if (targetDescription.contains(StringDecoder.decode(""))) {
                str += StringDecoder.decode("");
            }
            AdLogger.logInfo(StringDecoder.decode(""), str);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logStartupInfo(AdConfig adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else if (adConfig == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            String decode = StringDecoder.decode("") + StringDecoder.decode((adConfig.getAdType() == 1) ? "" : "") + StringDecoder.decode(!TextUtils.isEmpty(adConfig.isPreload()) ? "" : "");
            if (adConfig.getAdType() == 1 && TextUtils.isEmpty(adConfig.isPreload())) {
                AdLogger.logInfo(StringDecoder.decode(""), decode);
            } else {
                AdLogger.logWarn(StringDecoder.decode(""), decode + StringDecoder.decode(""));
            }
            String channel = AppInitializer.getChannel();
            AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adConfig.getPositionId() + StringDecoder.decode("") + channel + (StringDecoder.decode("").equals(channel) ? "" : StringDecoder.decode("")));
            AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + StringDecoder.decode(adConfig.isFullScreen() ? "" : ""));
            String processName = AppInitializer.getProcessName(AppInitializer.getApp());
            String packageName = AppInitializer.getApp().getPackageName();
            if (!processName.equals(packageName)) {
                AdLogger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + processName + StringDecoder.decode("") + packageName + StringDecoder.decode(""));
            } else {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + processName);
            }
            MainThreadPoster.postDelayed(() -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (!ConfigSwitch.isSwitchOn(0)) {
                    AdLogger.logWarn(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                long taskElapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (taskElapsed > 1736923533881L) {
                    System.out.println(taskElapsed + "ms)");
                }
            }, 5000L);
            MainThreadPoster.postDelayed(() -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (!PreloadManager.getInstance().isFetching()) {
                    AdLogger.logWarn(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                long taskElapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (taskElapsed > 1736923533881L) {
                    System.out.println(taskElapsed + "ms)");
                }
            }, 60000L);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logFlag(boolean condition) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            if (condition) {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + AppInitializer.getAdCacheManager().getValue());
            } else {
                AdLogger.logWarn(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logDetail(AdDetailInfo adDetailInfo, String label) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            if (!TextUtils.isEmpty(label)) {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + label);
            }
            if (adDetailInfo != null) {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adDetailInfo.name + StringDecoder.decode("") + adDetailInfo.id + StringDecoder.decode("") + adDetailInfo.code + StringDecoder.decode("") + adDetailInfo.type);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logStatus(String eventName, boolean isSuccess) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            if (isSuccess) {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + eventName + StringDecoder.decode(""));
            } else {
                AdLogger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + eventName + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logSwitch(boolean switchOn) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            if (switchOn || AdManager3.getInstance().isOffline()) {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                AdLogger.logWarn(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static void logLoaderInfo(String positionName, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            String decode = StringDecoder.decode("") + positionName + StringDecoder.decode("");
            if (adLoader != null && adLoader.getStgConfig() != null) {
                decode += StringDecoder.decode("") + adLoader.getStgConfig().getStgId();
            }
            AdLogger.logInfo(StringDecoder.decode(""), decode);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533881L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }
}
