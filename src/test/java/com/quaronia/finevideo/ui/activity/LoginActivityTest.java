package com.quaronia.finevideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;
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

    private LocalApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** Opens the login page as a guest does: the head of the mine page. */
    private static LoginActivity openFromMinePage() {
        return openFrom(Robolectric.buildActivity(MineActivity.class).setup().get());
    }

    private static LoginActivity openFrom(MineActivity mine) {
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

        logIn(activity);

        MainActivityTest.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertTrue(UserManager.INSTANCE.isLoginRequired());
    }

    private static void logIn(LoginActivity activity) {
        activity.getBinding().etLoginPhone.setText("13800000000");
        activity.getBinding().etLoginPhoneCode.setText("1234");
        activity.getBinding().cbLoginBottomTips.setChecked(true);
        click(activity.getBinding().tvConfirm);
    }

    @Test
    public void aLoginTheServerRefusesToastsItsMessageAndKeepsThePage() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange ->
                LocalApiServer.answer(exchange, "{\"code\":1,\"message\":\"wrong code\",\"data\":null}"));
        LoginActivity activity = openFromMinePage();

        logIn(activity);

        MainActivityTest.idleUntil(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(UserManager.INSTANCE.isLoginRequired());
    }

    @Test
    public void aServedLoginClosesThePageAndTheMinePageShowsTheUser() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":0,\"message\":\"ok\",\"data\":{\"userId\":\"7\",\"token\":\"t7\",\"phone\":\"13800000000\"}}"));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        LoginActivity activity = openFrom(mine);
        // The page closes the keyboard through the service of a hidden name, which a decoder would give.
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext()))
                .setSystemService("", activity.getSystemService(Context.INPUT_METHOD_SERVICE));

        logIn(activity);

        MainActivityTest.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MainActivityTest.idleUntil(() -> "13800000000".equals(mine.getBinding().tvMineNickname.getText().toString()));
    }
}
