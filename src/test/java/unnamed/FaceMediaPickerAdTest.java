package unnamed;

import static org.junit.Assert.assertEquals;


import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.ad.AdTag;
import com.brimelor.base.dialog.RequestPermissionDialog;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeDetailAct;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * After a denied album permission the picker loads its interstitial (44002), and only once that
 * has loaded its reward ad (22004).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceMediaPickerAdTest {
    private final String interstitial = AdTagsKt.getAdCode(AdTag.AD_44002);
    private final String reward = AdTagsKt.getAdCode(AdTag.AD_22004);

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        TestAdPositions.startAds(new BaiduSourceAdapter());
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        SPUtils.getInstance().clear();
        for (String id : new String[]{interstitial, reward}) {
            TestAdPositions.none(id);
        }
    }

    private static int adsAfterADenial() {
        AgeChangeDetailAct screen = FaceMediaPickerTest.startAgeChange();
        screen.findViewById(R.id.ivSet).performClick();
        FaceMediaPickerTest.answerPermission(screen, false);
        FaceMediaPickerTest.popup(screen, RequestPermissionDialog.class).findViewById(R.id.tvCancel).performClick();
        TestAdPositions.runFor(500);
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void theInterstitialThenTheRewardAdShow() {
        TestAdPositions.give(interstitial, new BaiduSourceAdapter(), "7301", AdSourceType.INTERACTION);
        TestAdPositions.give(reward, new BaiduSourceAdapter(), "7301", AdSourceType.INTERACTION);

        assertEquals(2, adsAfterADenial());
    }

    @Test
    public void withoutTheInterstitialNoRewardAdFollows() {
        TestAdPositions.give(reward, new BaiduSourceAdapter(), "7301", AdSourceType.INTERACTION);

        assertEquals(0, adsAfterADenial());
    }
}
