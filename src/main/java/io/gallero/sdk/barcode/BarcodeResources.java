/*
 * Holds integer resource identifiers in nested classes named after resource kinds, plus styleable
 * arrays and the index constants that point into them. The outer class and every nested class have
 * private constructors, so the values are reached only through the static fields.
 */
package io.gallero.sdk.barcode;

public final class BarcodeResources {

    /**
     * These attribute IDs reappear as literals inside the styleable arrays, so changing one here
     * does not change the matching array entry.
     */
    public static final class attr {
        public static int drawShadow = 2130968907;
        public static int polygonAutoSnapStrokeWidth = 2130969371;
        public static int polygonAutoSnappingProgressStrokeColor = 2130969372;
        public static int polygonFillColor = 2130969373;
        public static int polygonFillDeclinedColor = 2130969375;
        public static int polygonFillHighlightedColor = 2130969376;
        public static int polygonRoundedCornersRadius = 2130969377;
        public static int polygonStrokeColor = 2130969378;
        public static int polygonStrokeDeclinedColor = 2130969380;
        public static int polygonStrokeHighlightedColor = 2130969381;
        public static int polygonStrokeWidth = 2130969382;
        public static int textColor = 2130969610;
        public static int textContainerColor = 2130969613;
        public static int textContainerHighlightedColor = 2130969614;
        public static int textHighlightedColor = 2130969617;

        private attr() {
        }
    }

    public static final class dimen {
        public static int barcode_polygon_text_max_width = 2131165267;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_gallero_checkmark = 2131230870;
        public static int gallero_arrow_forward_widget = 2131230935;

        private drawable() {
        }
    }

    public static final class id {
        public static int barcodes_polygon_view = 2131296350;
        public static int finder_overlay = 2131296473;
        public static int gallero_camera_view = 2131296661;

        private id() {
        }
    }

    public static final class layout {
        public static int gallero_sdk_barcode_scan_count_view = 2131492989;
        public static int gallero_sdk_barcode_scanner_view = 2131492990;

        private layout() {
        }
    }

    /**
     * Each index constant is a position in the array named by its prefix. For example,
     * BarcodePolygonsView_textColor is 9, and element 9 of BarcodePolygonsView is the textColor
     * attribute ID.
     */
    public static final class styleable {
        public static int BarcodePolygonsStaticView_drawShadow = 0;
        public static int BarcodePolygonsStaticView_polygonAutoSnapStrokeWidth = 1;
        public static int BarcodePolygonsStaticView_polygonAutoSnappingProgressStrokeColor = 2;
        public static int BarcodePolygonsStaticView_polygonFillColor = 3;
        public static int BarcodePolygonsStaticView_polygonFillDeclinedColor = 4;
        /**
         * Indexes 4 and 7 name different attributes in the two arrays (declined colors here,
         * highlighted colors there), so constants with one prefix must not be used with the other
         * array.
         */
        public static int BarcodePolygonsStaticView_polygonRoundedCornersRadius = 5;
        public static int BarcodePolygonsStaticView_polygonStrokeColor = 6;
        public static int BarcodePolygonsStaticView_polygonStrokeDeclinedColor = 7;
        public static int BarcodePolygonsStaticView_polygonStrokeWidth = 8;
        public static int BarcodePolygonsView_drawShadow = 0;
        public static int BarcodePolygonsView_polygonAutoSnapStrokeWidth = 1;
        public static int BarcodePolygonsView_polygonAutoSnappingProgressStrokeColor = 2;
        public static int BarcodePolygonsView_polygonFillColor = 3;
        public static int BarcodePolygonsView_polygonFillHighlightedColor = 4;
        public static int BarcodePolygonsView_polygonRoundedCornersRadius = 5;
        public static int BarcodePolygonsView_polygonStrokeColor = 6;
        public static int BarcodePolygonsView_polygonStrokeHighlightedColor = 7;
        public static int BarcodePolygonsView_polygonStrokeWidth = 8;
        public static int BarcodePolygonsView_textColor = 9;
        public static int BarcodePolygonsView_textContainerColor = 10;
        public static int BarcodePolygonsView_textContainerHighlightedColor = 11;
        public static int BarcodePolygonsView_textHighlightedColor = 12;
        /**
         * Holds nine IDs in ascending order; positions 4 and 7 hold the declined fill and stroke
         * colors.
         */
        public static int[] BarcodePolygonsStaticView = {2130968907, 2130969371, 2130969372, 2130969373, 2130969375, 2130969377, 2130969378, 2130969380, 2130969382};
        /**
         * Holds thirteen IDs in ascending order: the shared polygon entries with highlighted
         * colors at 4 and 7, then the four text attributes at 9 to 12.
         */
        public static int[] BarcodePolygonsView = {2130968907, 2130969371, 2130969372, 2130969373, 2130969376, 2130969377, 2130969378, 2130969381, 2130969382, 2130969610, 2130969613, 2130969614, 2130969617};

        private styleable() {
        }
    }

    private BarcodeResources() {
    }
}
