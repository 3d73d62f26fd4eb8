package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity;
import com.quaronia.finevideo.ui.adapter.VideoListAdapter;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoClassifyActivityTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Started from its manifest entry with its classify id (its extras share one hidden key, "" here):
     * the category's page from the server is listed under its name, and a video template opens the
     * video detail page.
     */
    @Test
    public void aClassifysTemplatesAreListedAndAVideoTemplateOpensItsDetail() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            LocalApiServer.answer(exchange, exchange.getRequestURI().getPath().equals("/video/category")
                    && body.contains("\"classify\":\"12\"")
                    ? "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[{\"classifyName\":\"Holidays\",\"videoTemplates\":["
                    + "{\"id\":\"t1\",\"name\":\"Beach\",\"itemType\":1,\"templateType\":1},"
                    + "{\"id\":\"t2\",\"name\":\"Snow\",\"itemType\":1,\"templateType\":1}]}]}}" : null);
        });
        VideoClassifyActivity activity = Robolectric.buildActivity(VideoClassifyActivity.class,
                new Intent().putExtra("", "12")).setup().get();
        RecyclerView list = activity.findViewById(R.id.video_list);
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();

        idleUntil(() -> adapter.getData().size() == 2);
        assertEquals("Snow", adapter.getData().get(1).getName());
        assertEquals("Holidays", activity.getTitle().toString());

        activity.onItemClick(null, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
