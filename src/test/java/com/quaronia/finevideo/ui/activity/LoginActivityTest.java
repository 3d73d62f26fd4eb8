package com.quaronia.finevideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quaronia.finevideo.module.mine.MineActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.TestClickGuard;
import unnamed.UserManager;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** No user; the click guard's last click (kept across tests) is forgotten. */
    @Before
    @After
    public void reset() throws Exception {
        UserManager.INSTANCE.clearLoginInfo();
        TestClickGuard.reset();
    }

    /** Opens the login page as a guest does: the head of the mine page. */
    private static LoginActivity openFromMinePage() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.getBinding().ivMineHead.performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageStartedFromTheMinePageShowsItsCloseButtonAndThePhoneForm() {
        LoginActivity activity = openFromMinePage();

        assertEquals(View.VISIBLE, activity.getBinding().ivLoginClose.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().clLoginPhone.getVisibility());
        assertEquals(View.GONE, activity.getBinding().llOnekeyPhoneInfo.getVisibility());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aWrongPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity activity = openFromMinePage();
        activity.getBinding().etLoginPhone.setText("12345");

        click(activity.getBinding().tvLoginGetCode);

        assertEquals("Please enter a correct phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getBinding().tvLoginGetCode.isEnabled());
    }

    @Test
    public void anEmptyCodeIsRefused() {
        LoginActivity activity = openFromMinePage();
        activity.getBinding().etLoginPhone.setText("13800000000");

        click(activity.getBinding().tvConfirm);

        assertEquals("Please enter the code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingTheCodeStartsTheCountDown() {
        LoginActivity activity = openFromMinePage();
        activity.getBinding().etLoginPhone.setText("13800000000");

        click(activity.getBinding().tvLoginGetCode);

        assertFalse(activity.getBinding().tvLoginGetCode.isEnabled());
    }

    @Test
    public void anUntickedAgreementIsAskedForFirst() {
        LoginActivity activity = openFromMinePage();
        activity.getBinding().etLoginPhone.setText("13800000000");
        activity.getBinding().etLoginPhoneCode.setText("1234");

        click(activity.getBinding().tvConfirm);

        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLoginWithNoServerShowsItsErrorAndKeepsThePage() throws Exception {
        LoginActivity activity = openFromMinePage();
        activity.getBinding().etLoginPhone.setText("13800000000");
        activity.getBinding().etLoginPhoneCode.setText("1234");
        activity.getBinding().cbLoginBottomTips.setChecked(true);

        click(activity.getBinding().tvConfirm);

        MainActivityTest.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertTrue(UserManager.INSTANCE.isLoginRequired());
    }
}
