package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.google.android.exoplayer2.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatAudioProcessor extends BaseAudioProcessor {

    private static final int nanBits = Float.floatToIntBits(Float.NaN);

    private static final double scale = 4.656612875245797e-10;

    private static void writeFloat(int t, ByteBuffer output) {
        float u = (float)(t * scale);
        int inBits = Float.floatToIntBits(u);
        if(inBits == nanBits) inBits = Float.floatToIntBits(0);
        output.putInt(inBits);
    }

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        if(!Util.isEncodingHighResolutionPcm(encoding)) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        return encoding != 4 ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4)
                : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public void queueInput(ByteBuffer input) {
        final int position = input.position();
        final int limit = input.limit();
        final int size = limit - position;
        final ByteBuffer buffer;
        switch(inputAudioFormat.encoding) {
            // 24-bit samples, three bytes each
            case 536870912:
                buffer = replaceOutputBuffer(size / 3 * 4);
                for(int i = position; i < limit; i += 3) {
                    int pcm32BitInteger = (input.get(i) & 255) << 8
                            | (input.get(i + 1) & 255) << 16
                            | (input.get(i + 2) & 255) << 24;
                    writeFloat(pcm32BitInteger, buffer);
                }
                break;
            // 32-bit samples, four bytes each
            case 805306368:
                buffer = replaceOutputBuffer(size);
                for (int i = position; i < limit; i += 4) {
                    int pcm32BitInteger = (input.get(i) & 255)
                            | (input.get(i + 1) & 255) << 8
                            | (input.get(i + 2) & 255) << 16
                            | (input.get(i + 3) & 255) << 24;
                    writeFloat(pcm32BitInteger, buffer);
                }
                break;
            default:
                throw new IllegalStateException();
        }
        ((Buffer) input).position(input.limit());
        ((Buffer) buffer).flip();
    }
}
