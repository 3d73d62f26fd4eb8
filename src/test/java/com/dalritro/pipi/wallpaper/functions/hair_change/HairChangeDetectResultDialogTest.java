package com.dalritro.pipi.wallpaper.functions.hair_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.my_enum.GenderEnum;
import com.brimelor.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper;
import com.dalritro.pipi.wallpaper.functions.hair_change.exec.HairChangeExecVBAct;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;
import unnamed.PageTagHelper;

@RunWith(RobolectricTestRunner.class)
public class HairChangeDetectResultDialogTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SpecialEffectsModuleHelper.INSTANCE.setGender(GenderEnum.BOY);
    }

    @After
    public void tearDown() {
        AppState.isVip = false;
        SPUtils.getInstance().clear();
    }

    private static <T> T popupOf(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Opens the hair-change entry as its launcher does and shows the result for a detected photo as
     * the entry's pick listener does (its own pick stops here at DebouncingUtils: its key is a
     * hidden string, empty in this build). The popup's description and its highlight marks are
     * hidden strings too: with an empty description, highlightDescription's setSpan (0 ... 1)
     * fails, after the photo, face shape and buttons are bound and before the popup is added.
     */
    private HairChangeDetectResultDialog showForAPhoto(HairChangeDetailAct detail) {
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/1");
        media.setCacheFileName("/cache/photo.jpg");   // the detected photo's copy
        media.setFaceShape(1);
        HairChangeDetectResultDialog dialog = new HairChangeDetectResultDialog(detail, GenderEnum.BOY, media, detail.getPageTag());
        assertThrows(IndexOutOfBoundsException.class, dialog::show);
        return dialog;
    }

    private HairChangeDetailAct openTheEntry() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HairChangeDetailAct.Launcher.start(home, new PageTag("home"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(HairChangeDetailAct.class, intent).setup().get();
    }

    @Test
    public void generateOffersVipToANonMember() {
        HairChangeDetailAct detail = openTheEntry();
        HairChangeDetectResultDialog dialog = showForAPhoto(detail);

        dialog.getPopupImplView().findViewById(R.id.tvGenerate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(popupOf(detail, GrantVipDialog.class));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void generateTakesAMemberToTheMakingPageWithThePhotoAndGender() {
        AppState.isVip = true;
        HairChangeDetailAct detail = openTheEntry();
        HairChangeDetectResultDialog dialog = showForAPhoto(detail);

        dialog.getPopupImplView().findViewById(R.id.tvGenerate).performClick();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(HairChangeExecVBAct.class.getName(), next.getComponent().getClassName());
        assertEquals("home", PageTagHelper.INSTANCE.fromIntent(next).getInfo());
        assertNull(popupOf(detail, GrantVipDialog.class));
    }
}
