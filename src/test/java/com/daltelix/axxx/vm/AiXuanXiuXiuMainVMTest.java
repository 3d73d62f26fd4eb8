package com.daltelix.axxx.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.daltelix.axxx.wallpaper.AiXuanXiuXiuWallpaperInfo;
import com.daltelix.axxx.wallpaper.AiXuanXuanXiuXiuWallpaperType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AiXuanXiuXiuMainVMTest {

    @Test
    public void loadDataPostsOneWallpaperCategoryPerTypeAndNoImageMattingList() {
        AiXuanXiuXiuMainVM viewModel = new AiXuanXiuXiuMainVM();

        viewModel.loadData(ApplicationProvider.getApplicationContext());
        ShadowLooper.idleMainLooper();

        List<AiXuanXiuXiuWallpaperInfo> wallpapers = viewModel.getWallpaperList().getValue();
        List<String> expected = new ArrayList<>();
        for (AiXuanXuanXiuXiuWallpaperType type : AiXuanXuanXiuXiuWallpaperType.values()) {
            expected.add(type.getTypeName());
        }
        List<String> names = new ArrayList<>();
        for (AiXuanXiuXiuWallpaperInfo info : wallpapers) {
            names.add(info.getTypeName());
        }
        assertEquals(expected, names);
        assertEquals(9, wallpapers.get(0).getUrlList().size());
        // Only the wallpapers load from loadData; the image-matting list is never fetched.
        assertNull(viewModel.getImageMattingList().getValue());
    }
}
