package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;

public final class DownloadTaskWrapper implements Processor {

    public final DownloadSource source;

    public DownloadTaskWrapper(DownloadSource source) {
        this.source = source;
    }

    @Override
    public final DownloadSource apply(DownloadRequest2 request) {
        DownloadSource result = this.source;
        DownloadHelper.渆嚫渆嚫垜曓曓嚫渆嚫(result, request);
        return result;
    }
}
