/*
 * Collects integer attribute-id tables as public static arrays: twenty-three literal arrays named
 * attrIdsA through attrIdsW, plus three arrays taken from the generated R.styleable class for
 * custom views. The class holds data only, and no method here reads or changes the arrays.
 */
package app.resources.attrs;

import io.gallero.demo.documentscanner.R;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated and serves
 * solely as a holder of shared tables.
 */
public abstract class StyleableAttrs {
    /**
     * In every literal array here the values run in ascending order; an insertion or removal
     * shifts the position of every later entry. The final modifier only stops reassigning the
     * field, since Java arrays stay writable, so a write to any element is seen by every reader of
     * the same array.
     */
    public static final int[] attrIdsA = {
            16843840, 2130968659, 2130968670, 2130968671, 2130968672,
            2130968673, 2130968674, 2130968676, 2130968677, 2130968678,
            2130969023, 2130969460, 2130969463
    };

    public static final int[] attrIdsB = {
            16842804, 16842901, 16842904, 16842923, 16843039,
            16843087, 16843237, 2130968739, 2130968740, 2130968743,
            2130968744, 2130968746, 2130968747, 2130968748, 2130968750,
            2130968751, 2130968752, 2130968753, 2130968754, 2130968755,
            2130968756, 2130968761, 2130968762, 2130968763, 2130968765,
            2130968780, 2130968781, 2130968782, 2130968783, 2130968784,
            2130968785, 2130968786, 2130968945, 2130969047, 2130969059,
            2130969064, 2130969434, 2130969460, 2130969463, 2130969471,
            2130969615, 2130969625
    };

    public static final int[] attrIdsC = {
            2130968738, 2130968757, 2130968758, 2130968759, 2130969457,
            2130969484, 2130969486
    };

    public static final int[] attrIdsD = {
            2130968776, 2130968779
    };

    public static final int[] attrIdsE = {
            2130968777, 2130969264, 2130969458
    };

    public static final int[] attrIdsF = {
            2130968668, 2130968669
    };

    /**
     * Holds just the first value of attrIdsF.
     */
    public static final int[] attrIdsG = {
            2130968668
    };

    public static final int[] attrIdsH = {
            2130969106, 2130969199
    };

    public static final int[] attrIdsI = {
            16843017, 16843264, 2130969019
    };

    public static final int[] attrIdsJ = {
            16842964, 16843191, 16843192, 16843193, 16843194,
            16843237, 2130968659, 2130968660, 2130968849, 2130968931,
            2130969058, 2130969060, 2130969061, 2130969062, 2130969065,
            2130969066, 2130969434, 2130969460, 2130969463, 2130969526,
            2130969527
    };

    public static final int[] attrIdsK = {
            2130968737, 2130969457, 2130969486
    };

    /**
     * This same pair of values also appears in attrIdsA, attrIdsB, attrIdsJ and attrIdsV.
     */
    public static final int[] attrIdsL = {
            2130969460, 2130969463
    };

    public static final int[] attrIdsM = {
            16843958, 16844159, 2130969198
    };

    /**
     * Shares its last two values with attrIdsM.
     */
    public static final int[] attrIdsN = {
            16842804, 16844159, 2130969198
    };

    public static final int[] attrIdsO = {
            2130969318
    };

    /**
     * Its single value also appears in attrIdsE.
     */
    public static final int[] attrIdsP = {
            2130969264
    };

    public static final int[] attrIdsQ = {
            2130968675
    };

    public static final int[] attrIdsR = {
            2130968843, 2130968844, 2130968845, 2130968846, 2130968847,
            2130968850, 2130968851, 2130968852, 2130968853, 2130968854
    };

    public static final int[] attrIdsS = {
            16843039, 2130968613, 2130968634, 2130968656, 2130968659,
            2130968660, 2130968931, 2130969270
    };

    public static final int[] attrIdsT = {
            16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108,
            16843692, 16844165, 2130969008, 2130969017, 2130969582,
            2130969620
    };

    public static final int[] attrIdsU = {
            2130969618
    };

    public static final int[] attrIdsV = {
            16842766, 16842906, 16843088, 2130968688, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968694,
            2130968695, 2130968696, 2130968697, 2130968698, 2130968855,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968860,
            2130968937, 2130968938, 2130968939, 2130968940, 2130968941,
            2130968942, 2130968949, 2130968950, 2130968951, 2130968952,
            2130968953, 2130968954, 2130968955, 2130968959, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969050, 2130969051,
            2130969052, 2130969053, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969366, 2130969367, 2130969368,
            2130969404, 2130969405, 2130969406, 2130969460, 2130969463,
            2130969511, 2130969512, 2130969513, 2130969514, 2130969515,
            2130969535, 2130969536, 2130969537
    };

    public static final int[] attrIdsW = {
            16842804, 2130968943, 2130968944
    };

    /**
     * PolygonView's attributes, in the order the view reads them by index (res/values/attrs.xml).
     * Debian's aapt keeps attr as the first resource type, so these ids cannot be pinned to raw
     * values; the arrays come from R.styleable.
     */
    public static final int[] POLYGON_ATTRS = R.styleable.PolygonView;

    /**
     * Assigned by reference, so this field and R.styleable.MagnifierView name the same array
     * object, and an element edited through either is seen through both.
     */
    public static final int[] MAGNIFIER_ATTRS = R.styleable.MagnifierView;

    /**
     * The same reference sharing holds here with R.styleable.FinderOverlayView.
     */
    public static final int[] FinderOverlayViewAttrs = R.styleable.FinderOverlayView;
}
