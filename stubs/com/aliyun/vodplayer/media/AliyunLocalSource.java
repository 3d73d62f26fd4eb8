// Stand-in for Aliyun VOD's URL or file source (com.aliyun.vodplayer.media.AliyunLocalSource, not
// served): a local source is taken as given, so its path is not kept.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {

    public static class AliyunLocalSourceBuilder {

        public void setSource(String source) {
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource();
        }
    }
}
