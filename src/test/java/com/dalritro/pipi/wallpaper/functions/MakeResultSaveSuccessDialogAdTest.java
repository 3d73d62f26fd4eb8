package com.dalritro.pipi.wallpaper.functions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.R;
import com.talratra.guang.adcore.global.AdSourceType;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.KuaishouSourceAdapter;
import unnamed.TestAdPositions;

/**
 * The save-success popup's feed ad, once its position (33004) has a config.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeResultSaveSuccessDialogAdTest {

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        TestAdPositions.none("33004");
    }

    @Test
    public void theFeedAdIsPutInTheAdSlot() {
        TestAdPositions.startAds(new KuaishouSourceAdapter());
        TestAdPositions.give("33004", new KuaishouSourceAdapter(), "5101", AdSourceType.FEED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MakeResultSaveSuccessDialog dialog = new MakeResultSaveSuccessDialog(activity, answer -> { });

        dialog.show();
        TestAdPositions.runFor(500);

        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.flAd)).getChildCount());
    }
}
