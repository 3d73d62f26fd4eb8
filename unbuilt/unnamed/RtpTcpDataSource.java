package unnamed;

import static java.lang.Math.min;
import static unnamed.FormatUtil.format;
import static unnamed.StateChecks.checkState;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * RTP/TCP data source that receives the RTP packet directly from the {@link RtspSource}.
 */
public final class RtpTcpDataSource extends BaseDataSource implements InterleavedTransport, RtspSource.TransportMode {

  private final long timeoutMs;
  private static final String TRANSPORT_FORMAT = "RTP/AVP/TCP;unicast;interleaved=%d-%d";

  private final LinkedBlockingQueue<byte[]> packetQueue;
  private byte[] pendingBytes;
  private int channel;

  public RtpTcpDataSource(long timeoutMs) {
    super(true);
    this.timeoutMs = timeoutMs;
    packetQueue = new LinkedBlockingQueue<>();
    pendingBytes = new byte[0];
    channel = -1;
  }

  @Nullable
  @Override
  public Uri getUri() {
    return null;
  }

  /**
   * Receive an RTP packet.
   *
   * @return -1 if the wait timed out or was interrupted.
   */
  @Override
  public int read(byte[] buffer, int offset, int length) {
    if (length == 0) {
      return 0;
    }

    int readLength = min(length, pendingBytes.length);
    System.arraycopy(pendingBytes, /* srcPos= */ 0, buffer, offset, readLength);
    pendingBytes = Arrays.copyOfRange(pendingBytes, readLength, pendingBytes.length);
    if (readLength == length) {
      return readLength;
    }

    byte[] rtpPacket;
    try {
      rtpPacket = packetQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return -1;
    }

    if (rtpPacket == null) {
      return -1;
    }

    int bytesToWrite = min(length - readLength, rtpPacket.length);
    System.arraycopy(rtpPacket, /* srcPos= */ 0, buffer, offset + readLength, bytesToWrite);
    if (bytesToWrite < rtpPacket.length) {
      pendingBytes = Arrays.copyOfRange(rtpPacket, bytesToWrite, rtpPacket.length);
    }
    return readLength + bytesToWrite;
  }

  @Override
  public RtspSource.TransportMode getSource() {
    return this;
  }

  @Override
  public String getTransport() {
    checkState(channel != -1);
    return format(TRANSPORT_FORMAT, channel, channel + 1);
  }

  @Override
  public int getChannel() {
    return channel;
  }

  @Override
  public void addPacket(byte[] rtpPacket) {
    packetQueue.add(rtpPacket);
  }

  @Override
  public long open(DataSpec dataSpec) {
    Uri uri = dataSpec.uri;
    channel = uri.getPort();
    return -1L;
  }

  @Override
  public void close() {}
}
