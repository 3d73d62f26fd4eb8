package com.dalritro.pipi.wallpaper.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdTagsKt;
import unnamed.CsjSourceAdapter;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class NewUserGiftDialogAdTest {

    private final String position = AdTagsKt.getAdCode(AdTag.AD_44001);

    /** The free use the reward grants is kept in the helper, whose state outlives each test. */
    @Before
    @After
    public void noFreeUseYet() throws Exception {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        Utils.init(RuntimeEnvironment.getApplication());
        Field effectsShown = SpecialEffectsModuleHelper.class.getDeclaredField("effectsShown");
        effectsShown.setAccessible(true);
        effectsShown.setBoolean(SpecialEffectsModuleHelper.INSTANCE, false);
        SPUtils.getInstance().clear();
        TestAdPositions.none(position);
    }

    private static <T extends View> T shown(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void watchingTheGiftsRewardVideoGrantsTheFreeUseAndClosesTheGift() {
        TestAdPositions.startAds(new CsjSourceAdapter());
        TestAdPositions.give(position, new CsjSourceAdapter(), "6301", AdSourceType.REWARD_VIDEO);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        NewUserGiftDialog.Companion.show(activity, new NewUserGiftDialog.Params(AdTag.AD_44001));
        TestAdPositions.runFor(500);
        NewUserGiftDialog gift = shown(activity, NewUserGiftDialog.class);
        assertFalse(SpecialEffectsModuleHelper.INSTANCE.isEffectsShown());
        assertNull(shown(activity, FreeCountHintDialog.class));

        gift.findViewById(R.id.vPlayAd).performClick();
        TestAdPositions.runFor(20000);

        assertFalse(gift.isShow());
        assertTrue(SpecialEffectsModuleHelper.INSTANCE.isEffectsShown());
        assertNotNull(shown(activity, FreeCountHintDialog.class));
    }
}
