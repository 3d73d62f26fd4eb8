package unnamed;

import android.content.Context;

public final class InstallMarkWriter implements Runnable {

    public final Context context;

    public InstallMarkWriter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SharedPrefsUtil.INSTANCE.getPreferences(context)
                .edit()
                .putBoolean("_install_started_v2", true)
                .apply();
    }
}
