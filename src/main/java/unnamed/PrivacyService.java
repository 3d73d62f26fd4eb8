package unnamed;

import android.app.Activity;

/**
 * The account SDK's privacy page, found through ServiceLocator (AppInitializer.showPrivacy; nothing
 * built calls it).
 */
public interface PrivacyService {
    void showPrivacy(Activity activity, boolean closeResult, AdEventCallback callback);
}
