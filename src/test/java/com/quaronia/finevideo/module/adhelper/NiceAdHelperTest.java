package com.quaronia.finevideo.module.adhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.AdWorker;
import unnamed.GdtSourceAdapter;

@RunWith(RobolectricTestRunner.class)
public class NiceAdHelperTest {

    @Test
    public void watchingTheRewardVideoUnlocksWhatThePageOffersForIt() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(new GdtSourceAdapter().getSdkTag());
        item.setAdId("6012");
        item.setAdPositionType(AdSourceType.REWARD_VIDEO.ordinal());
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId("10006");
        bean.setAdConfig(new ArrayList<>(Collections.singletonList(item)));
        AdWorker.putPositionConfig(bean);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        NiceAdHelper helper = new NiceAdHelper(activity, "10006");
        helper.setUnlockSuccessListener(() -> {
            events.add("unlocked");
            return Unit.INSTANCE;
        });
        helper.setOnRewardResult(rewarded -> {
            events.add("closed rewarded=" + rewarded);
            return Unit.INSTANCE;
        });

        helper.watchAd(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertEquals(Arrays.asList("unlocked", "closed rewarded=true"), events);
    }
}
