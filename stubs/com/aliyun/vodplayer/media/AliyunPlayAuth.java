// Stand-in for Aliyun VOD's play credential (com.aliyun.vodplayer.media.AliyunPlayAuth, not
// served): the video id and the play auth the app's server hands out, which no VOD server reads
// here.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {

    public static class AliyunPlayAuthBuilder {

        public void setVid(String vid) {
        }

        public void setPlayAuth(String playAuth) {
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth();
        }
    }
}
