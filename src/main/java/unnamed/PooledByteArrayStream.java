package unnamed;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {


    private static final int DEFAULT_BUFFER_SIZE = 256;
    private final ByteArrayPool pool;

    public PooledByteArrayStream(ByteArrayPool pool) {
        this(pool, DEFAULT_BUFFER_SIZE);
    }

    public PooledByteArrayStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        this.buf = pool.getBuf(Math.max(size, DEFAULT_BUFFER_SIZE));
    }

    private void ensureCapacity(int extra) {
        int newCount = this.count + extra;
        if (newCount <= this.buf.length) {
            return;
        }
        byte[] newBuf = this.pool.getBuf(newCount * 2);

        System.arraycopy(this.buf, 0, newBuf, 0, this.count);

        this.pool.returnBuf(this.buf);
        this.buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        this.pool.returnBuf(this.buf);
        this.buf = null;

        super.close();
    }

    @Override
    public void finalize() {
        this.pool.returnBuf(this.buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        this.ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        this.ensureCapacity(1);
        super.write(oneByte);
    }
}
