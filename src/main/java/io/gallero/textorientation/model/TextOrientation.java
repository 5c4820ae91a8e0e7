/*
 * Maps integer codes from native recognition to orientations: two negative codes for
 * not-recognized and low-confidence results, and 0, 90, 180 and 270 for the rotations. A static
 * block fills byCode once the constants exist, and fromCode looks codes up there.
 */
package io.gallero.textorientation.model;

import android.util.SparseArray;

public enum TextOrientation {
    TEXT_ORIENTATION_NOTRECOGNIZED(-2),
    TEXT_ORIENTATION_LOWCONFIDENCE(-1),
    TEXT_ORIENTATION_NORMAL(0),
    TEXT_ORIENTATION_ROTATED90(90),
    TEXT_ORIENTATION_ROTATED180(180),
    TEXT_ORIENTATION_ROTATED270(270);

    public static final CodeLookup Companion = new CodeLookup();

    public static final SparseArray<TextOrientation> byCode;

    public final int code;

    static {
        byCode = new SparseArray<>();

        // Enum constants are constructed before this static block runs, so allValues sees all six.
        TextOrientation[] values = allValues();

        for (int i = 0; i < values.length; ++i) {
            TextOrientation e = values[i];
            byCode.put(e.code, e);
        }

    }

    TextOrientation(int code) {
        this.code = code;
    }

    public static final TextOrientation[] allValues() {
        return new TextOrientation[]{TEXT_ORIENTATION_NOTRECOGNIZED, TEXT_ORIENTATION_LOWCONFIDENCE, TEXT_ORIENTATION_NORMAL, TEXT_ORIENTATION_ROTATED90, TEXT_ORIENTATION_ROTATED180, TEXT_ORIENTATION_ROTATED270};
    }

    public static final TextOrientation getByCode(int code) {
        return Companion.fromCode(code);
    }

    public final int getCode() {
        return code;
    }

    public static final class CodeLookup {
        public final TextOrientation fromCode(int code) {
            // Example: fromCode(180) returns TEXT_ORIENTATION_ROTATED180, while fromCode(45) finds
            // null and throws with "No TextOrientation type for code: 45".
            TextOrientation orientation = (TextOrientation) TextOrientation.byCode.get(code);
            if (orientation == null) {
                throw new IllegalStateException("No " + TextOrientation.class.getSimpleName() + " type for code: " + code);
            } else {
                return orientation;
            }
        }
    }

}
