package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.LoginResponse;
import com.quaronia.finevideo.module.mine.MineActivity;
import com.quaronia.finevideo.mvp.model.db.UploadVideo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LocalApiServer;
import unnamed.UserManager;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class HistoryCreationActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    private LocalApiServer server;
    private ActivityController<HistoryCreationActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (server != null) server.stop();
        LitePal.getDatabase().execSQL("DROP TABLE IF EXISTS uploadvideo");
    }

    /** A saved work on the mine page's works tab opens the page, which asks the server for the user's works. */
    @Test
    public void theWorksTabOpensThePageThatAsksForTheUsersWorks() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            asked.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes()));
            LocalApiServer.answer(exchange, exchange.getRequestURI().getPath().equals("/video/user/list")
                    ? "{\"code\":0,\"data\":{\"currPage\":1,\"videoList\":[]}}" : null);
        });
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                0, "", 0, "", 4), false, false);
        UploadVideo work = new UploadVideo();
        work.setTitle("Cat");
        work.save();

        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout works = mine.findViewById(R.id.ll_mine_list);
        works.getChildAt(0).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(HistoryCreationActivity.class.getName(), intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(HistoryCreationActivity.class, intent).setup();
        HistoryCreationActivity page = controller.get();
        assertEquals(page.getString(R.string.title_my_history),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        idleUntil(() -> asked.stream().anyMatch(it -> it.startsWith("/video/user/list ")));
        assertTrue(asked.toString(), asked.stream().anyMatch(it -> it.startsWith("/video/user/list ") && it.contains("\"u1\"")));
    }
}
