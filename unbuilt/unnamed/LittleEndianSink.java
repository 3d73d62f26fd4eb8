package unnamed;

import com.google.common.hash.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@ElementTypesAreNonnullByDefault
@CanIgnoreReturnValue
public abstract class LittleEndianSink extends PrimitiveWriter {
    private final ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

    private ChainableSink flushBuffer(int count) {
        try {
            writeBytesRange(this.buffer.array(), 0, count);
        } finally {
            BufferCompat.release(this.buffer);
        }
        return this;
    }

    @Override
    public FluentSink putInt(int i) {
        return putIntImpl(i);
    }

    @Override
    public FluentSink putLong(long j) {
        return putLongImpl(j);
    }

    @Override
    public FluentSink putShort(short s) {
        return putShortImpl(s);
    }

    public void writeBytes(byte[] bArr) {
        writeBytesRange(bArr, 0, bArr.length);
    }

    @Override
    public FluentSink putByteBuffer(ByteBuffer byteBuffer) {
        return putByteBufferImpl(byteBuffer);
    }

    public void writeByteBuffer(ByteBuffer byteBuffer) {
        if (byteBuffer.hasArray()) {
            writeBytesRange(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
            BufferCompat.setPosition(byteBuffer, byteBuffer.limit());
            return;
        }
        for (int remaining = byteBuffer.remaining(); remaining > 0; remaining--) {
            writeByte(byteBuffer.get());
        }
    }

    @Override
    public FluentSink putByte(byte b) {
        return putByteImpl(b);
    }

    @Override
    public FluentSink putBytesRange(byte[] bArr, int i, int i2) {
        return putBytesRangeImpl(bArr, i, i2);
    }

    public abstract void writeByte(byte b);

    @Override
    public FluentSink putBytes(byte[] bArr) {
        return putBytesImpl(bArr);
    }

    public void writeBytesRange(byte[] bArr, int i, int i2) {
        for (int i3 = i; i3 < i + i2; i3++) {
            writeByte(bArr[i3]);
        }
    }

    @Override
    public FluentSink putChar(char c) {
        return putCharImpl(c);
    }

    @Override
    public ChainableSink putIntImpl(int i) {
        this.buffer.putInt(i);
        return flushBuffer(4);
    }

    @Override
    public ChainableSink putLongImpl(long j) {
        this.buffer.putLong(j);
        return flushBuffer(8);
    }

    @Override
    public ChainableSink putShortImpl(short s) {
        this.buffer.putShort(s);
        return flushBuffer(2);
    }

    @Override
    public ChainableSink putByteImpl(byte b) {
        writeByte(b);
        return this;
    }

    @Override
    public ChainableSink putByteBufferImpl(ByteBuffer byteBuffer) {
        writeByteBuffer(byteBuffer);
        return this;
    }

    @Override
    public ChainableSink putBytesRangeImpl(byte[] bArr, int i, int i2) {
        Checks.checkRange(i, i + i2, bArr.length);
        writeBytesRange(bArr, i, i2);
        return this;
    }

    @Override
    public ChainableSink putBytesImpl(byte[] bArr) {
        Checks.checkNotNull(bArr);
        writeBytes(bArr);
        return this;
    }

    @Override
    public ChainableSink putCharImpl(char c) {
        this.buffer.putChar(c);
        return flushBuffer(2);
    }
}
