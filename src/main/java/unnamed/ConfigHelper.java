package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class ConfigHelper {
    private static final String emptyKey = StringDecoder.decode("");
    private static volatile ConfigHelper instance;
    private final ConfigStore configStore;

    public interface ResultCallback {
        void onResult(boolean z);
    }

    private ConfigHelper(Context context) {
        this.configStore = new ConfigStore(context.getApplicationContext());
    }

    private void applyConfig(ResultCallback resultCallback, JSONObject jSONObject) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        boolean zOptBoolean = jSONObject.optBoolean(StringDecoder.decode(""), false);
        saveState(zOptBoolean, jSONObject.optBoolean(StringDecoder.decode(""), false), zOptBoolean ? jSONObject.optLong(StringDecoder.decode(""), 0L) : 0L);
        resultCallback.onResult(zOptBoolean);
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1736923533466L) {
            System.out.println(elapsed + "");
        }
    }

    public static ConfigHelper getInstance(Context context) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ConfigHelper.class) {
                if (instance == null) {
                    instance = new ConfigHelper(context);
                }
            }
        }
        ConfigHelper configHelper = instance;
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1736923533466L) {
            System.out.println(elapsed + "");
        }
        return configHelper;
    }

    public boolean isFlagSet() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        boolean z = new PreferenceStore(AppInitializer.getApp(), StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false);
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1736923533466L) {
            System.out.println(elapsed + "");
        }
        return z;
    }

    public void saveState(boolean bl, boolean bl2, long l) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        PreferenceStore preferenceStore = new PreferenceStore(AppInitializer.getApp(), StringDecoder.decode(""));
        preferenceStore.putBoolean(StringDecoder.decode(""), bl);
        preferenceStore.putBoolean(StringDecoder.decode(""), bl2);
        preferenceStore.putLong(StringDecoder.decode(""), l);
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1736923533466L) {
            System.out.println(elapsed + "");
        }
    }

    public void checkLogout(final Activity activity) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AppGate.getInstance().check(new GateListener() {
            @Override
            public void onStart() {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (elapsed > 1736923533465L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void setEnabled(boolean z) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                if (z) {
                    long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (elapsed > 1736923533465L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                ConfigHelper.this.fetchConfig(new ResultCallback() {
                    @Override
                    public void onResult(boolean z2) {
                        long jCurrentTimeMillis3 = System.currentTimeMillis();
                        if (z2) {
                            LogoutTipActivity.start(activity);
                        }
                        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis3;
                        if (elapsed > 1736923533465L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (elapsed > 1736923533465L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1736923533466L) {
            System.out.println(elapsed + "");
        }
    }

    public void storeConfig(ApiCallbacks.BeanConsumer<JSONObject> beanConsumer, ApiCallbacks.ErrorListener errorListener) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.configStore.store(beanConsumer, errorListener);
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1736923533466L) {
            System.out.println(elapsed + "");
        }
    }

    public void fetchConfig(final ResultCallback resultCallback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (new PreferenceStore(AppInitializer.getApp(), StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false)) {
            resultCallback.onResult(true);
        } else {
            this.configStore.load(new ApiCallbacks.BeanConsumer() {
                @Override
                public final void accept(Object obj) {
                    ConfigHelper.this.applyConfig(resultCallback, (JSONObject) obj);
                }
            }, null);
        }
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1736923533466L) {
            System.out.println(elapsed + "");
        }
    }
}
