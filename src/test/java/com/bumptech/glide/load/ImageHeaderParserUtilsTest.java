/*
 * Tests ImageHeaderParserUtils, Glide's walk over a list of header parsers, using a scripted
 * Parser that returns a fixed type and orientation and records what it read and what it was
 * handed. Each test sends the same three bytes through a stream, a ByteBuffer or a file-descriptor
 * rewinder. It then checks which parser's answer wins and whether a later parser still sees the
 * start of the data. It also checks how a null input, an empty list and a throwing parser are
 * handled.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.GIF;
import static com.bumptech.glide.load.ImageHeaderParser.ImageType.JPEG;
import static com.bumptech.glide.load.ImageHeaderParser.ImageType.PNG;
import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserUtilsTest {
    /**
     * A parser whose first read gives 7 proves that it saw the data from the start.
     */
    private static final byte[] BYTES = {7, 8, 9};
    private final ArrayPool pool = new LruArrayPool();

    /** A caller's parser: reads two bytes, keeps the first and what it was handed, answers as told. */
    private static class Parser implements ImageHeaderParser {
        final ImageType type;
        final int orientation;
        /**
         * -2 means "never read", which differs from the -1 that read() returns at the end of a
         * stream.
         */
        int firstByte = -2;
        /**
         * The buffer or pool the utils passed in, compared by identity with assertSame.
         */
        Object handed;

        Parser(ImageType type, int orientation) {
            this.type = type;
            this.orientation = orientation;
        }

        @Override
        public ImageType getType(ByteBuffer buffer) {
            handed = buffer;
            return type;
        }

        @Override
        public ImageType getType(InputStream inputStream) throws IOException {
            firstByte = inputStream.read();
            // The two reads move the stream forward, so a later parser that still sees 7 shows the
            // utils reset the stream between parsers.
            inputStream.read();
            return type;
        }

        @Override
        public int getOrientation(InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
            handed = byteArrayPool;
            // Reads through getType so that firstByte also records what the orientation path saw.
            getType(inputStream);
            return orientation;
        }

        @Override
        public int getOrientation(ByteBuffer buffer, ArrayPool byteArrayPool) {
            return orientation;
        }
    }

    @Test
    public void typeOverStreamGivesEachParserTheStart() throws IOException {
        // ByteArrayInputStream supports mark and PushbackInputStream does not; the second parser
        // must see byte 7 either way.
        for (InputStream in : new InputStream[]{new ByteArrayInputStream(BYTES), new PushbackInputStream(new ByteArrayInputStream(BYTES))}) {
            Parser second = new Parser(PNG, -1);
            // The first parser reads two bytes and answers UNKNOWN, so the utils move on to the
            // second, whose PNG is returned.
            assertEquals(PNG, ImageHeaderParserUtils.getType(List.of(new Parser(UNKNOWN, -1), second), in, pool));
            assertEquals(7, second.firstByte);
        }
        // A null stream gives UNKNOWN even though the parser would answer PNG; an empty list below
        // also gives UNKNOWN.
        assertEquals(UNKNOWN, ImageHeaderParserUtils.getType(List.of(new Parser(PNG, -1)), (InputStream) null, pool));
        assertEquals(UNKNOWN, ImageHeaderParserUtils.getType(List.of(), new ByteArrayInputStream(BYTES), pool));
    }

    @Test
    public void orientationOverStreamTakesFirstAnswerAndPropagatesErrors() throws IOException {
        Parser first = new Parser(UNKNOWN, 6);
        Parser later = new Parser(UNKNOWN, 3);
        // The first parser's 6 is returned and the later parser is never read, so its firstByte is
        // still -2; the pool passed in reaches the parser unchanged.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(List.of(first, later), new ByteArrayInputStream(BYTES), pool));
        assertSame(pool, first.handed);
        assertEquals(-2, later.firstByte);

        // Only the stream orientation method is overridden to throw, which checks that the utils
        // pass the IOException on instead of swallowing it.
        Parser failing = new Parser(UNKNOWN, 6) {
            @Override
            public int getOrientation(InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
                throw new IOException("bad header");
            }
        };
        assertThrows(IOException.class, () -> ImageHeaderParserUtils.getOrientation(List.of(failing), new ByteArrayInputStream(BYTES), pool));
    }

    @Test
    public void typeOverBufferHandsEachParserTheSameBuffer() throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(BYTES);
        Parser first = new Parser(UNKNOWN, -1);
        Parser second = new Parser(GIF, -1);
        assertEquals(GIF, ImageHeaderParserUtils.getType(List.of(first, second), buffer));
        // Both parsers get the very same buffer object, not a copy.
        assertSame(buffer, first.handed);
        assertSame(buffer, second.handed);
        // A null buffer gives UNKNOWN, although this parser would answer GIF.
        assertEquals(UNKNOWN, ImageHeaderParserUtils.getType(List.of(second), (ByteBuffer) null));
    }

    @Test
    public void descriptorVariantsReadTheFile() throws IOException {
        // The three bytes go into a temporary file, which the utils read through a read-only
        // ParcelFileDescriptor under Robolectric.
        File file = File.createTempFile("image", null);
        file.deleteOnExit();
        Files.write(file.toPath(), BYTES);
        Parser parser = new Parser(JPEG, 6);
        assertEquals(JPEG, ImageHeaderParserUtils.getType(List.of(parser), rewinder(file), pool));
        assertEquals(7, parser.firstByte);
        // The reset means the orientation call must read the file again from byte 7 for the next
        // check to pass.
        parser.firstByte = -2;
        assertEquals(6, ImageHeaderParserUtils.getOrientation(List.of(parser), rewinder(file), pool));
        assertEquals(7, parser.firstByte);
    }

    /**
     * Each call gets a fresh rewinder over a newly opened descriptor, so neither test call depends
     * on where the other left the file.
     */
    private static ParcelFileDescriptorRewinder rewinder(File file) throws IOException {
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }
}
