package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The native material of a CSJ self-rendered feed ad ({@link FeedAdLoader}): its title, pictures and
 * button as the render view shows them; the ad's show and clicks reach the loader's callback.
 */
public class FeedAdHolder extends AdContent<TTFeedAd> {

    private final FeedAdLoader loader;

    public FeedAdHolder(TTFeedAd feedAd, AdCallback6 callback, FeedAdLoader loader) {
        super(feedAd, callback);
        this.loader = loader;
    }

    @Override
    public String getTitle() {
        return response.getTitle();
    }

    @Override
    public String getDescription() {
        return response.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = response.getIcon();
        return icon == null ? null : icon.getImageUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            for (TTImage image : response.getImageList()) {
                imageUrls.add(image.getImageUrl());
            }
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        return response.getButtonText();
    }

    @Override
    public boolean isDownloadAd() {
        return response.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getAdSourceName() {
        return loader.getSourceName();
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickableViews) {
        response.registerViewForInteraction(container, clickableViews, clickableViews, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                notifyClick();
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                notifyExposure();
            }
        });
    }
}
