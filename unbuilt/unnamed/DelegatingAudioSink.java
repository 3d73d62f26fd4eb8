package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioSink;

import java.nio.ByteBuffer;

public class DelegatingAudioSink implements AudioSink {

    private final AudioSink delegate;

    public DelegatingAudioSink( AudioSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    @Nullable
    public AudioAttributesConfig getAudioAttributes() {
        return this.delegate.getAudioAttributes();
    }

    @Override
    public void pause() {
        this.delegate.pause();
    }

    @Override
    public void play() {
        this.delegate.play();
    }

    @Override
    public void setAudioAttributes(AudioAttributesConfig attributes) {
        this.delegate.setAudioAttributes(attributes);
    }

    @Override
    public void 嚫垜曓嚫垜垜() throws WriteException {
        this.delegate.嚫垜曓嚫垜垜();
    }

    @Override
    public void 嚫垜曓渆垜渆嚫曓嚫嚫() {
        this.delegate.嚫垜曓渆垜渆嚫曓嚫嚫();
    }

    @Override
    public void 嚫垜渆嚫嚫渆嚫渆() {
        this.delegate.嚫垜渆嚫嚫渆嚫渆();
    }

    @Override
    public void setAudioSessionId(int audioSessionId) {
        this.delegate.setAudioSessionId(audioSessionId);
    }

    @Override
    public void 嚫曓嚫渆垜垜嚫曓曓嚫(AudioSinkOptions options) {
        this.delegate.嚫曓嚫渆垜垜嚫曓曓嚫(options);
    }

    @Override
    public boolean supportsFormat(TrackFormat format) {
        return this.delegate.supportsFormat(format);
    }

    @Override
    public void reset() {
        this.delegate.reset();
    }

    @Override
    public void 嚫嚫嚫垜渆(@Nullable SessionIdHolder sessionId) {
        this.delegate.嚫嚫嚫垜渆(sessionId);
    }

    @Override
    public void 嚫渆垜曓嚫() {
        this.delegate.嚫渆垜曓嚫();
    }

    @Override
    public PlaybackSettings 嚫渆曓垜渆垜嚫() {
        return this.delegate.嚫渆曓垜渆垜嚫();
    }

    @Override
    public long getCurrentPositionUs(boolean sourceEnded) {
        return this.delegate.getCurrentPositionUs(sourceEnded);
    }

    @Override
    public boolean 垜垜曓曓() {
        return this.delegate.垜垜曓曓();
    }

    @Override
    public boolean 垜渆垜嚫() {
        return this.delegate.垜渆垜嚫();
    }

    @Override
    public void 曓嚫嚫渆渆嚫曓() {
        this.delegate.曓嚫嚫渆渆嚫曓();
    }

    @Override
    public void setSkipSilenceEnabled(boolean skipSilenceEnabled) {
        this.delegate.setSkipSilenceEnabled(skipSilenceEnabled);
    }

    @Override
    public int getFormatSupport(TrackFormat format) {
        return this.delegate.getFormatSupport(format);
    }

    @Override
    public void setVolume(float volume) {
        this.delegate.setVolume(volume);
    }

    @Override
    public void setPlaybackParameters(PlaybackSettings playbackParameters) {
        this.delegate.setPlaybackParameters(playbackParameters);
    }

    @Override
    public void configure(TrackFormat inputFormat, int specifiedBufferSize, @Nullable int[] outputChannels) throws ConfigurationException {
        this.delegate.configure(inputFormat, specifiedBufferSize, outputChannels);
    }

    @Override
    public void setListener(AudioSink.Listener listener) {
        this.delegate.setListener(listener);
    }

    @Override
    public boolean handleBuffer(ByteBuffer buffer, long timeUs, int encodedAccessUnitCount) throws InitializationException, AudioSink.WriteException {
        return this.delegate.handleBuffer(buffer, timeUs, encodedAccessUnitCount);
    }

    @Override
    public boolean 渆渆渆渆渆() {
        return this.delegate.渆渆渆渆渆();
    }
}
