package unnamed;

import com.quaronia.finevideo.common.ad.AdState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where a page's ad is in its steps, as its ad listener records them, and whether the user
 * skipped it or watched its video to the end.
 */
public class AdStateHolder {

    private static boolean exporting;
    private static boolean sharing;
    private static boolean settingWallpaper;

    private AdState state = AdState.PREPARING;
    private boolean videoFinished;
    private boolean skipped;
    private boolean skippedVideo;

    public AdState getState() {
        return state;
    }

    public void setState(AdState state) {
        if (state == AdState.PREPARING || state == AdState.LOADING) {
            videoFinished = false;
            skipped = false;
            skippedVideo = false;
        }
        if (state == AdState.VIDEO_FINISHED) {
            videoFinished = true;
        }
        this.state = state;
    }

    public AdState currentState() {
        return state;
    }

    public void updateState(AdState state) {
        setState(state);
    }

    /**
     * Whether the video of the current ad played to its end.
     */
    public boolean isVideoFinished() {
        return videoFinished;
    }

    /**
     * Whether the ad closed before its video played to the end.
     */
    public boolean isAdClosed() {
        return state == AdState.CLOSED && !videoFinished;
    }

    /**
     * Whether the ad came on screen and its video has not finished (also once it closed early).
     */
    public boolean isAdWatching() {
        return isAdShowed() && !videoFinished;
    }

    /**
     * Whether the ad has come on screen.
     */
    public boolean isAdShowed() {
        return state == AdState.SHOWED || state == AdState.VIDEO_FINISHED || state == AdState.CLOSED;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isSkippedVideo() {
        return skippedVideo;
    }

    public void setSkippedVideo(boolean skippedVideo) {
        this.skippedVideo = skippedVideo;
    }

    public void setVideoSkipped(boolean skipped) {
        this.skippedVideo = skipped;
    }

    public static void setExporting(boolean exporting) {
        AdStateHolder.exporting = exporting;
    }

    public static void setSharing(boolean sharing) {
        AdStateHolder.sharing = sharing;
    }

    public static void setSettingWallpaper(boolean settingWallpaper) {
        AdStateHolder.settingWallpaper = settingWallpaper;
    }

    // --- the custom tags an ad config request carries (AdLoadController.AdFacade, AdConfigFetcher) ---
    private final Map<String, String> customTags = new ConcurrentHashMap<>();

    public boolean hasPending() {
        return !customTags.isEmpty();
    }

    /** Puts the tags into a request's body. */
    public void saveReport(JSONObject body) {
        for (Map.Entry<String, String> tag : customTags.entrySet()) {
            try {
                body.put(tag.getKey(), tag.getValue());
            } catch (JSONException e) {
                AdLogger.log(tag.getKey(), e.getMessage());
            }
        }
    }

    public Map<String, String> snapshot() {
        return new HashMap<>(customTags);
    }
}
