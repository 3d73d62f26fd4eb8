package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class RankDesActivityTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** The rank page (its category under the hidden key "") lists the server's ranked templates; make opens the detail page. */
    @Test
    public void theRankListShowsItsTemplatesInOrderAndMakeOpensTheDetail() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                exchange.getRequestURI().getPath().equals("/rank/list")
                        ? "{\"code\":0,\"data\":{\"list\":[{\"id\":\"r1\",\"name\":\"First\",\"count\":\"900\"},"
                        + "{\"id\":\"r2\",\"name\":\"Second\",\"count\":\"800\"}]}}" : null));
        RankDesActivity activity = Robolectric.buildActivity(RankDesActivity.class,
                new Intent().putExtra("", "week")).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.btn_make).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
