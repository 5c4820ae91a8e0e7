package app.ocr3;

import ranges.FloatRange;

/**
 * Shared float range from 0.0 to 1.0, built once at class load.
 */
public final class UnitFloatRange { public static final FloatRange UNIT_RANGE; static {
        FloatRange floatRange = new FloatRange(0.0F, 1.0F);
        UNIT_RANGE = floatRange;
     }
}
