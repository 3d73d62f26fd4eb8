package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    /** A new manager, as at the app's first start: an SDK that an earlier test started stays started in the one it made. */
    @Before
    public void newManager() throws Exception {
        Field instance = AdSdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            instance.set(null, null);
            AdSdkManager.getOrCreate(AppInitializer.getConfig());
        }
    }

    @Test
    public void initializersRegisterAtStartAndTheServersSourceStartsItsSdk() {
        String csj = new CsjSourceAdapter().getSdkTag();
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = csj;
        ids.appId = "5001";
        AdConfigManager.getInstance().setSourceConfigs(Collections.singletonList(ids));
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        assertEquals(CsjSourceAdapter.class, AdSdkManager.getConfig(csj).adapterClass);
        assertEquals(KuaishouSourceAdapter.class, AdSdkManager.getConfig(new KuaishouSourceAdapter().getSdkTag()).adapterClass);

        boolean[] started = new boolean[1];
        AdSdkManager.getInstance().loadAdapter(csj, new ResultCallback<Object, Object>() {
            @Override
            public void onResult(boolean success, String message) {
                started[0] = success;
            }
        });
        assertTrue(started[0]);
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void gdtWithoutAnAppIdDoesNotStart() {
        String gdt = new GdtSourceAdapter().getSdkTag();
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = gdt;
        AdConfigManager.getInstance().setSourceConfigs(Collections.singletonList(ids));
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        assertEquals(BidSlot.class, AdSdkManager.getConfig(gdt).adapterClass);

        boolean[] result = {true};
        AdSdkManager.getInstance().loadAdapter(gdt, new ResultCallback<Object, Object>() {
            @Override
            public void onResult(boolean success, String message) {
                result[0] = success;
            }
        });
        assertFalse(result[0]);
    }
}
