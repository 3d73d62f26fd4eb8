package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter;
import com.quaronia.finevideo.ui.fragment.ExpressionListFragment;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalApiServer;
import unnamed.TemplatePreviewManager;

@RunWith(RobolectricTestRunner.class)
public class ExpressionCollectionActivityTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * The expression collection (its channel under the hidden key "") shows the channel's sorts
     * from the server as tabs, and a sort's page lists that sort's expressions; a tapped one opens
     * its preview, whose edit opens the expression editor on it.
     */
    @Test
    public void theChannelsSortsAreTabsAndASortListsItsExpressionsWhichOpenTheirPreview() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = LocalApiServer.body(exchange);
            LocalApiServer.answer(exchange, path.equals("/diy/sort/list") && body.contains("\"channelId\":\"7\"")
                    ? "{\"code\":0,\"data\":{\"list\":[{\"id\":\"s1\",\"name\":\"Cats\"},{\"id\":\"s2\",\"name\":\"Dogs\"}]}}"
                    : path.equals("/diy/expression/list") && body.contains("\"classify\":\"s1\"")
                    ? "{\"code\":0,\"data\":{\"videos\":[{\"videoTemplates\":[{\"id\":\"e1\",\"name\":\"Smile\"},"
                    + "{\"id\":\"e2\",\"name\":\"Wink\"}]}]}}" : null);
        });
        ExpressionCollectionActivity activity = Robolectric.buildActivity(ExpressionCollectionActivity.class,
                new Intent().putExtra("", "7")).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_video_list);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);

        idleUntil(() -> pager.getAdapter() != null && tabs.getTabCount() == 2);
        assertEquals("Dogs", tabs.getTabAt(1).getText().toString());

        ExpressionListFragment first = (ExpressionListFragment)
                ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        idleUntil(() -> first.getExpressions().size() == 2);
        assertEquals("Wink", first.getExpressions().get(1).getName());

        RecyclerView list = (RecyclerView) first.requireView();
        idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });
        list.getChildAt(1).performClick();
        Dialog preview = TemplatePreviewManager.getInstance().getDialog();
        assertTrue(preview.isShowing());
        assertEquals("Wink", ((TextView) preview.findViewById(R.id.tv_preview_name)).getText().toString());
        preview.findViewById(R.id.tv_preview_edit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Wink", next.getStringExtra(EmojiEditActivity.EXTRA_NAME));
    }

    @Test
    public void theAskedSortsTabIsSelectedPastANamelessSort() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                exchange.getRequestURI().getPath().equals("/diy/sort/list")
                        ? "{\"code\":0,\"data\":{\"list\":[{\"id\":\"s0\",\"name\":\"\"},{\"id\":\"s1\",\"name\":\"Cats\"},"
                        + "{\"id\":\"7\",\"name\":\"Dogs\"}]}}" : null));
        ExpressionCollectionActivity activity = Robolectric.buildActivity(ExpressionCollectionActivity.class,
                new Intent().putExtra("", "7")).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);

        idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Dogs", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }
}
