package com.quaronia.finevideo.module.photosing.detail.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quaronia.finevideo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.Event;
import unnamed.EventBus;

@RunWith(RobolectricTestRunner.class)
public class PhotoSingDetailActivityTest {

    /** The intent the category list gives for its second template, a singing photo. */
    private static Intent intentFromTheCategoryList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhotoSingDetailActivity.Companion.launch(host, 1, "Holidays",
                new ArrayList<>(Arrays.asList("t1", "t2", "t3")));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void openedFromTheCategoryListItShowsTheTemplateErrorAsItsExtrasShareOneHiddenKey() {
        Intent intent = intentFromTheCategoryList();
        assertEquals(PhotoSingDetailActivity.class.getName(), intent.getComponent().getClassName());

        PhotoSingDetailActivity activity =
                Robolectric.buildActivity(PhotoSingDetailActivity.class, intent).setup().get();

        // The index, the category and the list go under one hidden key, which decodes to the same
        // string here: only the list is left, the index reads -1, and the page takes its error path.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.toast_template_error)));
        assertNull(activity.getBinding().vpDetail.getAdapter());
        assertNull(activity.getPagerAdapter());
    }

    @Test
    public void comingToTheFrontItTellsItsPagesWhichTemplateToPlay() {
        List<Object> events = new ArrayList<>();
        Disposable subscription = EventBus.getDefault().toObservable(Object.class).subscribe(events::add);
        ActivityController<PhotoSingDetailActivity> controller =
                Robolectric.buildActivity(PhotoSingDetailActivity.class, intentFromTheCategoryList()).create().start();
        controller.get().getViewModel().setCurrentImage("t2");
        controller.resume();
        subscription.dispose();

        Event last = null;
        for (Object event : events) {
            if (event instanceof Event) last = (Event) event;
        }
        assertEquals(20002, last.getCode());
        assertEquals("t2", last.getData());
    }
}
