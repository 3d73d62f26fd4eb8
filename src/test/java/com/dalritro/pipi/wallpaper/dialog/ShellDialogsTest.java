package com.dalritro.pipi.wallpaper.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.ad.AdTag;
import com.brimelor.base.helper.BannerAdFixedPosKt;
import com.brimelor.base.my_enum.GenderEnum;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionCallback;
import unnamed.AdTagsKt;
import unnamed.AppState;
import unnamed.CallbackResult;
import unnamed.CsjSourceAdapter;
import unnamed.TestAdPositions;


/** The second shell's popups: each button does what its page is told. No ad is configured here, so each ad fails. */
@RunWith(RobolectricTestRunner.class)
public class ShellDialogsTest {

    private Activity activity;
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        SPUtils.getInstance().clear();
        AppState.setGender(GenderEnum.UNKNOWN);
    }

    private BasePopupView shown() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof BasePopupView && ((BasePopupView) decor.getChildAt(i)).isShow()) {
                return (BasePopupView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private Ad4CloseVipDialog.Params closeOffer() {
        return new Ad4CloseVipDialog.Params(new MaterialBean(), new LocalMedia(), "Cats", FunctionScene.IMG_FACE_CHANGE);
    }

    private final Ad4CloseVipDialog.AdCloseCallback offerCallback = new Ad4CloseVipDialog.AdCloseCallback() {
        @Override
        public void onConfirm() {
            told.add("confirm");
        }

        @Override
        public void close() {
            told.add("close");
        }
    };

    @Test
    public void theVipCloseOfferClosesOrGoesOnOnceItsAdEnds() {
        Ad4CloseVipDialog.Companion.show(activity, closeOffer(), offerCallback);
        shown().findViewById(R.id.ivClose).performClick();
        assertNull(shown());

        Ad4CloseVipDialog.Companion.show(activity, closeOffer(), offerCallback);
        shown().findViewById(R.id.clPlayAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown());
        assertEquals(List.of("close", "confirm"), told);
    }

    @Test
    public void aGenderChoiceIsKept() {
        // ActionCallback, a Kotlin fun interface over Function0, cannot be implemented in Java; an ad
        // position's callback (it does nothing) stands for the caller.
        @SuppressWarnings("unchecked")
        ActionCallback<CallbackResult> caller = (ActionCallback<CallbackResult>) (ActionCallback<?>) BannerAdFixedPosKt.getBannerAdFixedPos();
        assertFalse(GenderSelectDialog.Companion.isShown());
        GenderSelectDialog.Companion.show(activity, caller);
        assertTrue(GenderSelectDialog.Companion.isShown());

        shown().findViewById(R.id.imgGirl).performClick();
        assertNull(shown());
        assertEquals(GenderEnum.GIRL, AppState.getGender());
    }

    @Test
    public void theListGuideOpensThePreviewOnlyWhenItIsTapped() {
        HomeListGuideDialog.OnGuideClickListener listener = () -> told.add("preview");
        new HomeListGuideDialog(activity, new MaterialBean(), listener).show();
        assertTrue(HomeListGuideDialog.Companion.isShown());
        shown().findViewById(R.id.vRoot).performClick();
        assertNull(shown());
        assertTrue(told.isEmpty());

        new HomeListGuideDialog(activity, new MaterialBean(), listener).show();
        shown().findViewById(R.id.imgPreView).performClick();
        assertNull(shown());
        assertEquals(List.of("preview"), told);
    }

    @Test
    public void theOpenScreenAdDialogClosesAndGoesOnOnceItsAdFails() {
        TestAdPositions.startAds();
        OpenScreenAdDialog.Companion.show(activity, AdTag.AD_11001, () -> told.add("finished"));
        TestAdPositions.runFor(0);
        assertNull(shown());
        assertEquals(List.of("finished"), told);
    }

    @Test
    public void theOpenScreenAdDialogGoesOnOnceItsShownAdCloses() {
        TestAdPositions.startAds(new CsjSourceAdapter());
        TestAdPositions.give(AdTagsKt.getAdCode(AdTag.AD_11001), new CsjSourceAdapter(), "887301", AdSourceType.SPLASH);
        OpenScreenAdDialog.Companion.show(activity, AdTag.AD_11001, () -> told.add("finished"));
        TestAdPositions.runFor(6000);   // the splash is shown, counts down and closes
        assertNull(shown());
        assertEquals(List.of("finished"), told);
    }
}
