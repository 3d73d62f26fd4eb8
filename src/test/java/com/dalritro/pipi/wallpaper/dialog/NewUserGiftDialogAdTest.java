package com.dalritro.pipi.wallpaper.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdTagsKt;
import unnamed.AdWorker;
import unnamed.GdtSourceAdapter;

@RunWith(RobolectricTestRunner.class)
public class NewUserGiftDialogAdTest {

    private final String position = AdTagsKt.getAdCode(AdTag.AD_44001);

    /** The free use the reward grants is kept in the helper, whose state outlives each test. */
    @Before
    @After
    public void noFreeUseYet() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Field effectsShown = SpecialEffectsModuleHelper.class.getDeclaredField("effectsShown");
        effectsShown.setAccessible(true);
        effectsShown.setBoolean(SpecialEffectsModuleHelper.INSTANCE, false);
        SPUtils.getInstance().clear();
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(position);
        AdWorker.putPositionConfig(bean);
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
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(new GdtSourceAdapter().getSdkTag());
        item.setAdId("6301");
        item.setAdPositionType(AdSourceType.REWARD_VIDEO.ordinal());
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(position);
        bean.setAdPositionType(AdSourceType.REWARD_VIDEO.ordinal());
        bean.setAdConfig(new ArrayList<>(Collections.singletonList(item)));
        AdWorker.putPositionConfig(bean);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        NewUserGiftDialog.Companion.show(activity, new NewUserGiftDialog.Params(AdTag.AD_44001));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        NewUserGiftDialog gift = shown(activity, NewUserGiftDialog.class);
        assertFalse(SpecialEffectsModuleHelper.INSTANCE.isEffectsShown());
        assertNull(shown(activity, FreeCountHintDialog.class));

        gift.findViewById(R.id.vPlayAd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertFalse(gift.isShow());
        assertTrue(SpecialEffectsModuleHelper.INSTANCE.isEffectsShown());
        assertNotNull(shown(activity, FreeCountHintDialog.class));
    }
}
