package com.quaronia.finevideo.module.mine;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.LoginResponse;
import com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment;
import com.quaronia.finevideo.module.setting.SettingActivityNew;
import com.quaronia.finevideo.module.vip.vipcenter.VipCenterActivity;
import com.quaronia.finevideo.ui.activity.CommonWebActivity;
import com.quaronia.finevideo.ui.activity.LoginActivity;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.quaronia.finevideo.ui.activity.PersonalEdActivity;
import com.quaronia.finevideo.ui.activity.VipActivity;
import com.quaronia.finevideo.ui.fragment.DraftFragment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Event;
import unnamed.EventBus;
import unnamed.LocalApiServer;
import unnamed.UserManager;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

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

    /** Opens the mine page as the user does: the play-ways tab's mine button. */
    private static MineActivity openFromPlayWaysPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !main.getTabs().isEmpty());
        main.getBinding().llTabs.getChildAt(1).performClick();
        PlayWaysFragment page = (PlayWaysFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        page.getBinding().ivBtnMine.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), intent.getComponent().getClassName());
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
        // The page shows the saved user, or the logged-out state, once the view model posts it.
        idleUntil(() -> mine.getBinding().tvMineNickname.getText().length() > 0);
        return mine;
    }

    private static void logIn(LoginResponse user, boolean vip) {
        UserManager.INSTANCE.saveLoginInfo(user, false, false);
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", vip).commit();
    }

    private static LoginResponse user(long vipExpireDay, int isAutoRenewal) {
        return new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                vipExpireDay, "VIP until 2027-01-01", isAutoRenewal, "", 4);
    }

    private static String startedClass(MineActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aGuestSeesTheLoggedOutPageWithItsThreeTabsAndAVipOffer() throws Exception {
        MineActivity activity = openFromPlayWaysPage();

        assertEquals("Log in", activity.getBinding().tvMineNickname.getText().toString());
        assertEquals(3, activity.getBinding().tlMine.getChildCount());
        assertEquals(View.VISIBLE, activity.getBinding().clUpgradeVip.getVisibility());
        assertEquals("Join VIP", activity.getBinding().tvUpgradeVip.getText().toString());
        assertEquals(R.mipmap.btn_mine_no_vip_tag,
                shadowOf(activity.getBinding().ivMineVipTag.getDrawable()).getCreatedFromResId());
        assertEquals("0", activity.getBinding().tlMine.getTab(MineActivity.TAB_DRAFT).getCountView().getText().toString());
    }

    @Test
    public void theHeadOfAGuestOpensTheLoginPage() throws Exception {
        MineActivity activity = openFromPlayWaysPage();

        activity.getBinding().ivMineHead.performClick();

        assertEquals(LoginActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void theSettingButtonOpensTheSettings() throws Exception {
        MineActivity activity = openFromPlayWaysPage();

        activity.getBinding().ivMineSetting.performClick();

        assertEquals(SettingActivityNew.class.getName(), startedClass(activity));
    }

    @Test
    public void theCustomServiceButtonOpensItsWebPage() throws Exception {
        MineActivity activity = openFromPlayWaysPage();

        activity.getBinding().ivMineCustomService.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra(CommonWebActivity.EXTRA_URL));
    }

    @Test
    public void theVipCardOfANonMemberOpensThePurchasePage() throws Exception {
        MineActivity activity = openFromPlayWaysPage();

        activity.getBinding().clUpgradeVip.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1009, intent.getIntExtra(VipActivity.EXTRA_VIP_TYPE, 0));
    }

    @Test
    public void theUpgradeButtonOpensThePurchasePage() throws Exception {
        MineActivity activity = openFromPlayWaysPage();

        activity.getBinding().llUpgradeVip.performClick();

        assertEquals(VipActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void choosingTheDraftTabShowsTheDraftsAndIsRemembered() throws Exception {
        MineActivity activity = openFromPlayWaysPage();

        activity.getBinding().tlMine.getChildAt(MineActivity.TAB_DRAFT).performClick();
        idleUntil(() -> activity.getBinding().vpCreation.getCurrentItem() == MineActivity.TAB_DRAFT);

        assertEquals(MineActivity.TAB_DRAFT, activity.getViewModel().getPosition());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof DraftFragment && fragment.isResumed()));
    }

    @Test
    public void theBackButtonClosesThePage() throws Exception {
        MineActivity activity = openFromPlayWaysPage();

        activity.getBinding().ivBtnBack.performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoggedInUserSeesTheBoundPhoneAndTheHeadOpensTheProfile() throws Exception {
        logIn(user(0, 0), false);

        MineActivity activity = openFromPlayWaysPage();
        idleUntil(() -> "13800000000".contentEquals(activity.getBinding().tvMineNickname.getText()));
        activity.getBinding().tvMineNickname.performClick();

        assertEquals(PersonalEdActivity.class.getName(), startedClass(activity));
        assertEquals("4", activity.getBinding().tlMine.getTab(MineActivity.TAB_COLLECT).getCountView().getText().toString());
    }

    @Test
    public void aMemberWhoseVipEndsSoonIsOfferedARenewalAndTheVipCardOpensTheVipCentre() throws Exception {
        logIn(user(5, 0), true);

        MineActivity activity = openFromPlayWaysPage();
        idleUntil(() -> "13800000000".contentEquals(activity.getBinding().tvMineNickname.getText()));

        assertEquals("Your VIP ends in 5 days", activity.getBinding().tvUpgradeVipTips.getText().toString());
        assertEquals(View.VISIBLE, activity.getBinding().llUpgradeVip.getVisibility());
        assertEquals("Renew now", activity.getBinding().tvUpgradeVip.getText().toString());
        assertEquals(View.GONE, activity.getBinding().clUpgradeVipDetail.getVisibility());
        assertTrue(activity.getBinding().ivMineHead.isSelected());

        activity.getBinding().clUpgradeVip.performClick();
        assertEquals(VipCenterActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void aMemberWhoRenewsAutomaticallyOrHasMoreThanAMonthSeesTheEndDateWithoutARenewal() throws Exception {
        logIn(user(5, 1), true);
        MineActivity renewing = openFromPlayWaysPage();
        idleUntil(() -> "13800000000".contentEquals(renewing.getBinding().tvMineNickname.getText()));
        assertEquals(View.GONE, renewing.getBinding().llUpgradeVip.getVisibility());

        logIn(user(60, 0), true);
        MineActivity longMember = openFromPlayWaysPage();
        idleUntil(() -> "13800000000".contentEquals(longMember.getBinding().tvMineNickname.getText()));
        assertEquals("VIP until 2027-01-01", longMember.getBinding().tvUpgradeVipTips.getText().toString());
        assertEquals(View.GONE, longMember.getBinding().llUpgradeVip.getVisibility());
    }

    @Test
    public void aGuestAccountIsStillAskedToLogIn() throws Exception {
        UserManager.INSTANCE.saveLoginInfo(user(0, 0), true, false);

        MineActivity activity = openFromPlayWaysPage();
        activity.getBinding().ivMineHead.performClick();

        assertEquals("Log in", activity.getBinding().tvMineNickname.getText().toString());
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void theServersLoginRefreshShowsAndKeepsTheNewStateAndALogoutShowsTheLoggedOutPage() throws Exception {
        String answer = "{\"code\":0,\"data\":{\"userId\":\"u1\",\"token\":\"token-1\",\"nickname\":\"Renamed\"}}";
        // The app's server on this machine: it answers the user refresh (the body names the token) only.
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            boolean refresh = body.contains("\"userId\":\"token-1\"");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(refresh ? 200 : 404, refresh ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (refresh) {
                    out.write(bytes);
                }
            }
        });
        try {
            List<Integer> codes = new ArrayList<>();
            EventBus.getDefault().toObservable(Event.class).subscribe(event -> codes.add(event.getCode()));
            logIn(user(0, 0), false);

            MineActivity activity = openFromPlayWaysPage();
            idleUntil(() -> "Renamed".contentEquals(activity.getBinding().tvMineNickname.getText()));

            assertEquals("Renamed", UserManager.INSTANCE.getLoginResponse().getNickname());
            idleUntil(() -> codes.contains(10033));

            UserManager.INSTANCE.clearLoginInfo();
            // Posted as the profile page posts it after a save.
            unnamed.RxBus.getInstance().post(new Event(10002, null));
            idleUntil(() -> "Log in".contentEquals(activity.getBinding().tvMineNickname.getText()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theTabCountsComeFromTheSavedWorksAndDraftsAndTheCollectCountEvent() throws Exception {
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS uploadvideo (id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE IF NOT EXISTS localcreation (id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE IF NOT EXISTS drafttemplate (id INTEGER PRIMARY KEY)");
        db.execSQL("INSERT INTO uploadvideo DEFAULT VALUES");
        db.execSQL("INSERT INTO localcreation DEFAULT VALUES");
        db.execSQL("INSERT INTO localcreation DEFAULT VALUES");

        MineActivity activity = openFromPlayWaysPage();

        assertEquals("3", activity.getBinding().tlMine.getTab(MineActivity.TAB_CREATION).getCountView().getText().toString());
        assertEquals("0", activity.getBinding().tlMine.getTab(MineActivity.TAB_DRAFT).getCountView().getText().toString());
        idleUntil(() -> {
            EventBus.getDefault().post(new Event(10200, 7));
            return "7".contentEquals(activity.getBinding().tlMine.getTab(MineActivity.TAB_COLLECT).getCountView().getText());
        });
        assertFalse(activity.getBinding().tlMine.getTab(MineActivity.TAB_CREATION).getCountView().getText().length() == 0);
    }
}
