package unnamed;

import android.content.Context;

/** StringEncryptor's start (AppInitializer): keeps the app's context; its key belongs to the maker's server. */
public class StringEncryptorHolder {

    private static final StringEncryptorHolder INSTANCE = new StringEncryptorHolder();
    private Context context;

    public static StringEncryptorHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
