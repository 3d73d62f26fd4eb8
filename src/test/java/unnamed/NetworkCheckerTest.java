package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    @Test
    public void aFailedAdSwitchRequestLeavesTheSwitchAsItWas() {
        NetworkChecker.INSTANCE.disableAds();
        NetworkChecker.INSTANCE.fetchConfig();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NetworkChecker.INSTANCE.shouldShowAd());

        NetworkChecker.INSTANCE.enableAds();
        NetworkChecker.INSTANCE.fetchConfig();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NetworkChecker.INSTANCE.shouldShowAd());
    }
}
