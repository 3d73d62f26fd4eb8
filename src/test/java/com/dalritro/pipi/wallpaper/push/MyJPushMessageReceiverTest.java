package com.dalritro.pipi.wallpaper.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MyJPushMessageReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // as the app starts blankj's utilities, which AppContextProvider2 asks whether the build is debuggable
        Utils.init(app);
        ShadowLog.clear();
    }

    private void setDebuggable(boolean debuggable) {
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE
                : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    private Intent customMessage(String text) {
        return new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MSG_ID, "42")
                .putExtra(JPushInterface.EXTRA_MESSAGE, text);
    }

    private List<ShadowLog.LogItem> infoLogs() {
        return ShadowLog.getLogs().stream().filter(item -> item.type == Log.INFO && item.tag.isEmpty())
                .collect(Collectors.toList());
    }

    @Test
    public void aCustomMessageReachesTheDeclaredReceiverAndIsLoggedInADebuggableBuild() {
        setDebuggable(true);

        app.sendBroadcast(customMessage("new wallpapers"));
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowLog.LogItem> logs = infoLogs();
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.contains("messageId='42'"));
        assertTrue(logs.get(0).msg.contains("message='new wallpapers'"));
    }

    @Test
    public void aReleaseBuildLogsNothing() {
        setDebuggable(false);

        app.sendBroadcast(customMessage("new wallpapers"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(infoLogs().isEmpty());
    }

    @Test
    public void anEmptyRegistrationIdIsNotLogged() {
        setDebuggable(true);

        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, ""));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a"));
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowLog.LogItem> logs = infoLogs();
        assertEquals(1, logs.size());
        assertEquals("1a0018970a", logs.get(0).msg);
    }
}
