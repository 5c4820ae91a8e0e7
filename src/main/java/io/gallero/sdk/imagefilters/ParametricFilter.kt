/*
 * Defines a closed family of filters that share a type tag, cloning and JSON output, and rebuilds
 * the matching subclass from a map. invoke reads the map's "_type" entry and calls that subclass's
 * map constructor. toJson in the shown subclasses writes the same tag back, so their JSON, once
 * turned into a map, selects the same class again. The companion's other functions each build a
 * filter with the no-argument constructor.
 */
package io.gallero.sdk.imagefilters

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Provides a possibility to create a custom filters.
 */
sealed class ParametricFilter : Parcelable {

    /**
     * Must equal the string that invoke matches for the subclass, or JSON written by toJson cannot
     * be read back.
     */
    abstract val _type: String

    abstract fun clone(): ParametricFilter

    /**
     * The default argument lets callers omit config; the shown subclasses do not read it.
     */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    companion object {
        @JvmStatic
        operator fun invoke(source: Map<String, Any>): ParametricFilter {
            // A missing or unmatched "_type", for example "Sepia", throws IllegalArgumentException
            // naming the value; matching is exact and case-sensitive.
            return when (source["_type"]) {
                "GalleroBinarizationFilter" -> io.gallero.sdk.imagefilters.GalleroBinarizationFilter(source)
                "CustomBinarizationFilter" -> io.gallero.sdk.imagefilters.CustomBinarizationFilter(source)
                "ColorDocumentFilter" -> io.gallero.sdk.imagefilters.ColorDocumentFilter(source)
                "BrightnessFilter" -> io.gallero.sdk.imagefilters.BrightnessFilter(source)
                "ContrastFilter" -> io.gallero.sdk.imagefilters.ContrastFilter(source)
                "GrayscaleFilter" -> io.gallero.sdk.imagefilters.GrayscaleFilter(source)
                "LegacyFilter" -> io.gallero.sdk.imagefilters.LegacyFilter(source)
                "WhiteBlackPointFilter" -> io.gallero.sdk.imagefilters.WhiteBlackPointFilter(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        /**
         * Gallero binarization filter.
         */
        @JvmStatic
        fun galleroBinarizationFilter() = GalleroBinarizationFilter()

        /**
         * Custom binarization filter.
         */
        @JvmStatic
        fun customBinarizationFilter() = CustomBinarizationFilter()

        /**
         * Color document filter.
         */
        @JvmStatic
        fun colorDocumentFilter() = ColorDocumentFilter()

        /**
         * Gallero brightness filter.
         */
        @JvmStatic
        fun brightnessFilter() = BrightnessFilter()

        /**
         * Gallero contrast filter.
         */
        @JvmStatic
        fun contrastFilter() = ContrastFilter()

        /**
         * Gallero grayscale filter.
         */
        @JvmStatic
        fun grayscaleFilter() = GrayscaleFilter()

        /**
         * Legacy image filter.
         */
        @JvmStatic
        fun legacyFilter() = LegacyFilter()

        /**
         * White and black point filter.
         */
        @JvmStatic
        fun whiteBlackPointFilter() = WhiteBlackPointFilter()
    }
}
