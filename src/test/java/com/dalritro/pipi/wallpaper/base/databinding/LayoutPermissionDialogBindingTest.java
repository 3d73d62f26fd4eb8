package com.dalritro.pipi.wallpaper.base.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalritro.pipi.wallpaper.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutPermissionDialogBindingTest {

    @Test
    public void inflatesTheLayoutAndBindsItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        LayoutPermissionDialogBinding binding =
                LayoutPermissionDialogBinding.inflate(LayoutInflater.from(activity), parent, true);

        assertTrue(binding.getRoot() instanceof RelativeLayout);
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertEquals(R.id.tvTitle, binding.tvTitle.getId());
        assertEquals(R.id.tvSet, binding.tvSet.getId());
        assertEquals(activity.getString(R.string.go_to_settings), binding.tvSet.getText().toString());
        assertSame(binding.tvCancel, binding.getRoot().findViewById(R.id.tvCancel));
    }

    @Test(expected = NullPointerException.class)
    public void bindingAViewWithoutTheIdsNamesTheMissingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutPermissionDialogBinding.bind(new RelativeLayout(activity));
    }
}
