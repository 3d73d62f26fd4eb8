package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.google.android.exoplayer2.util.Assertions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelMappingAudioProcessor extends BaseAudioProcessor {
    @Nullable
    private int[] channelMap;
    @Nullable
    private int[] pendingOutputMap;

    public void setChannelMap(@Nullable int[] outputChannels) {
        this.pendingOutputMap = outputChannels;
    }

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        if (pendingOutputMap == null) {
            return AudioProcessor.AudioFormat.NOT_SET;
        } else {
            if (inputAudioFormat.encoding != 2) {
                throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
            } else {
                boolean active = inputAudioFormat.channelCount != pendingOutputMap.length;

                for(int i = 0; i < pendingOutputMap.length; ++i) {
                    int channelIndex = pendingOutputMap[i];
                    if (channelIndex >= inputAudioFormat.channelCount) {
                        throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
                    }

                    active |= channelIndex != i;
                }


                return active ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, pendingOutputMap.length, 2) : AudioProcessor.AudioFormat.NOT_SET;
            }
        }
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
            int[] outputChannels = Assertions.checkNotNull(channelMap);
            int position = inputBuffer.position();
            int limit = inputBuffer.limit();
            int size = limit - position;
            ByteBuffer buffer = replaceOutputBuffer(size / inputAudioFormat.bytesPerFrame * outputAudioFormat.bytesPerFrame);

            while (position < limit) {

                for (int channelIndex : outputChannels) {
                    buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
                }
                position += inputAudioFormat.bytesPerFrame;
            }
            ((Buffer) inputBuffer).position(limit);
            ((Buffer) buffer).flip();
    }

    @Override
    public void onFlush() {
        channelMap = pendingOutputMap;
    }

    @Override
    public void onReset() {
        channelMap = null;
        pendingOutputMap = null;
    }
}
