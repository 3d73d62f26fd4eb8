package com.dalritro.pipi.wallpaper.functions.hair_change.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.brimelor.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;

/** The hair-change retain popup: staying answers onRetain, leaving answers close, each once the popup is gone. */
@RunWith(RobolectricTestRunner.class)
public class Retain4CloseDialogTest {

    private final List<String> answers = new ArrayList<>();

    private Retain4CloseDialog show(Activity activity) {
        HairChangeBean tony = new HairChangeBean(1, false, 0, null, false);
        Retain4CloseDialog dialog = new Retain4CloseDialog(activity,
                new Retain4CloseDialog.ParamsBean(tony, false, new PageTag("hair"), 1, "", tony),
                new Retain4CloseDialog.RetainCallback() {
                    @Override public void onRetain() { answers.add("retain"); }
                    @Override public void close() { answers.add("close"); }
                });
        new PopupBuilder.Builder(activity).isDestroyOnDismiss(true).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void retainAndExitEachAnswerOnceTheyAreGone() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        show(activity).findViewById(R.id.tvRetain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Retain4CloseDialog second = show(activity);
        TextView exit = second.findViewById(R.id.tvExit);
        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("retain", "close"), answers);
    }
}
