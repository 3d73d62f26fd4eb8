package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.DictResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTypeActivityTest {

    private LocalApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theServersTypesAreListedAndTheChosenOneIsHandedBack() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":0,\"data\":{\"dictList\":[{\"key\":\"1\",\"value\":\"Crash\"},{\"key\":\"2\",\"value\":\"Other\"}]}}"));
        FeedbackTypeActivity activity = Robolectric.buildActivity(FeedbackTypeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.title_feedback_type), activity.getTitle().toString());

        idleUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        RecyclerView list = list(activity);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_question);
        assertEquals("Other", second.getText().toString());

        second.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        DictResponse.DictListBean chosen = (DictResponse.DictListBean) shadow.getResultIntent().getSerializableExtra("");
        assertEquals("2", chosen.getKey());
    }

    @Test
    public void withoutAServerTheListStaysEmptyAndThePageOpen() throws Exception {
        FeedbackTypeActivity activity = Robolectric.buildActivity(FeedbackTypeActivity.class).setup().get();

        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }
}
