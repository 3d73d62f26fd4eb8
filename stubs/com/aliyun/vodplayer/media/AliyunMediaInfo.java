// Stand-in for Aliyun VOD's media info (com.aliyun.vodplayer.media.AliyunMediaInfo, not served).
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
