package descriptor;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

/**
 * Seeks a descriptor back to its start, so that each reader begins at byte zero.
 */
public final class FileDescriptorRewinder {
    private final ParcelFileDescriptor parcelFileDescriptor;

    public FileDescriptorRewinder(ParcelFileDescriptor parcelFileDescriptor) {
        this.parcelFileDescriptor = parcelFileDescriptor;
    }

    public ParcelFileDescriptor rewindAndGet() throws IOException {
        try {
            Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            // The callers declare only IOException.
            throw new IOException(e);
        }
        return parcelFileDescriptor;
    }
}
