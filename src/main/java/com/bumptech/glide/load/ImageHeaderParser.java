package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.ByteArrayPool;

/**
 * Reads an image's type or orientation from its header. The parsers are the caller's.
 */
public interface ImageHeaderParser {
    enum ImageType { GIF, JPEG, PNG, WEBP, UNKNOWN }

    ImageType a(ByteBuffer buffer) throws IOException;

    ImageType b(InputStream inputStream) throws IOException;

    /**
     * The orientation, or -1 for none.
     */
    int c(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException;
}
