package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.mvp.model.db.LocalCreation;
import com.quaronia.finevideo.ui.adapter.DiyListAdapter;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.litepal.LitePal;

import unnamed.LocalApiServer;
import unnamed.TemplatePreviewManager;

@RunWith(RobolectricTestRunner.class)
public class EmojiEditActivityTest {

    private LocalApiServer server;
    private ActivityController<EmojiEditActivity> editor;

    @After
    public void tearDown() {
        if (editor != null) editor.destroy();
        if (server != null) server.stop();
        LitePal.getDatabase().execSQL("DROP TABLE IF EXISTS localcreation");
    }

    /**
     * A previewed expression's edit opens the editor, which asks for the template (its id and type
     * 4 from the classify page) and shows it; the caption written goes on the picture, and make keeps
     * the picture as the user's work and opens the completed page with it.
     */
    @Test
    public void theEditorMakesThePreviewedExpressionWithItsCaption() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = LocalApiServer.body(exchange);
            if (path.equals("/diy/template/list")) {
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[{\"classifyName\":\"Happy faces\","
                        + "\"videoTemplates\":[{\"id\":\"e1\",\"name\":\"Smile\",\"itemType\":1}]}]}}");
            } else if (path.equals("/template/detail") && body.contains("\"videoId\":\"e1\"") && body.contains("\"type\":4")) {
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"id\":\"e1\",\"name\":\"Smile\",\"templateLockType\":1}}");
            } else {
                LocalApiServer.answer(exchange, null);
            }
        });
        Intent intent = new Intent().putExtra("TueqWBAJFzRk7w==\n", "happy").putExtra("WN5fbgIUfBVA0kBoHgx0El/e\n", "Happy");
        EmojiClassifyActivity classify = Robolectric.buildActivity(EmojiClassifyActivity.class, intent).setup().get();
        DiyListAdapter adapter = (DiyListAdapter) ((RecyclerView) classify.findViewById(R.id.rv_emoji)).getAdapter();
        idleUntil(() -> adapter.getData().size() == 1);
        classify.onItemClick(adapter, null, 0);
        TemplatePreviewManager.getInstance().getDialog().findViewById(R.id.tv_preview_edit).performClick();

        editor = Robolectric.buildActivity(EmojiEditActivity.class, shadowOf(classify).getNextStartedActivity()).setup();
        EmojiEditActivity page = editor.get();
        idleUntil(() -> page.findViewById(R.id.btn_make).isEnabled());
        ((EditText) page.findViewById(R.id.et_caption)).setText("So happy");
        assertEquals("So happy", ((TextView) page.findViewById(R.id.tv_caption)).getText().toString());

        page.findViewById(R.id.btn_make).performClick();
        Intent completed = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImageMakeCompletedActivity.class.getName(), completed.getComponent().getClassName());
        LocalCreation work = (LocalCreation) completed.getSerializableExtra("");
        assertEquals("Smile", work.getTitle());
        assertEquals("e1", work.getTemplateId());
        assertEquals(1, work.getTemplateLockType());
        assertTrue(new File(work.getFilePath()).length() > 0);
    }
}
