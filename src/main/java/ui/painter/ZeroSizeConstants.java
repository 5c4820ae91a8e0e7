/*
 * Shared zero constants, including a constraints value packed with all four bounds set to 0.
 */
package ui.painter;

import bitmaps.BitmapUtils2;

public abstract class ZeroSizeConstants {
    public static final int ZERO_INT = 0;
    public static final long ZERO_SIZE = BitmapUtils2.packConstraints(0, 0, 0, 0);
}
