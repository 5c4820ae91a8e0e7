/*
 * Lists image filters and gives each one a fixed integer code and a lowercase snake_case name. The
 * companion builds a code-to-constant table once, when it is initialized, and getByCode resolves
 * incoming codes through it. Codes are not the declaration order: they run 0–4, then 11, then
 * 13–21, and PURE_GRAYSCALE gets 21 although it is declared fourth.
 */
package io.gallero.sdk.process

import android.util.SparseArray

/**
 * Image filter type defines the particular image optimization that will be
 * applied to source images.
 */
@Deprecated("ImageFilterType is deprecated")
enum class ImageFilterType {
    NONE,
    COLOR_ENHANCED,
    GRAYSCALE,
    PURE_GRAYSCALE,
    BINARIZED,
    COLOR_DOCUMENT,
    PURE_BINARIZED,
    BACKGROUND_CLEAN,
    BLACK_AND_WHITE,
    OTSU_BINARIZATION,
    DEEP_BINARIZATION,
    EDGE_HIGHLIGHT,
    LOW_LIGHT_BINARIZATION,
    LOW_LIGHT_BINARIZATION_2,
    SENSITIVE_BINARIZATION;

    /**
     * These values are what code returns and what getByCode accepts; 5–10 and 12 belong to no
     * constant.
     */
    object FilterCodes {
        const val CODE_NONE = 0
        const val CODE_COLOR_ENHANCED = 1
        const val CODE_GRAYSCALE = 2
        const val CODE_BINARIZED = 3
        const val CODE_COLOR_DOCUMENT = 4
        const val CODE_PURE_BINARIZED = 11
        const val CODE_BACKGROUND_CLEAN = 13
        const val CODE_BLACK_AND_WHITE = 14
        const val CODE_OTSU_BINARIZATION = 15
        const val CODE_DEEP_BINARIZATION = 16
        const val CODE_EDGE_HIGHLIGHT = 17
        const val CODE_LOW_LIGHT_BINARIZATION = 18
        const val CODE_LOW_LIGHT_BINARIZATION_2 = 19
        const val CODE_SENSITIVE_BINARIZATION = 20
        const val CODE_PURE_GRAYSCALE = 21
    }

    /**
     * An exhaustive when over the enum, so adding a constant fails to compile until it gets a
     * branch here; the lookup table depends on these values being distinct.
     */
    val code: Int
        get() = when (this) {
            NONE -> FilterCodes.CODE_NONE
            COLOR_ENHANCED -> FilterCodes.CODE_COLOR_ENHANCED
            GRAYSCALE -> FilterCodes.CODE_GRAYSCALE
            BINARIZED -> FilterCodes.CODE_BINARIZED
            COLOR_DOCUMENT -> FilterCodes.CODE_COLOR_DOCUMENT
            PURE_BINARIZED -> FilterCodes.CODE_PURE_BINARIZED
            BACKGROUND_CLEAN -> FilterCodes.CODE_BACKGROUND_CLEAN
            BLACK_AND_WHITE -> FilterCodes.CODE_BLACK_AND_WHITE
            DEEP_BINARIZATION -> FilterCodes.CODE_DEEP_BINARIZATION
            OTSU_BINARIZATION -> FilterCodes.CODE_OTSU_BINARIZATION
            LOW_LIGHT_BINARIZATION -> FilterCodes.CODE_LOW_LIGHT_BINARIZATION
            LOW_LIGHT_BINARIZATION_2 -> FilterCodes.CODE_LOW_LIGHT_BINARIZATION_2
            EDGE_HIGHLIGHT -> FilterCodes.CODE_EDGE_HIGHLIGHT
            SENSITIVE_BINARIZATION -> FilterCodes.CODE_SENSITIVE_BINARIZATION
            PURE_GRAYSCALE -> FilterCodes.CODE_PURE_GRAYSCALE
        }

    /**
     * The mapping is also exhaustive; every name is the constant name in lowercase.
     */
    val filterName: String
        get() = when (this) {
            NONE -> "none"
            COLOR_ENHANCED -> "color_enhanced"
            GRAYSCALE -> "grayscale"
            BINARIZED -> "binarized"
            COLOR_DOCUMENT -> "color_document"
            PURE_BINARIZED -> "pure_binarized"
            BACKGROUND_CLEAN -> "background_clean"
            BLACK_AND_WHITE -> "black_and_white"
            OTSU_BINARIZATION -> "otsu_binarization"
            DEEP_BINARIZATION -> "deep_binarization"
            EDGE_HIGHLIGHT -> "edge_highlight"
            LOW_LIGHT_BINARIZATION -> "low_light_binarization"
            LOW_LIGHT_BINARIZATION_2 -> "low_light_binarization_2"
            SENSITIVE_BINARIZATION -> "sensitive_binarization"
            PURE_GRAYSCALE -> "pure_grayscale"
        }

    companion object {
        /**
         * Keyed by code and filled from entries at class initialization. If two constants ever
         * shared a code, SparseArray.put would keep only the later one.
         */
        private val code2Type = SparseArray<ImageFilterType>()

        init {
            for (type in entries) {
                code2Type.put(type.code, type)
            }
        }

        @JvmStatic
        fun getByCode(code: Int): ImageFilterType =
            code2Type[code] ?: error("No Optimization type for code: $code")

        @JvmStatic
        fun getBinarizationFilters(): List<ImageFilterType> =
            listOf(BINARIZED, DEEP_BINARIZATION, PURE_BINARIZED, LOW_LIGHT_BINARIZATION, LOW_LIGHT_BINARIZATION_2, OTSU_BINARIZATION)
    }
}
