package unnamed;

import android.app.Application;
import android.content.Context;

/** The ad layer's permission check (AppInitializer): whether the app holds a permission. */
public class PermissionChecker {

    private static Application application;

    /** Keeps the app for checks that get no context (the debug build's start). */
    public static void init(Application app) {
        application = app;
    }

    public static boolean hasPermission(Context context, String permission) {
        Context ctx = context != null ? context : application;
        return ctx != null && PermissionUtils2.hasPermissions(ctx, permission);
    }
}
