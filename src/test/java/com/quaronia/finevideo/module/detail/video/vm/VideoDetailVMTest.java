package com.quaronia.finevideo.module.detail.video.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaronia.finevideo.http.bean.VideoDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailVMTest {

    private static VideoDetailResponse detail(String coverUrl, String materialUrl, int videoType) {
        JsonObject json = new JsonObject();
        json.addProperty("videoTemplateId", "t1");
        json.addProperty("videoId", "v1");
        json.addProperty("coverUrl", coverUrl);
        json.addProperty("materialUrl", materialUrl);
        json.addProperty("videoType", videoType);
        return new Gson().fromJson(json, VideoDetailResponse.class);
    }

    @Test
    public void aVideoTemplateShowsAsItIsAndAnotherOnlyWithItsCoverIdsAndMaterial() {
        VideoDetailVM viewModel = new VideoDetailVM();

        assertFalse(viewModel.isDisplayable(null));
        assertTrue(viewModel.isDisplayable(detail(null, null, 2)));
        assertTrue(viewModel.isDisplayable(detail("cover", "material", 1)));
        assertFalse(viewModel.isDisplayable(detail("cover", null, 1)));
        assertFalse(viewModel.isDisplayable(detail(null, "material", 0)));
    }
}
