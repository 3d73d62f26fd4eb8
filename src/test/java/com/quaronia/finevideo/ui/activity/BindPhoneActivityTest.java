package com.quaronia.finevideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.quaronia.finevideo.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private LocalApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void aWrongPhoneIsRefusedBeforeAnyRequest() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            requests.incrementAndGet();
            LocalApiServer.answer(exchange, "{\"code\":0,\"message\":\"ok\"}");
        });
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_login_phone)).setText("12345678901");
        ((EditText) page.findViewById(R.id.et_login_phone_code)).setText("123456");
        assertTrue(page.findViewById(R.id.btn_bind).isEnabled());

        page.findViewById(R.id.btn_bind).performClick();
        page.findViewById(R.id.tv_login_get_code).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.toast_login_input_correct_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, requests.get());
        assertFalse(page.isFinishing());
    }
}
