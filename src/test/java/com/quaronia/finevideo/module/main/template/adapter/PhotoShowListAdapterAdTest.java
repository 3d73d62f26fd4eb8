package com.quaronia.finevideo.module.main.template.adapter;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.mvp.model.bean.VideoItem;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.KuaishouSourceAdapter;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class PhotoShowListAdapterAdTest {

    // A list's ad slot names its ad position in its redirect.
    private static final String POSITION = "20031";

    @Before
    public void startAds() {
        TestAdPositions.startAds(new KuaishouSourceAdapter());
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        TestAdPositions.none(POSITION);
    }

    @Test
    public void theTemplateListsAdSlotShowsTheFeedAdOfItsPosition() throws Exception {
        TestAdPositions.give(POSITION, new KuaishouSourceAdapter(), "5301", AdSourceType.FEED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        VideoItem template = new VideoItem();
        template.setId("1");
        template.setName("template");
        template.setItemType(PhotoShowListAdapter.TYPE_COVER);
        VideoItem ad = new VideoItem();
        ad.setRedirectUrl(POSITION);
        ad.setItemType(PhotoShowListAdapter.TYPE_AD);
        list.setAdapter(new PhotoShowListAdapter(new ArrayList<>(Arrays.asList(template, ad)), "category"));

        idleUntil(() -> list.getChildCount() == 2);
        ViewGroup slot = list.getChildAt(1).findViewById(com.daltelix.axxx.R.id.fl_ad);
        idleUntil(() -> slot.getChildCount() > 0);
    }
}
