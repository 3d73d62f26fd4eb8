package unnamed;

import com.google.common.annotations.GwtCompatible;

import javax.annotation.CheckForNull;

@GwtCompatible
public final class HashUtils {
    private static final int MAX_TABLE_SIZE = 1073741824;
    private static final long MURMUR_C1 = -862048943L;

    private HashUtils() {
    }

    public static int smear(int hashCode) {


        return (int) (MURMUR_C2 * (long) Integer.rotateLeft((int) (hashCode * MURMUR_C1), 15));

    }

    private static final long MURMUR_C2 = 461845907L;

    public static int smearedHash(@CheckForNull Object o) {
        return smear(o == null ? 0 : o.hashCode());
    }

    public static int tableSize(int expectedSize, double loadFactor) {
        int tableSize = Math.max(expectedSize, 2);
        int hashTableSize = Integer.highestOneBit(tableSize);
        if (tableSize > (int) (loadFactor * hashTableSize)) {
            hashTableSize <<= 1;
            return (hashTableSize > 0) ? hashTableSize : 1073741824;
        } else {
            
            return hashTableSize;
        }
    }

    public static boolean needsResize(int size, int tableSize, double loadFactor) {
        return size > loadFactor * tableSize && tableSize < 1073741824;
    }
}
