package com.quaronia.finevideo.module.adhelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import unnamed.BidSlot;
import unnamed.GdtSourceAdapter;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class NiceAdHelperTest {

    @Before
    public void startAds() {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());
    }

    @Test
    public void watchingTheRewardVideoUnlocksWhatThePageOffersForIt() {
        TestAdPositions.give("10006", new GdtSourceAdapter(), "6012", AdSourceType.REWARD_VIDEO);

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
        TestAdPositions.runFor(20000);

        assertEquals(Arrays.asList("unlocked", "closed rewarded=true"), events);
    }

    /** A page that loads its one-show helper itself and shows it when loaded: the ad shows once, and no second show fails. */
    @Test
    public void theOneShowHelperLoadedByItsPageShowsOnce() {
        TestAdPositions.give("40007", new GdtSourceAdapter(), "7001", AdSourceType.INTERACTION);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        NiceTempAdHelper helper = new NiceTempAdHelper(activity, "40007");
        helper.setOnAdShow(() -> {
            events.add("shown");
            return Unit.INSTANCE;
        });
        helper.onAdFailed(() -> {
            events.add("failed");
            return Unit.INSTANCE;
        });

        helper.load(() -> {
            helper.show();
            return Unit.INSTANCE;
        });
        TestAdPositions.runFor(1000);

        assertEquals(Arrays.asList("shown"), events);
    }
}
