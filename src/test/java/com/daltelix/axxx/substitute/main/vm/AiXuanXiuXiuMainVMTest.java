package com.daltelix.axxx.substitute.main.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.daltelix.axxx.wallpaper.AiXuanXiuXiuWallpaperInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AiXuanXiuXiuMainVMTest {

    @Test
    public void withTheFlagOnOnlyTheLocalWallpapersLoad() {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).edit().putBoolean("feature_enabled", true).commit();
        AiXuanXiuXiuMainVM viewModel = new AiXuanXiuXiuMainVM();

        viewModel.loadImageMattingData(context);
        ShadowLooper.idleMainLooper();

        List<AiXuanXiuXiuWallpaperInfo> wallpapers = viewModel.getWallpaperList().getValue();
        assertEquals(9, wallpapers.size());
        assertEquals("New", wallpapers.get(0).getTypeName());
        assertEquals("Cyberpunk", wallpapers.get(8).getTypeName());
        assertNull(viewModel.getImageMattingList().getValue());
    }
}
