package com.dalritro.pipi.wallpaper.detail.elment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;

/** The watch-an-ad unlock popup: its button answers onUnlock, its close onClose, once the popup is gone. */
@RunWith(RobolectricTestRunner.class)
public class AdsUnlockedDialogTest {

    private final List<String> answers = new ArrayList<>();

    private AdsUnlockedDialog show(Activity activity) {
        AdsUnlockedDialog dialog = new AdsUnlockedDialog(activity, new MakeEffectsExtParams(),
                new AdsUnlockedDialog.OnAdsUnlockListener() {
                    @Override public void onClose() { answers.add("close"); }
                    @Override public void onUnlock() { answers.add("unlock"); }
                });
        new PopupBuilder.Builder(activity).isDestroyOnDismiss(true).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void unlockAndCloseEachAnswerOnceThePopupIsGone() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        show(activity).findViewById(R.id.llSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity).findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("unlock", "close"), answers);
    }
}
