package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.nio.ByteBuffer;

/**
 * An abstract base class for {@link MetadataDecoder}s that decode metadata from the buffer of a
 * {@link DecoderInput}.
 *
 */
public abstract class MetadataDecoderBase implements MetadataDecoder {

  @Nullable
  @Override
  public final Metadata decode(MetadataInputBuffer input) {
    ByteBuffer byteBuffer = Assertions.checkNotNull(input.data);
    Assertions.checkArgument(
        byteBuffer.position() == 0
            && byteBuffer.hasArray()
            && byteBuffer.arrayOffset() == 0);
    return input.isDecodeOnly() ? null : decodeBuffer(input, byteBuffer);
  }

  /**
   * Decodes metadata from the given buffer, which is guaranteed to be backed by a byte array with
   * zero offset.
   *
   * @param buffer A {@link ByteBuffer} backed by a byte array with zero offset.
   * @return The decoded metadata object, or null.
   */
  @Nullable
  public abstract Metadata decodeBuffer(MetadataInputBuffer input, ByteBuffer buffer);

}
