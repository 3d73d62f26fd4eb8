// Stand-in for Aliyun VOD's media info (com.aliyun.vodplayer.media.AliyunMediaInfo, not served).
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {

    private String videoId;
    private int duration;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
