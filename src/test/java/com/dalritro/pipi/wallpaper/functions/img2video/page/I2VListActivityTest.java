package com.dalritro.pipi.wallpaper.functions.img2video.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem;
import com.drake.brv.PageRefreshLayout;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * The image-to-video list as the home list opens it: its first load fails here (no server), and a
 * page of items shows each title, the tag for a VIP item only, and a click opens the item's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class I2VListActivityTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private I2VListActivity startList() throws InterruptedException {
        Activity caller = Robolectric.setupActivity(Activity.class);
        I2VListActivity.Companion.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        I2VListActivity list = Robolectric.buildActivity(I2VListActivity.class, intent).setup().get();
        PageRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        for (int i = 0; i < 500 && refresh.getIndex() == 1; i++) {
            Thread.sleep(20);   // the request fails off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list;
    }

    private static I2VListItem item(String name, int vipStatus) {
        I2VListItem item = new I2VListItem();
        item.setMaterialName(name);
        item.setVipStatus(vipStatus);
        return item;
    }

    @Test
    public void theFailedFirstLoadLeavesAnEmptyLastPage() throws InterruptedException {
        I2VListActivity list = startList();

        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        PageRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        assertEquals(0, recycler.getAdapter().getItemCount());
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(2, refresh.getIndex());
    }

    @Test
    public void itemsShowTheirTitleTheVipTagAndOpenTheirDetail() throws InterruptedException {
        I2VListActivity list = startList();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        I2VListItem plain = item("plain", 0);
        I2VListItem vip = item("vip", 1);
        RecyclerUtilsKt.setModels(recycler, Arrays.asList(plain, vip));
        recycler.measure(0, 0);
        recycler.layout(0, 0, 720, 2000);

        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        View second = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("plain", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tag_view).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tag_view).getVisibility());

        second.findViewById(R.id.iv_img).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(I2VDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertSame(vip.getVipStatus(), ((I2VListItem) detail.getParcelableExtra(I2VDetailActivity.Companion.getEXTRA_ITEM())).getVipStatus());
    }
}
