package unnamed;

import android.app.Application;

/** Starts the user's message center (AppInitializer.init): registers it with ServiceLocator. */
public class MessageManager {

    public static void init(Application application) {
        if (ServiceLocator.get(MessageManagerImpl.class) == null) {
            ServiceLocator.register(MessageManagerImpl.class, new MessageManagerImpl());
        }
    }
}
