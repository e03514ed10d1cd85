package stream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import pool.ByteArrayPool;

/**
 * A buffered stream with mark and reset whose buffer comes from the pool and goes back to it on
 * close.
 */
public class PooledBufferedInputStream extends BufferedInputStream {
    private final ByteArrayPool byteArrayPool;

    public PooledBufferedInputStream(InputStream in, ByteArrayPool byteArrayPool) {
        super(in, 1);
        this.byteArrayPool = byteArrayPool;
        buf = byteArrayPool.get(64 * 1024);
    }

    @Override
    public void close() throws IOException {
        // Marking may have grown the buffer; the one in use now goes back.
        byte[] buffer = buf;
        super.close();
        if (buffer != null) {
            byteArrayPool.put(buffer);
        }
    }
}
