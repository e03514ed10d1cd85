/*
 * Asks each ImageHeaderParser in list order for an image's orientation or type and returns the
 * first answer that is not unknown. The public overloads take a file descriptor rewinder, an
 * InputStream or a ByteBuffer, wrap that source in a small reader callback, and pass it to a
 * shared loop that only varies the parser. Stream readers reset to a mark after every parser so
 * each parser starts from the same byte. Descriptor readers open a fresh buffered stream over the
 * rewound descriptor for each parser and rewind again afterwards. An empty list, or one where
 * every parser answers unknown, yields the unknown value.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {
    /**
     * Each parser gets its own RecyclableBufferedInputStream, buffered from byteArrayPool, over a
     * new FileInputStream on the same descriptor.
     */
    public static int getOrientation(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return getOrientationInternal(list, new OrientationReader() {

            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser)
                    throws IOException
            {
                InputStream inputstream = null;
                try
                {
                    // Rewinding before opening makes each parser read from the start, even if an
                    // earlier parser advanced the shared descriptor's position.
                    inputstream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getOrientation(inputstream, byteArrayPool);
                }
                finally
                {
                    // The stream is still null if opening it threw, so only the rewind below runs
                    // in that case.
                    if (inputstream != null)
                    {
                        try
                        {
                            // A failure to close is swallowed so it cannot replace the parser's
                            // result or its own exception.
                            inputstream.close();
                        }
                        catch (IOException ioexception) { }
                    }
                    // Leave the descriptor rewound for the next reader.
                    rewinder.rewindAndGet();
                }
            }

    });

}
    /**
     * A null stream returns unknown without asking any parser, and a stream without mark support
     * is wrapped so that reset works between parsers.
     */
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null)
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        if (!inputStream.markSupported())
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        // Each parser may read up to 5 MB before the stream is reset.
        inputStream.mark(0x500000);
        // An effectively final copy is needed because the anonymous reader captures it after the
        // parameter may have been reassigned.
        final InputStream is = inputStream;
        return getOrientationInternal(list, new OrientationReader() {

            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser)
                    throws IOException
            {
                try
                {
                    return imageHeaderParser.getOrientation(is, byteArrayPool);
                }
                finally
                {
                    // Resetting in finally returns the stream to the mark even when the parser
                    // throws, so the next parser, or the caller once the loop ends, sees the
                    // stream from the marked position.
                    is.reset();
                }
            }

        });

    }

    /**
     * For example, if the parsers return unknown and then 6, the result is 6 and any third parser
     * is never called. An exception from a reader ends the loop at once and skips the remaining
     * parsers.
     */
    private static int getOrientationInternal(List<ImageHeaderParser> list, OrientationReader orientationReader)
            throws IOException
    {
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            int orientation = orientationReader.getOrientation(list.get(i));
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION)
                return orientation;
        }

        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * Same first-answer-wins loop as the orientation version, with ImageType.UNKNOWN as the value
     * that lets the next parser be tried.
     */
    private static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> list, TypeReader typeReader)
            throws IOException
    {
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            ImageHeaderParser.ImageType imagetype = typeReader.getType(list.get(i));
            if (imagetype != ImageHeaderParser.ImageType.UNKNOWN)
                return imagetype;
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same per-parser open, close and rewind pattern as the descriptor orientation overload,
     * except the parser's getType is called without the pool.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return getTypeInternal(list, new TypeReader() {

            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser)
                    throws IOException
            {
                InputStream inputstream = null;
                try
                {
                    inputstream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getType(inputstream);
                }
                finally
                {
                    if (inputstream != null)
                    {
                        try
                        {
                            inputstream.close();
                        }
                        catch (IOException ioexception) { }
                    }
                    // Leave the descriptor rewound for the next reader.
                    rewinder.rewindAndGet();
                }
            }

    });

}
    /**
     * A null stream gives UNKNOWN; otherwise the stream is marked once, and every parser reads
     * from that mark.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null)
            return ImageHeaderParser.ImageType.UNKNOWN;
        if (!inputStream.markSupported())
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        // Each parser may read up to 5 MB before the stream is reset.
        inputStream.mark(0x500000);
        final InputStream is = inputStream;
        return getTypeInternal(list, new TypeReader() {

            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser)
                    throws IOException
            {
                try
                {
                    return imageHeaderParser.getType(is);
                }
                finally
                {
                    is.reset();
                }
            }

        });

}
    /**
     * Every parser receives the same buffer object, and nothing here restores its position between
     * parsers.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ByteBuffer buffer) throws IOException {
        if (buffer == null)
            return ImageHeaderParser.ImageType.UNKNOWN;
        else
            return getTypeInternal(list, new TypeReader() {

            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser)
                    throws IOException
            {
                return imageHeaderParser.getType(buffer);
            }

    });


    }

    /**
     * Binds one image source so the shared loop only has to supply each parser in turn.
     */
    private interface OrientationReader
    {

        int getOrientation(ImageHeaderParser imageHeaderParser)
                throws IOException;
    }


    /**
     * Type counterpart of OrientationReader, used by getTypeInternal.
     */
    private interface TypeReader
    {

        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser)
                throws IOException;
    }

}
