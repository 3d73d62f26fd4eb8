package unnamed;

import android.content.Context;

/**
 * The user's location ids that AdReporter adds to its ad events, a service found through
 * ServiceLocator. The app reads no location, so it knows none (0).
 */
public class ILocationContainer {

    public int getPrimaryId(Context context) {
        return 0;
    }

    public int getSecondaryId(Context context) {
        return 0;
    }
}
