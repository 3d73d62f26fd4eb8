package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The CSJ ad sources' listener of an advertised app's download, kept with the source that showed it. */
public class AdDownloadListener implements TTAppDownloadListener {

    private final AdLoader adSource;

    public AdDownloadListener(AdLoader adSource) {
        this.adSource = adSource;
    }
}
