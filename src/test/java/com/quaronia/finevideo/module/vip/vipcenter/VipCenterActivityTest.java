package com.quaronia.finevideo.module.vip.vipcenter;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.http.bean.LoginResponse;
import com.quaronia.finevideo.module.mine.MineActivity;
import com.quaronia.finevideo.ui.activity.LoginActivity;
import com.quaronia.finevideo.ui.activity.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserManager;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** UserManager keeps its user in memory across tests: each test starts and ends with none. */
    @Before
    @After
    public void noUser() {
        UserManager.INSTANCE.clearLoginInfo();
    }

    /** A member (guest tells whether by the guest login) whose VIP ends in 5 days. */
    private static void logInMember(boolean guest) {
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                5, "VIP until 2027-01-01", 0, "", 0), guest, false);
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", true).commit();
    }

    /** Opens the VIP centre as a member does: the VIP card of the mine page. */
    private static VipCenterActivity openFromMinePage() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        idleUntil(() -> mine.getBinding().tvMineNickname.getText().length() > 0);
        mine.getBinding().clUpgradeVip.performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VipCenterActivity.class, intent).setup().get();
    }

    @Test
    public void aMemberSeesNameAndVipEndWithoutBeingAskedToLogIn() throws Exception {
        logInMember(false);

        VipCenterActivity activity = openFromMinePage();

        assertEquals("Nick", activity.getBinding().tvNickname.getText().toString());
        assertEquals("Your VIP ends in 5 days", activity.getBinding().tvVipExpireTime.getText().toString());
        assertEquals(View.GONE, activity.getBinding().tvBindAccount.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aGuestMemberIsAskedToLogInAndMayBindAnAccount() throws Exception {
        logInMember(true);

        VipCenterActivity activity = openFromMinePage();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.getBinding().tvBindAccount.getVisibility());
        activity.getBinding().tvBindAccount.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpgradeButtonOpensThePurchasePage() throws Exception {
        logInMember(false);
        VipCenterActivity activity = openFromMinePage();

        activity.getBinding().tvUpgradeVip.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1009, intent.getIntExtra(VipActivity.EXTRA_VIP_TYPE, 0));
    }

    @Test
    public void theBindButtonsLoginShowsTheNewUserAndBackClosesThePage() throws Exception {
        logInMember(true);
        VipCenterActivity activity = openFromMinePage();
        shadowOf(activity).getNextStartedActivityForResult();   // the guest's login, asked at once
        activity.getBinding().tvBindAccount.performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        UserManager.INSTANCE.saveUser(new LoginResponse("u1", "token-1", 1, "", "Renamed", "13800000000",
                30, "", 0, "", 0));

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("Renamed", activity.getBinding().tvNickname.getText().toString());
        assertEquals("Your VIP ends in 30 days", activity.getBinding().tvVipExpireTime.getText().toString());
        activity.getBinding().ivBack.performClick();

        assertTrue(activity.isFinishing());
    }
}
