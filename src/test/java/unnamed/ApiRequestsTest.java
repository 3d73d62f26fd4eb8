package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.ui.activity.MainActivityTest;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    @Test
    public void aRequestThatCannotBeSentTakesTheErrorPathOnTheMainThread() {
        List<String> results = new ArrayList<>();
        new ApiRequests().callEndpointP(new JSONObject(), new ConfigFetcher.ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                results.add("success");
            }

            @Override
            public void onError(JSONObject response) {
                results.add(Looper.myLooper() == Looper.getMainLooper() ? "error on main" : "error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("error on main"), results);
    }

    @Test
    public void aProtobufAnswerWhoseSuccessCallbackThrowsDoesNotAlsoTakeTheErrorPath() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        LocalApiServer server = LocalApiServer.start(exchange ->
                LocalApiServer.answerBytes(exchange, NetProtobuf.Response.newBuilder().setMsg("ok").build().toByteArray()));
        try {
            ((ProtobufRequest<?>) ProtobufRequest.newBuilder(ApplicationProvider.getApplicationContext(),
                    AdConfigProto.AdConfigResp.getDefaultInstance())
                    .setUrl(server.url("/config"))
                    .setSuccessListener(response -> {
                        results.add("success");
                        throw new IllegalStateException("the caller's own failure");
                    })
                    .setErrorListener(error -> results.add("error"))
                    .build()).execute();
            MainActivityTest.idleUntil(() -> !results.isEmpty());

            assertEquals(Collections.singletonList("success"), results);
        } finally {
            server.stop();
        }
    }

    @Test
    public void signingInWithCredentialsSendsTheAccessIdAndSecretKeyUnderTheirOwnNames() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            bodies.add(LocalApiServer.body(exchange));
            LocalApiServer.answer(exchange, null);
        });
        try {
            ConnectionSettings.Credentials credentials = new ConnectionSettings.Credentials();
            credentials.setAccessId("the-access-id");
            credentials.setSecretKey("the-secret-key");
            ConnectionSettings settings = new ConnectionSettings();
            settings.setCredentials(credentials);
            MMKV.initialize(ApplicationProvider.getApplicationContext());
            new UserInfoRepository(ApplicationProvider.getApplicationContext()).fetchWithCredentials(settings, null, null);
            MainActivityTest.idleUntil(() -> !bodies.isEmpty());

            JSONObject body = new JSONObject(bodies.get(0));
            assertEquals("the-access-id", body.getString("accessId"));
            assertEquals("the-secret-key", body.getString("secretKey"));
        } finally {
            server.stop();
        }
    }
}
