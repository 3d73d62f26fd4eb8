package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The native material of a Kuaishou ad (KsNativeAdProvider): what a render view shows of the
 * KsNativeAd, whose own registration of the bound views tells the callback of the show and clicks.
 */
public class AdResultImpl extends AdContent<KsNativeAd> {

    public AdResultImpl(KsNativeAd ad, AdCallback6 callback) {
        super(ad, callback);
    }

    @Override
    public String getTitle() {
        return response.getAppName();
    }

    @Override
    public String getDescription() {
        return response.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return response.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            for (KsImage image : response.getImageList()) {
                imageUrls.add(image.getImageUrl());
            }
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        return response.getActionDescription();
    }

    @Override
    public boolean isDownloadAd() {
        return response.getInteractionType() == 1;
    }

    @Override
    public String getAdSourceName() {
        return StringDecoder.decode("f0BZXGFQXkc=");
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickableViews) {
        response.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyExposure();
            }
        });
    }
}
