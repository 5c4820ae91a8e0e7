package util.array;

import app.dialog.k_2;

public abstract class ArrayUtils {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    // Returns the index of the value, or the bitwise complement of its insertion point when absent.
    public static final int binarySearch(int i, int i2, int[] iArr) {
        k_2.j0("array", iArr);
        int i3 = 0;
        // Only the first i elements are searched, and they must be sorted ascending.
        int i4 = i - 1;
        while (i3 <= i4) {
            // The unsigned shift keeps the midpoint correct even when i3 + i4 overflows int.
            int i5 = (i3 + i4) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i2) {
                i3 = i5 + 1;
            } else if (i6 > i2) {
                i4 = i5 - 1;
            } else {
                return i5;
            }
        }
        // Example: searching 5 in {1, 3, 7} ends with i3 = 2 and returns -3. With i = 0 the result
        // is -1.
        return ~i3;
    }

    // Returns the index of the value, or the bitwise complement of its insertion point when absent.
    public static final int binarySearch(long[] jArr, int i, long j) {
        k_2.j0("array", jArr);
        int i2 = 0;
        // Same contract as the int overload: the first i entries, sorted ascending.
        int i3 = i - 1;
        while (i2 <= i3) {
            int i4 = (i2 + i3) >>> 1;
            long j2 = jArr[i4];
            if (j2 < j) {
                i2 = i4 + 1;
            } else if (j2 > j) {
                i3 = i4 - 1;
            } else {
                return i4;
            }
        }
        return ~i2;
    }
}
