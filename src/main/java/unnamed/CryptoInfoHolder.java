package unnamed;

import android.media.MediaCodec;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Preconditions;

public final class CryptoInfoHolder {
    private final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();

    @Nullable
    private final PatternHolder patternHolder;

    @Nullable
    public byte[] iv;

    @Nullable
    public int[] numBytesOfEncryptedData;

    public int numSubSamples;

    public int encryptedBlocks;

    public int clearBlocks;

    @Nullable
    public byte[] key;

    @Nullable
    public int[] numBytesOfClearData;

    public int mode;

    /** Applies the encryption pattern to the crypto info, available from API 24. */
    @RequiresApi(24)
    public static final class  PatternHolder {
        private final MediaCodec.CryptoInfo cryptoInfo;
        private final MediaCodec.CryptoInfo.Pattern pattern;

        public static void applyPattern( PatternHolder holder,  int blocksToEncrypt,  int blocksToSkip) {
            holder.updatePattern(blocksToEncrypt, blocksToSkip);
        }

        private void updatePattern(int blocksToEncrypt, int blocksToSkip) {
            this.pattern.set(blocksToEncrypt, blocksToSkip);
            this.cryptoInfo.setPattern(this.pattern);
        }

        private PatternHolder( MediaCodec.CryptoInfo info) {
            this.cryptoInfo = info;
            this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }
    }

    public CryptoInfoHolder() {
        PatternHolder holder = Util.SDK_INT >= Build.VERSION_CODES.N ? new PatternHolder(this.cryptoInfo) : null;
        this.patternHolder = holder;
    }

    public void setSampleInfo( int subsampleCount,  int[] numBytesOfClearData,  int[] numBytesOfEncryptedData,  byte[] key,  byte[] iv,  int mode,  int encryptedBlocks,  int clearBlocks) {
        this.numSubSamples = subsampleCount;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        MediaCodec.CryptoInfo info = this.cryptoInfo;
        info.numSubSamples = subsampleCount;
        info.numBytesOfClearData = numBytesOfClearData;
        info.numBytesOfEncryptedData = numBytesOfEncryptedData;
        info.key = key;
        info.iv = iv;
        info.mode = mode;
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            PatternHolder.applyPattern(Preconditions.checkNotNull(this.patternHolder), encryptedBlocks, clearBlocks);
        }
    }

    public MediaCodec.CryptoInfo getCryptoInfo() {
        return this.cryptoInfo;
    }

    public void addClearBytes( int clearBytes) {
        if (clearBytes != 0) {
            if (this.numBytesOfClearData == null) {
                int[] created = new int[1];
                this.numBytesOfClearData = created;
                this.cryptoInfo.numBytesOfClearData = created;
            }
            int[] clearData = this.numBytesOfClearData;
            clearData[0] = clearData[0] + clearBytes;
        }
    }
}
