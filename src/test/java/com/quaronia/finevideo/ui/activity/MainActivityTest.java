package com.quaronia.finevideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity;
import com.quaronia.finevideo.module.exit.ExitAppDialog;
import com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment;
import com.quaronia.finevideo.module.main.play_ways.bean.Banner;
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon;

import unnamed.LocalApiServer;
import unnamed.SharedPrefs;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void withoutAServerTheDefaultTabsShowAndAnotherTabCanBeChosen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        idleUntil(() -> !activity.getTabs().isEmpty());
        assertEquals(3, activity.getTabs().size());
        assertEquals(2, activity.getViewModel().getSelectedTabType());

        activity.getBinding().llTabs.getChildAt(1).performClick();
        assertEquals(4, activity.getViewModel().getSelectedTabType());
        assertTrue(activity.getBinding().llTabs.getChildAt(1).isSelected());
        PlayWaysFragment page = (PlayWaysFragment) activity.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(page.isVisible());
    }

    @Test
    public void anEffectOptionOfThePlayWaysPageTakesTheMainScreenToTheEffectsTabWithTheOptionsTarget() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());
        activity.getBinding().llTabs.getChildAt(1).performClick();
        PlayWaysFragment page = (PlayWaysFragment) activity.getSupportFragmentManager().findFragmentByTag("4");

        // Action type 5: the id in the option's redirect (under a hidden key, "" here) wins over its own id.
        page.onOptionClick(new FaceIcon(5, "", "", "", "own-id", 0, "", "", "", 0, 0, "{\"\":\"redirect-id\"}"));

        idleUntil(() -> activity.getViewModel().getMessageEvent().getValue() != null);
        assertEquals(2, activity.getViewModel().getSelectedTabType());
        assertEquals("redirect-id", activity.getViewModel().getMessageEvent().getValue().getTargetId());
        assertFalse(page.isVisible());
    }

    @Test
    public void theServersOptionsShowOnThePlayWaysTabAndATappedOneOpensItsPage() throws Exception {
        // The app's server on this machine answers the page's home request (its path is hidden, its body the bare
        // device fields, as a few others' are) with one option, baby predict (action type 11).
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                !LocalApiServer.body(exchange).startsWith("{\"deviceId\"") ? null
                        : "{\"code\":0,\"data\":{\"faceIconList\":[{\"actionType\":11,\"id\":\"baby-1\",\"name\":\"Baby\"}]}}"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> !activity.getTabs().isEmpty());
            activity.getBinding().llTabs.getChildAt(1).performClick();
            PlayWaysFragment page = (PlayWaysFragment) activity.getSupportFragmentManager().findFragmentByTag("4");
            idleUntil(() -> page.getMPlayWaysOptionAdapter().getData().size() == 1);

            RecyclerView options = page.requireView().findViewById(R.id.rv_play_ways_options);
            options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            options.layout(0, 0, 1080, 1920);
            TextView title = options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
            assertEquals("Baby", title.getText().toString());
            options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item).performClick();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(BabyPredictDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("baby-1", next.getStringExtra(""));   // the detail id goes under a hidden key, "" here
        } finally {
            server.stop();
        }
    }

    @Test
    public void theBackKeyOpensTheExitDialogAndStayClosesIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ExitAppDialog dialog = activity.getExitAppDialog();
        idleUntil(dialog::isShowing);

        dialog.getContentView().findViewById(R.id.tv_btn_stay).performClick();
        idleUntil(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitInTheExitDialogLeavesTheApp() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ExitAppDialog dialog = activity.getExitAppDialog();
        idleUntil(dialog::isShowing);

        dialog.getContentView().findViewById(R.id.tv_btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAServerTheTabsKeptFromTheLastAnswerShowInTheirOrderLessTheHiddenOnes() throws Exception {
        // MainVM keeps the server's tab list under a hidden key; StringDecoder hands back the empty name.
        SharedPrefs.putString("", "[{\"tabType\":14,\"sort\":2,\"isHidden\":0},"
                + "{\"tabType\":4,\"sort\":0,\"isHidden\":0},{\"tabType\":2,\"sort\":1,\"isHidden\":1}]");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        idleUntil(() -> !activity.getTabs().isEmpty());
        assertEquals(2, activity.getTabs().size());
        assertEquals(4, activity.getTabs().get(0).getTabType());
        assertEquals(14, activity.getTabs().get(1).getTabType());
        assertEquals(4, activity.getViewModel().getSelectedTabType());
    }

    @Test
    public void aTemplateBannerWithACategoryButNoTemplateOpensNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());
        activity.getBinding().llTabs.getChildAt(1).performClick();
        PlayWaysFragment page = (PlayWaysFragment) activity.getSupportFragmentManager().findFragmentByTag("4");

        page.onBannerClick(new Gson().fromJson("{\"redirectType\":2,\"adName\":\"A\","
                + "\"redirectUrl\":\"{\\\"classifyId\\\":\\\"c1\\\",\\\"templateType\\\":2}\"}",
                Banner.class));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
