package unnamed;

import android.annotation.SuppressLint;
import android.media.MediaParser;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

@RequiresApi(30)
@SuppressLint("Override")
public final class MediaParserInputReader implements MediaParser.SeekableInputReader {

    @Nullable private ExtractorInput dataSource;
    private long position;
    private long length;
    private long pendingSeekPosition;

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        int count = Util.castNonNull(dataSource).read(target, offset, length);

        position += count;
        return count;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public void seekToPosition(long position) {
        pendingSeekPosition = position;
    }

    public void setSource(ExtractorInput dataSource, long length) {
        this.dataSource = dataSource;
        this.length = length;
        pendingSeekPosition = -1;
    }

    public long consumeSeekPosition() {
        long position = pendingSeekPosition;
        pendingSeekPosition = -1;
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
