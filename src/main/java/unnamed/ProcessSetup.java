package unnamed;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

/**
 * The app's per-process start (AppInitializer.init): a process other than the main one keeps its own
 * WebView data directory, as WebView asks of apps with several processes (API 28+).
 */
public class ProcessSetup {

    public static void init(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (processName != null && !processName.equals(application.getPackageName())) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
