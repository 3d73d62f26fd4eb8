package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController {
    private static final int BATCH_SIZE = 64;
    // 上下文环境
    private Context cxt;
    private String adCode;
    private String requestId;
    private final String adPosition;
    private AdContainer adConfig;
    private boolean canceled;

    private BaseAdSlot callback;
    private AdLoader currentLoader;
    private long lastShowTime;

    private int flags = 0;
    private AdLoader currentLoader2 = null;

    private void showCurrentLoader(PositionConfigBean bean) {
        long t1 = System.currentTimeMillis();
        if (this.currentLoader2 != null && this.callback != null) {
            this.currentLoader2.attachSlot(this.callback);
            if (this.currentLoader2.getBidInfo() != null) {
                this.currentLoader2.setCacheKey(this.currentLoader2.getBidInfo().getKey());
            } else {
                StaticAdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } else {
            StaticAdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + this.currentLoader2 + StringDecoder.decode("") + this.callback);
        }

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533812L) {
            System.out.println(t2 - t1 + "ms)");
        }

    }

    private boolean hasFlag(int flag) {
        long t1 = System.currentTimeMillis();
        boolean result = (this.flags & flag) == flag;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533810L) {
            System.out.println(t2 - t1 + "ms)");
        }

        return result;
    }

    private void addFlag(int flag) {
        long t1 = System.currentTimeMillis();
        this.flags |= flag;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533810L) {
            System.out.println(t2 - t1 + "ms)");
        }

    }

    private void reportPosition(PositionConfigBean bean, int code) {
        long t1 = System.currentTimeMillis();
        AdReport report = new AdReport();
        if (this.adConfig != null) {
            report.setAppId(this.adConfig.getAppId());
            report.setPositionId(this.adPosition);
            report.setSignature(this.adConfig.getAppId());
            report.setPayload(this.adConfig.getExtraParams());
        }

        if (bean == null) {
            bean = AdConfigCache.getPositionConfig(this.adPosition);
        }

        if (bean != null) {
            report.setCpAdPosId(bean.getCpAdPosId());
            report.setVAdPosId(bean.getVAdPosId());
            report.setVadPosName(bean.getVadPosName());
            report.setAdPosName(bean.getAdPosName());
            report.setAdPositionType(bean.getAdPositionType());
            report.setAdPositionTypeName(bean.getAdPositionTypeName());
            report.setCaption(StringDecoder.decode(""));
            report.setTitle(String.valueOf(code));
            report.setCaption2(StringDecoder.decode(""));
            report.setEndpoint(bean.getStgId());
            report.setMessage(bean.getStgName());
            report.setName(bean.getCrowdId());
            report.setDescription(bean.getModuleId());
            report.setAddress(bean.getModuleName());
            report.setLimit2(bean.getEcpmLimit());
            report.setSlotId(this.adCode);
        }

        AdReporter2.reportAdResult(report, this.getPoolEntry(), 701, StringDecoder.decode(""));
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533812L) {
            System.out.println(t2 - t1 + "ms)");
        }

    }

    private AdLoader[] fetchLoaders() {
        long t1 = System.currentTimeMillis();
        AdLoader[] candidates = AdLoaderSelector.loadCandidates(this.adPosition, this, null, true, false);
        if (candidates != null && candidates[0] != null) {
            StaticAdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + candidates[0].getSourceName() + StringDecoder.decode("") + candidates[0].getRatio() + StringDecoder.decode("") + candidates[0].getAdTypeCode() + StringDecoder.decode("") + candidates[0].getSourceId() + StringDecoder.decode("") + candidates[0].getPrice() + StringDecoder.decode("") + candidates[0].getEcpm() + StringDecoder.decode("") + candidates[0].getLoaderId() + StringDecoder.decode("") + this.adCode);
        }

        if (candidates != null && candidates[1] != null) {
            StaticAdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + candidates[1].getSourceName() + StringDecoder.decode("") + candidates[1].getRatio() + StringDecoder.decode("") + candidates[1].getAdTypeCode() + StringDecoder.decode("") + candidates[1].getSourceId() + StringDecoder.decode("") + candidates[1].getPrice() + StringDecoder.decode("") + candidates[1].getEcpm() + StringDecoder.decode("") + candidates[1].getLoaderId() + StringDecoder.decode("") + this.adCode);
        }

        AdLoader firstLoader = null;
        AdLoader secondLoader = null;
        String positionKey = this.getPositionKey();
        if (positionKey != null) {
            firstLoader = this.createAdLoader(positionKey, this.adCode, 0);
            if (firstLoader != null) {
                StaticAdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + firstLoader.getSourceName() + StringDecoder.decode("") + firstLoader.getRatio() + StringDecoder.decode("") + firstLoader.getAdTypeCode() + StringDecoder.decode("") + firstLoader.getSourceId() + StringDecoder.decode("") + firstLoader.getPrice() + StringDecoder.decode("") + firstLoader.getEcpm() + StringDecoder.decode("") + firstLoader.getLoaderId() + StringDecoder.decode("") + this.adCode);
            }

            secondLoader = this.createAdLoader(positionKey, this.adCode, 1);
            if (secondLoader != null) {
                StaticAdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + secondLoader.getSourceName() + StringDecoder.decode("") + secondLoader.getRatio() + StringDecoder.decode("") + secondLoader.getAdTypeCode() + StringDecoder.decode("") + secondLoader.getSourceId() + StringDecoder.decode("") + secondLoader.getPrice() + StringDecoder.decode("") + secondLoader.getEcpm() + StringDecoder.decode("") + secondLoader.getLoaderId() + StringDecoder.decode("") + this.adCode);
            }
        }

        // 按价格把两个本地加载器并入前两名
        AdLoader[] result = new AdLoader[]{candidates[0], candidates[1]};
        if (result[0] != null) {
            if (firstLoader != null) {
                if (firstLoader.getPrice() >= result[0].getPrice()) {
                    result[1] = result[0];
                    result[0] = firstLoader;
                } else if (result[1] == null || firstLoader.getPrice() >= result[1].getPrice()) {
                    result[1] = firstLoader;
                }
            }
        } else {
            result[0] = firstLoader;
        }

        if (result[0] != null) {
            if (secondLoader != null) {
                if (secondLoader.getPrice() >= result[0].getPrice()) {
                    result[1] = result[0];
                    result[0] = secondLoader;
                } else if (result[1] == null || secondLoader.getPrice() >= result[1].getPrice()) {
                    result[1] = secondLoader;
                }
            }
        } else {
            result[0] = secondLoader;
        }

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533812L) {
            System.out.println(t2 - t1 + "ms)");
        }

        return result;
    }

    public static long getStartTimeMillis(AdLoadController controller) {
        long t1 = System.currentTimeMillis();
        long value = controller.lastShowTime;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533813L) {
            System.out.println(t2 - t1 + "ms)");
        }

        return value;
    }

    public static String getSlotTag(AdLoadController controller) {
        long t1 = System.currentTimeMillis();
        String value = controller.requestId;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533813L) {
            System.out.println(t2 - t1 + "ms)");
        }

        return value;
    }

}
