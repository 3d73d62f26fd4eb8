package com.luck.picture.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.base.LoadingDialog;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.brimelor.wallpaper.networkv2.SerializationConverter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct;
import com.dalritro.pipi.wallpaper.functions.dual_face_change.detail.DualFaceDetailActivity;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LocalApiServer;
import unnamed.LocalMediaStore;
import unnamed.OssUploader;
import unnamed.SharedPrefs;

/**
 * A two-face pick from the face-choosing popup (its library empty, so it opens the picker) goes
 * through the selector's dual-face helper: the photo is copied into the cache and put to OSS (STS
 * credentials from the shell's server), the check is submitted (form fields) and, two seconds on,
 * its result asked for by the request id. The result's keys are hidden (""), status and faces under
 * the same one, so a result with faces cannot be read here: this server's status -1 (refused) ends
 * the pick, and the library stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class DualFaceMediaExecHelperTest {

    private LocalApiServer server;
    private final List<String> requests = new ArrayList<>();
    private ActivityController<DualFaceDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(new SerializationConverter());
        OssUploader.OssPathConfig.INSTANCE.setPathPrefix("d1/");
        server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            String method = exchange.getRequestMethod();
            synchronized (requests) {
                requests.add(method.equals("PUT") ? "PUT " + exchange.getRequestURI().getPath() : body);
            }
            String sts = "{\"bucket\":\"faces\",\"endpoint\":\"http://127.0.0.1:" + exchange.getLocalAddress().getPort()
                    + "\",\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}";
            LocalApiServer.answer(exchange, method.equals("PUT") ? ""
                    : body.equals("{}") ? "{\"\":" + sts + "}"
                    : body.startsWith("=") ? "{\"requestId\":\"r1\"}"
                    : "{\"code\":0,\"success\":true,\"msg\":\"\",\"data\":{\"\":-1}}");
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        NetConfig.INSTANCE.setHost("");
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
        SPUtils.getInstance().clear();
        server.stop();
        java.lang.reflect.Field client = OssUploader.class.getDeclaredField("ossClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    private int requestCount() {
        synchronized (requests) {
            return requests.size();
        }
    }

    /** Whether the check's loading popup is on the screen. */
    private static boolean loadingShown(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof LoadingDialog) return true;
        }
        return false;
    }

    @Test
    public void aTwoFacePickIsCachedUploadedAndCheckedAndARefusedPhotoIsNotKept() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SharedPrefs.putString("", "[]");
        Activity caller = Robolectric.setupActivity(Activity.class);
        ArrayList<MaterialBean> list = new ArrayList<>();
        list.add(GsonUtils.fromJson("{\"name\":\"a\",\"faceType\":1,\"materialId\":\"m1\",\"videoNo\":\"v1\","
                + "\"photoFaceResp\":{\"faceImgUrls\":[\"http://localhost/1.jpg\",\"http://localhost/2.jpg\"]}}", MaterialBean.class));
        DualFaceDetailActivity.Companion.launch(caller, new MaterialListBean(new CategoryBean(), list, 0),
                new EffectsDetailAct.Params(FunctionScene.DUAL_FACE_IMG));
        controller = Robolectric.buildActivity(DualFaceDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        DualFaceDetailActivity screen = controller.get();
        RecyclerView details = screen.findViewById(R.id.recyclerView);
        details.measure(0, 0);
        details.layout(0, 0, 720, 1280);
        details.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/51");
        byte[] bytes = {4, 5, 6};
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        long deadline = System.currentTimeMillis() + 15_000;
        while ((requestCount() < 4 || loadingShown(screen)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // the copy, upload and check run off the main thread; the result is asked 2 s on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(loadingShown(screen));   // the refusal is handled: the loading is closed and the pick ended

        assertArrayEquals(bytes, Files.readAllBytes(new File(screen.getExternalCacheDir(), "51").toPath()));
        synchronized (requests) {
            requests.remove("{}");   // upload credentials
            assertEquals(requests.toString(), 3, requests.size());
            assertEquals("PUT /faces/d1/51", requests.get(0));
            assertTrue(requests.get(1), requests.get(1).contains("51"));   // the check names the uploaded photo
            assertEquals("{\"RlBJQFdLRXtQ\":\"r1\"}", requests.get(2));   // the request id under its hidden key, as written
        }
        assertEquals(0, LocalMediaStore.INSTANCE.loadMedia().size());
    }
}
