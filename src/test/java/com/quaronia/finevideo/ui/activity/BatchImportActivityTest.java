package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BatchImportActivityTest {

    /** The device's media store: three pictures in two folders, newest first. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"/sdcard/DCIM/Camera/c.jpg", 30L, 300L, "image/jpeg"});
            cursor.addRow(new Object[] {"/sdcard/Pictures/b.png", 20L, 200L, "image/png"});
            cursor.addRow(new Object[] {"/sdcard/DCIM/Camera/a.jpg", 10L, 100L, "image/jpeg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The batch import (its most under the hidden key "", 2 here; its permission, a hidden name, granted)
     * lists the device's pictures; the chosen ones, at most the most, are handed back in order.
     */
    @Test
    public void chosenPicturesUpToTheMostAreHandedBack() throws Exception {
        Robolectric.setupContentProvider(Pictures.class, "media");
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("");
        BatchImportActivity activity = Robolectric.buildActivity(BatchImportActivity.class,
                new android.content.Intent().putExtra("", 2)).setup().get();

        idleUntil(() -> activity.coverAdapter.getData().size() == 3);
        assertEquals("/sdcard/DCIM/Camera/c.jpg", activity.coverAdapter.getData().get(0).getPath());
        for (int position : new int[] {2, 0, 1}) {
            activity.coverAdapter.getOnItemChildClickListener().onItemChildClick(activity.coverAdapter, activity.findViewById(R.id.rv_list), position);
        }
        assertEquals(2, activity.selectedAdapter.getItemCount());
        assertEquals("2 of 2 pictures chosen", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());

        activity.findViewById(R.id.tv_commit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/Camera/a.jpg", "/sdcard/DCIM/Camera/c.jpg"),
                shadow.getResultIntent().getStringArrayListExtra(""));
    }
}
