package unnamed;

import android.content.Context;

/** The analytics event sender (AppInitializer.initSdk registers the app's context and settings with it). */
public class EventSenderHolder {

    private static final EventSenderHolder INSTANCE = new EventSenderHolder();
    private Context context;
    private AppConfig config;

    public static EventSenderHolder getInstance() {
        return INSTANCE;
    }

    public void register(Context context, AppConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }
}
