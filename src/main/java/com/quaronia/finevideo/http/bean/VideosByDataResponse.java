package com.quaronia.finevideo.http.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/** A page of the user's works, grouped by date. Not in the first commit: written from its caller. */
@Keep
public class VideosByDataResponse {
    private int videoCount;
    private int visitCount;
    private int currPage;
    private boolean hasNext;
    private List<VideoListBean> videoList = new ArrayList<>();

    public int getVideoCount() { return videoCount; }
    public int getVisitCount() { return visitCount; }
    public int getCurrPage() { return currPage; }
    public boolean isHasNext() { return hasNext; }
    public List<VideoListBean> getVideoList() { return videoList == null ? new ArrayList<>() : videoList; }

    @Keep
    public static class VideoListBean {
        private List<VideosBean> videos = new ArrayList<>();

        public List<VideosBean> getVideos() { return videos == null ? new ArrayList<>() : videos; }

        @Keep
        public static class VideosBean {
            private String id;
            private String videoId;
            private String coverUrl;
            private String name;
            private String videoTemplateId;
            private int progressState;
            private List<String> allLikeUser;
            private boolean showAllUser;

            public String getId() { return id; }
            public String getVideoId() { return videoId; }
            public String getCoverUrl() { return coverUrl; }
            public String getName() { return name; }
            public String getVideoTemplateId() { return videoTemplateId; }
            public int getProgressState() { return progressState; }
            public List<String> getAllLikeUser() { return allLikeUser; }
            public void setAllLikeUser(List<String> allLikeUser) { this.allLikeUser = allLikeUser; }
            public boolean isShowAllUser() { return showAllUser; }
            public void setShowAllUser(boolean showAllUser) { this.showAllUser = showAllUser; }
        }
    }
}
