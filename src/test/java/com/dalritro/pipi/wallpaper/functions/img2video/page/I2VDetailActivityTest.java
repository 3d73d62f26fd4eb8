package com.dalritro.pipi.wallpaper.functions.img2video.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.networkv2.SerializationConverter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import unnamed.AppState;
import unnamed.LocalApiServer;

/**
 * From the image-to-video list served by a local server: the tapped item's detail page shows it,
 * and its make button's picked photo opens the making page with the item and the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class I2VDetailActivityTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        NetConfig.INSTANCE.setHost("");
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
        if (server != null) server.stop();
    }

    @Test
    public void aListedItemOpensItsDetailWhosePickedPhotoGoesToTheMaking() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(new SerializationConverter());
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange,
                "[{\"id\":7,\"imgType\":0,\"materialName\":\"dance\",\"prompt\":\"p\"}]"));
        NetConfig.INSTANCE.setHost(server.url("/"));

        Activity caller = Robolectric.setupActivity(Activity.class);
        I2VListActivity.Companion.start(caller);
        I2VListActivity list = Robolectric.buildActivity(I2VListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        long deadline = System.currentTimeMillis() + 10_000;
        while (recycler.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // the list request runs off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotEquals(0, recycler.getAdapter().getItemCount());
        recycler.measure(0, 0);
        recycler.layout(0, 0, 720, 2000);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        I2VDetailActivity detail = Robolectric.buildActivity(I2VDetailActivity.class, open).setup().get();
        assertEquals("dance", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        detail.findViewById(R.id.tv_make).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(detail, "content://media/external/images/7");

        Intent making = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(I2VMakingActivity.class.getName(), making.getComponent().getClassName());
        I2VMakeRawMaterial material = making.getParcelableExtra("");   // the making page's hidden key
        assertEquals(7, material.getListItem().getId());
        assertEquals("content://media/external/images/7", material.getMediaList().get(0).getPath());
        assertEquals(I2VMakeRawMaterial.Type.NORMAL, material.getType());
    }

    @Test
    public void aTwoImageTemplateAsksANonMemberForVipBeforeTheMaking() {
        Utils.init(RuntimeEnvironment.getApplication());
        AppState.isVip = false;
        I2VListItem item = new I2VListItem();
        item.setImgType(1);
        Activity caller = Robolectric.setupActivity(Activity.class);
        I2VDetailActivity.Companion.start(caller, item);
        I2VDetailActivity detail = Robolectric.buildActivity(I2VDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        detail.findViewById(R.id.tv_make).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = detail.getWindow().getDecorView();   // its two-photo select dialog
        dialog.findViewById(R.id.slot_first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(detail, "content://media/external/images/1");
        dialog.findViewById(R.id.slot_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(detail, "content://media/external/images/2");
        assertNull(vipDialog(detail));
        dialog.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(vipDialog(detail));
        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertNotEquals(I2VMakingActivity.class.getName(), String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
    }

    private static void pick(Activity screen, String image) {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(Uri.parse(image), () -> new java.io.ByteArrayInputStream(new byte[] {1}));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(image)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GrantVipDialog vipDialog(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GrantVipDialog) return (GrantVipDialog) decor.getChildAt(i);
        }
        return null;
    }
}
