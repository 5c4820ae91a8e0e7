package io.gallero.pdf.model

/**
 * Resampling method.
 */
@Suppress("unused")
public enum class ResamplingMethod {
    /**
     * No resampling.
     */
    NONE,

    /**
     * Nearest-neighbor interpolation.
     */
    NEAREST,

    /**
     * Bilinear interpolation.
     */
    LINEAR,

    /**
     * Bicubic interpolation.
     */
    CUBIC,

    /**
     * Lanczos interpolation.
     */
    LANCZOS4,

    /**
     * Resampling using pixel area relation.
     */
    AREA;

    /**
     * @suppress
     */
    public fun toJson(): String = name

    /**
     * @suppress
     */
    public companion object {
        /**
         * Expects the exact constant name written by toJson. Any other string, including one in
         * different case, throws IllegalArgumentException.
         */
        @JvmStatic
        public fun fromJson(json: String): ResamplingMethod = valueOf(json)
    }
}
