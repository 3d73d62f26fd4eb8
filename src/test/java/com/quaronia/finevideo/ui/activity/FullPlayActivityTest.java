package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.paly.DesPlayView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class FullPlayActivityTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * A template's video (its id under the hidden key ""): the page asks the server for its playing
     * authority and the full-screen player plays it, its cover gone once the first frame shows;
     * the top bar's back closes the page.
     */
    @Test
    public void aTemplatesVideoPlaysFullScreenWithTheServersAuthority() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":0,\"data\":{\"playAuth\":\"auth-1\",\"videoMeta\":{\"videoId\":\"v1\"}}}"));
        FullPlayActivity activity = Robolectric.buildActivity(FullPlayActivity.class,
                new Intent().putExtra("", "v1")).setup().get();
        DesPlayView player = activity.findViewById(R.id.video_view);

        idleUntil(player::isPlayingOrStarted);
        assertEquals(DesPlayView.ScreenMode.Full, player.getMCurrentScreenMode());
        assertEquals(View.GONE, player.getMCoverView().getVisibility());

        player.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
