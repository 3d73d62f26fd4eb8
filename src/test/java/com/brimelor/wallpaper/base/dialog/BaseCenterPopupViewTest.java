package com.brimelor.wallpaper.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCenterPopupViewTest {

    static class PermissionPopup extends BaseCenterPopupView {
        int created;
        int dismissed;

        PermissionPopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.layout_permission_dialog;
        }

        @Override
        protected void onCreate() {
            created++;
        }

        @Override
        protected void onDismiss() {
            dismissed++;
        }
    }

    @Test
    public void showsOverTheWindowAndBackDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        PermissionPopup popup = new PermissionPopup(activity);

        popup.show();
        popup.show();

        assertSame(decor, popup.getParent());
        assertEquals(1, popup.created);
        assertNotNull(popup.getPopupImplView().findViewById(R.id.tvSet));
        assertTrue(popup.isShow());

        popup.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(popup.isShow());
        assertEquals(null, popup.getParent());
        assertEquals(1, popup.dismissed);
    }

    @Test
    public void backKeepsThePopupWhenTheBuilderForbidsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionPopup popup = new PermissionPopup(activity);
        popup.popupInfo.isDismissOnBackPressed = false;

        popup.show();
        popup.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(popup.isShow());
        assertEquals(0, popup.dismissed);
    }
}
