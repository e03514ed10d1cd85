package pool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hands out byte arrays of at least the asked size, reusing those given back.
 */
public class ByteArrayPool {
    private final List<byte[]> free = new ArrayList<>();

    public synchronized byte[] get(int size) {
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        free.add(array);
    }
}
