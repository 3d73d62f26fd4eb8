/*
 * Stands in as an error loader for an ad position: it reports its source type as an error, and on
 * release records an error message naming the position, ad id and platform, then calls loadNext.
 * Each method is timed and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {

    /**
     * 广告ID。
     */
    public String adId;
    /**
     * 广告平台。
     */
    public String adPlatform;
    /**
     * 竞价信息。
     */
    public AdConfig2 bidInfo;

    /**
     * The platform item must be non-null, because the constructor calls getAdPlatform on it
     * without a check.
     */
    public PlatformAdLoader(Context context, AdConfig2 adId, PositionConfigBean.PositionConfigItem platform, AdCallback6 listener, AdContainer container, String loadInfo) {
        super(context, adId, platform, listener, container, loadInfo);
        // A null config gives an empty ad id rather than null.
        this.adId = adId != null ? adId.getAdId() : "";
        this.adPlatform = platform.getAdPlatform();
        // Falling back to DefaultBidInfo means the constructor never leaves bidInfo null.
        this.bidInfo = adId != null ? adId : new DefaultBidInfo();
    }

    @Override
    public void release() {
        long __t0 = System.currentTimeMillis();
        AdLogger.logDebug(null, StringDecoder.decode("") + positionId);
        setErrorMessage(StringDecoder.decode("") + positionId + StringDecoder.decode("") + adId + StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
        // The error message is set before loadNext so it is in place when control moves on.
        loadNext();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533729L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    @Override
    public AdSourceType getSourceType() {
        long __t0 = System.currentTimeMillis();
        // Always ERROR.
        AdSourceType __r = AdSourceType.ERROR;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533729L) {
            System.out.println(__elapsed + "ms)");
        }
        return __r;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533729L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    @Override
    public AdConfig2 getBidInfo() {
        long __t0 = System.currentTimeMillis();
        AdConfig2 __r = bidInfo;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1736923533729L) {
            System.out.println(__elapsed + "ms)");
        }
        return __r;
    }
}
