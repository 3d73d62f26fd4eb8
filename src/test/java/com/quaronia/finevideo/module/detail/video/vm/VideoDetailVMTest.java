package com.quaronia.finevideo.module.detail.video.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaronia.finevideo.http.bean.VideoDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailVMTest {

    private static VideoDetailResponse detail(String coverUrl, String materialUrl, int videoType) {
        return new VideoDetailResponse("1", "Name", 0, "t1", "v1", coverUrl, materialUrl, videoType);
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

    @Test
    public void theMediaTypeOfTheSelectedDetailIsVideoForVideoTypesTwoAndThree() {
        VideoDetailVM viewModel = new VideoDetailVM();

        viewModel.setSelectedDetail(detail("cover", "material", 3));
        assertEquals(3, viewModel.getMediaType());
        viewModel.setSelectedDetail(detail("cover", "material", 1));
        assertEquals(1, viewModel.getMediaType());
    }
}
