package serialization

/**
 * How images are put into JSON: as a reference to the image pool, or as the encoded buffer.
 */
enum class ImageSerializationMode {
    REFERENCE,
    BUFFER;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(value: String): ImageSerializationMode = valueOf(value)
    }
}
