package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.LoginResponse;
import com.quaronia.finevideo.module.mine.MineActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PersonalEdActivityTest {

    private LocalApiServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void logIn() {
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token", 1, "", "Ann", "13800000000", 0L, "", 0, "", 0,
                0, "", 2, "Guangdong", "Shenzhen", "Hello"), false, false);
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.clearLoginInfo();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The app's server on this machine: it keeps each request's path and body and answers code 0
     * (a configuration answer carries an empty value: the page throws on one without data).
     */
    private void startServer() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " "
                    + LocalApiServer.body(exchange));
            String data = exchange.getRequestURI().getPath().equals("/config/get") ? "{\"value\":\"\"}" : "null";
            byte[] bytes = ("{\"code\":0,\"message\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /** Opens the page with the intent the mine page's head gives a logged-in user. */
    private static PersonalEdActivity open() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).get();
        Intent intent = new Intent().setClass(mine, PersonalEdActivity.class);
        return Robolectric.buildActivity(PersonalEdActivity.class, intent).setup().get();
    }

    private static PersonalEdActivity openOffline() {
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return open();
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pickItem(int position) {
        ListView list = latestDialog().getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The edit dialog's text field. */
    private static EditText input(AlertDialog dialog) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof EditText) {
                return (EditText) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no text field");
    }

    private static String text(PersonalEdActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offlineTheSavedProfileIsShown() {
        PersonalEdActivity activity = openOffline();

        assertEquals("Ann", text(activity, R.id.tv_mine_nike));
        assertEquals("GuangdongShenzhen", text(activity, R.id.tv_mine_address));
        assertEquals("Hello", text(activity, R.id.et_mine_des));
    }

    @Test
    public void aNicknameMustBeGivenAndAtMostTenLong() {
        PersonalEdActivity activity = openOffline();
        activity.findViewById(R.id.ll_mine_nike).performClick();
        AlertDialog dialog = latestDialog();

        input(dialog).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("The nickname cannot be empty", ShadowToast.getTextOfLatestToast());

        input(dialog).setText("ElevenChars");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("The nickname cannot be longer than 10 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input(dialog).setText("Bea");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Bea", text(activity, R.id.tv_mine_nike));
    }

    @Test
    public void aPickedRegionIsShown() {
        PersonalEdActivity activity = openOffline();
        activity.findViewById(R.id.tv_mine_address).performClick();

        pickItem(0);
        pickItem(0);
        pickItem(1);

        assertEquals("GuangdongGuangzhou", text(activity, R.id.tv_mine_address));
    }

    /** Online, the page asks the server for the user's details instead of showing the saved ones; the edit is sent. */
    @Test
    public void anEditedProfileIsSavedThroughTheServer() throws Exception {
        startServer();
        PersonalEdActivity activity = open();
        activity.findViewById(R.id.ll_mine_sex).performClick();
        pickItem(1);
        ((EditText) activity.findViewById(R.id.et_mine_des)).setText("Bye");

        activity.findViewById(R.id.iv_mine_ok).performClick();

        idleUntil(() -> requests.stream().anyMatch(it -> it.startsWith("/user/update ")));
        String update = requests.stream().filter(it -> it.startsWith("/user/update ")).findFirst().get();
        assertTrue(update, update.contains("\"describe\":\"Bye\""));
    }

    @Test
    public void anUnchangedProfileIsNotSent() throws Exception {
        startServer();
        PersonalEdActivity activity = open();
        idleUntil(() -> requests.stream().anyMatch(it -> it.startsWith("/user/detail ")));

        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.iv_mine_ok).performClick();
        // The page decides at once: unchanged, it tells so by a toast instead of sending.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(requests.stream().anyMatch(it -> it.startsWith("/user/update ")));
    }

    @Test
    public void closingWithAnUnsavedDescriptionAsksFirst() {
        PersonalEdActivity activity = openOffline();
        ((EditText) activity.findViewById(R.id.et_mine_des)).setText("Bye");

        activity.findViewById(R.id.iv_mine_close).performClick();
        assertFalse(activity.isFinishing());

        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingWithAnUnsavedNicknameAsksFirst() {
        PersonalEdActivity activity = openOffline();
        activity.findViewById(R.id.ll_mine_nike).performClick();
        AlertDialog dialog = latestDialog();
        input(dialog).setText("Bea");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        activity.findViewById(R.id.iv_mine_close).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingUnchangedLeaves() {
        PersonalEdActivity activity = openOffline();

        activity.findViewById(R.id.iv_mine_close).performClick();

        assertTrue(activity.isFinishing());
    }

    /** The permissions asked are hidden names ("" here); once held, the photo menu's album opens the picker. */
    @Test
    public void theHeadOpensThePhotoMenuAndItsAlbumThePicker() {
        PersonalEdActivity activity = openOffline();
        shadowOf(activity.getApplication()).grantPermissions("");

        activity.findViewById(R.id.iv_mine_head).performClick();
        android.widget.PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_select_album).performClick();

        assertFalse(menu.isShowing());
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
