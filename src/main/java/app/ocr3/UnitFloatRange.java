/*
 * Holds one closed float range from 0 to 1, with both ends included, built once at class load.
 */
package app.ocr3;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class UnitFloatRange { public static final ClosedFloatingPointRange<Float> UNIT_RANGE; static {
        ClosedFloatingPointRange<Float> floatRange = RangesKt.rangeTo(0.0F, 1.0F);
        UNIT_RANGE = floatRange;
     }
}
