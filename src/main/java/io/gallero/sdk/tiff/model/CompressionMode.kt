package io.gallero.sdk.tiff.model

/**
 * Compression mode. Specifies what kind of compression will be applied to image data before
 * writing it into a TIFF file. Default mode is [LZW].
 */
enum class CompressionMode {

    /**
     * Specifies that no compression is applied to image data.
     */
    NONE,

    /**
     * CCITT modified Huffman RLE compression for 1-bit images.
     */
    CCITTRLE,

    /**
     * CCITT T.4 compression for 1-bit images.
     */
    CCITT_T4,

    /**
     * CCITT T.6 compression for 1-bit images.
     */
    CCITT_T6,

    /**
     * Lempel-Ziv-Welch compression algorithm.
     */
    LZW,

    /**
     * JPEG compression.
     */
    JPEG,

    /**
     * Variant of [CCITTRLE].
     */
    CCITTRLEW,

    /**
     * Compression algorithm for RLE compression where contiguous sequences of
     * identical bytes are replaced by a count byte followed by a single byte of the repeated value.
     */
    PACKBITS,

    /**
     * Deflate compression algorithm.
     */
    DEFLATE,

    /**
     * Adobe-style Deflate compression algorithm.
     */
    ADOBE_DEFLATE;

    /**
     * The JSON value is the constant name, so renaming a constant changes serialized data.
     */
    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): CompressionMode {
            // valueOf is case-sensitive and throws IllegalArgumentException for any name that is
            // not a constant.
            return valueOf(json)
        }
    }
}
