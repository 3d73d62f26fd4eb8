package com.dalritro.pipi.wallpaper.functions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdWorker;
import unnamed.KuaishouSourceAdapter;

/**
 * The save-success popup's feed ad, once its position (33004) has a config.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeResultSaveSuccessDialogAdTest {

    private static void position(PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId("33004");
        bean.setAdPositionType(AdSourceType.FEED.ordinal());
        bean.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        AdWorker.putPositionConfig(bean);
    }

    @After
    public void tearDown() {
        position();
    }

    @Test
    public void theFeedAdIsPutInTheAdSlot() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(new KuaishouSourceAdapter().getSdkTag());
        item.setAdId("5101");
        item.setAdPositionType(AdSourceType.FEED.ordinal());
        position(item);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MakeResultSaveSuccessDialog dialog = new MakeResultSaveSuccessDialog(activity, answer -> { });

        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.flAd)).getChildCount());
    }
}
