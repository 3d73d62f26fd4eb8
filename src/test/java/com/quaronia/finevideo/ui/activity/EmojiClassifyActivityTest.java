package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.adapter.DiyListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalApiServer;
import unnamed.TemplatePreviewManager;

@RunWith(RobolectricTestRunner.class)
public class EmojiClassifyActivityTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * The emoji classify page (its keyword and name under their own keys) lists the server's
     * expression templates under the classify's name; a template opens its preview, whose edit
     * opens the expression editor with the template's name.
     */
    @Test
    public void theClassifysExpressionsAreListedAndAPreviewedOneOpensTheEditor() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            LocalApiServer.answer(exchange, exchange.getRequestURI().getPath().equals("/diy/template/list")
                    && body.contains("\"classify\":\"happy\"")
                    ? "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[{\"classifyName\":\"Happy faces\",\"videoTemplates\":["
                    + "{\"id\":\"e1\",\"name\":\"Smile\",\"itemType\":1},{\"id\":\"e2\",\"name\":\"Laugh\",\"itemType\":1}]}]}}"
                    : null);
        });
        Intent intent = new Intent().putExtra("TueqWBAJFzRk7w==\n", "happy").putExtra("WN5fbgIUfBVA0kBoHgx0El/e\n", "Happy");
        EmojiClassifyActivity activity = Robolectric.buildActivity(EmojiClassifyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_emoji);
        DiyListAdapter adapter = (DiyListAdapter) list.getAdapter();

        idleUntil(() -> adapter.getData().size() == 2);
        assertEquals("Laugh", adapter.getData().get(1).getName());
        assertEquals("Happy faces", activity.getTitle().toString());

        activity.onItemClick(adapter, null, 1);
        Dialog preview = TemplatePreviewManager.getInstance().getDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.tv_preview_edit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Laugh", next.getStringExtra(EmojiEditActivity.EXTRA_NAME));
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            Matcher page = Pattern.compile("\"page\":(\\d+)").matcher(LocalApiServer.body(exchange));
            pages.add(page.find() ? page.group(1) : "?");
            LocalApiServer.answer(exchange, pages.size() == 1 ? "{\"code\":0,\"data\":{\"hasNext\":true,"
                    + "\"videos\":[{\"videoTemplates\":[{\"id\":\"e1\",\"name\":\"Smile\",\"itemType\":1}]}]}}" : null);
        });
        EmojiClassifyActivity activity = Robolectric.buildActivity(EmojiClassifyActivity.class).setup().get();
        RefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        idleUntil(() -> pages.size() == 1);
        activity.onLoadMore(refresh);
        idleUntil(() -> pages.size() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        activity.onLoadMore(refresh);
        idleUntil(() -> pages.size() == 3);
        assertEquals("[1, 2, 2]", pages.toString());
    }
}
