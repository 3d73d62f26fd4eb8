package com.brimelor.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web view loads a page on this machine with JavaScript on; back goes back through its pages, then on to its host. */
@RunWith(RobolectricTestRunner.class)
public class SmartWebViewTest {

    @Test
    public void loadsALocalPageAndGoesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartWebView<Object> web = new SmartWebView<>(activity);
        activity.setContentView(web);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertFalse(web.onUnhandledKeyEvent(web, back));

        web.loadUrl("file:///android_asset/first.html");
        web.loadUrl("file:///android_asset/second.html");
        assertEquals("file:///android_asset/second.html", shadowOf(web.getWebView()).getLastLoadedUrl());
        assertTrue(web.getWebView().getSettings().getJavaScriptEnabled());

        shadowOf(web.getWebView()).setCanGoBack(true);   // the engine's history, which Robolectric does not keep
        assertTrue(web.onUnhandledKeyEvent(web, back));
        assertEquals(1, shadowOf(web.getWebView()).getGoBackInvocations());
    }
}
