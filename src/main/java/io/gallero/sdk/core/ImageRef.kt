package io.gallero.sdk.core

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import io.gallero.sdk.persistence.fileio.CoreStreamProvider
import io.gallero.sdk.util.log.LoggerProvider
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import jsonutil.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject
import serialization.ImageSerializationMode

/**
 * Handle to an image kept by native code and keyed by uniqueId. After close() the ID is null, so
 * clear() and the private helpers, which unwrap it with !!, throw on a closed handle.
 */
class ImageRef(
        uniqueId: UUID,
        acquireStrongReference: Boolean
): Parcelable, AutoCloseable {

    /**
     * Unique ID of the referenced image or null if this reference is no longer valid.
     */
    private var uniqueId: UUID? = uniqueId

    companion object CREATOR : Parcelable.Creator<ImageRef> {

        /**
         * Sentinel for an invalid reference. The init block maps it to null, and serialize()
         * returns it for a closed handle, so a closed handle deserializes to a closed handle.
         */
        private val INVALID_UNIQUE_ID = UUID(0, 0)

        /**
         * Loads an image from a file on disk at the given path.
         * Image loading options specify how the image should be parsed and loaded.
         *
         * Required Parameters:
         * @param path the path on disk.
         *
         * Optional Parameters:
         * @param options the image loading options.
         *
         * Success Return Value: the ImageRef instance referencing the loaded image.
         */
        @JvmStatic
        external fun fromPath(path: String, options: PathImageLoadOptions = PathImageLoadOptions()): ImageRef

        /**
         * Loads an image from an image buffer in encoded form.
         * Image loading options specify how the image should be parsed and loaded.
         *
         * Required Parameters:
         * @param encodedBuffer the image buffer in encoded form, i.e. JPEG, TIFF, PNG, etc.
         *
         * Optional Parameters:
         * @param options the image loading options.
         *
         * Success Return Value: the ImageRef instance referencing the loaded image.
         */
        @JvmStatic
        external fun fromEncodedBuffer(encodedBuffer: ByteArray, options: BufferImageLoadOptions = BufferImageLoadOptions()): ImageRef

        /**
         * Loads a raw image buffer in NV21 format.
         * Image loading options specify how the image should be parsed and loaded.
         *
         * Required Parameters:
         * @param nv21 the raw image buffer.
         * @param width the width of the image.
         * @param height the height of the image.
         *
         * Optional Parameters:
         * @param options the image loading options.
         *
         * Return Value: the ImageRef instance referencing the loaded image.
         */
        @JvmStatic
        external fun fromNv21(nv21: ByteArray, width: Int, height: Int, options: RawImageLoadOptions = RawImageLoadOptions()): ImageRef

        /**
         * Loads an image from an Android bitmap.
         * Image loading options specify how the image should be parsed and loaded.
         *
         * Required Parameters:
         * @param bitmap the Android bitmap referencing an image.
         *
         * Optional Parameters:
         * @param options the image loading options.
         *
         * Success Return Value: the ImageRef instance referencing the loaded image.
         */
        @JvmStatic
        external fun fromBitmap(bitmap: Bitmap, options: BasicImageLoadOptions = BasicImageLoadOptions()): ImageRef

        /**
         * Loads an image from an input stream in an image format (JPEG, TIFF, PNG, etc.).
         * The stream is read completely and loaded as an encoded buffer.
         *
         * Required Parameters:
         * @param inputStream the input stream referencing an image.
         *
         * Optional Parameters:
         * @param options the image loading options.
         *
         * Success Return Value: the ImageRef instance referencing the loaded image.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun fromInputStream(inputStream: InputStream, options: BufferImageLoadOptions = BufferImageLoadOptions()): ImageRef =
                fromEncodedBuffer(inputStream.readBytes(), options)

        /**
         * Sets the provider used to encrypt and decrypt the hibernated cache of ImageRef instances.
         *
         * Required Parameters:
         * @param storageCryptingProvider the provider implementation for encryption/decryption.
         */
        @JvmStatic
        external fun setStorageCryptingProvider(storageCryptingProvider: CoreStreamProvider)

        /**
         * Sets the file system path to a cache directory where to save the hibernated (compressed) data of ImageRef instances.
         *
         * Required Parameters:
         * @param cacheDirPath the path to the cache directory
         */
        @JvmStatic
        external fun setHibernationCacheDirPath(cacheDirPath: String)

        /**
         * Sets the JPEG quality used when compressing the raw image buffers of ImageRef instances.
         *
         * Required Parameters:
         * @param quality the compression quality to use
         */
        @JvmStatic
        external fun setHibernationJpegQuality(quality: Int)

        @JvmStatic
        external fun releaseAllImages()

        @JvmStatic
        external fun acquireSerializedReference(uniqueId: UUID): Boolean
        @JvmStatic
        external fun releaseStrongReference(uniqueId: UUID): Boolean
        @JvmStatic
        private external fun acquireStrongReference(uniqueId: UUID): Boolean
        @JvmStatic
        external fun upgradeSerializedReference(uniqueId: UUID): Boolean
        @JvmStatic
        private external fun clear(uniqueId: UUID)

        @JvmStatic
        fun fromJson(source: Map<String, Any?>): ImageRef = if (source.containsKey("buffer")) {
            // Base64.DEFAULT matches the flag used when toJson writes the buffer.
            val decoded = Base64.decode(source.getValue("buffer") as String, Base64.DEFAULT)
            fromEncodedBuffer(decoded, BufferImageLoadOptions(loadMode = BufferLoadMode.LAZY))
        } else {
            val uniqueId = source.getValue("uniqueId") as String
            ImageRef.deserialize(uniqueId)
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun fromJson(source: JSONObject) = fromJson(JsonMapConverter.toMap(source))

        /**
         * Throws IllegalArgumentException if the string is not a valid UUID.
         */
        @JvmStatic
        fun deserialize(source: String): ImageRef {
            val uniqueId = UUID.fromString(source)
            return fromSerializedReference(uniqueId)
        }

        /**
         * The handle is built without acquiring a strong reference. For a valid ID, the serialized
         * reference is upgraded instead. The sentinel ID yields a closed handle and makes no
         * native call.
         */
        @JvmStatic
        fun fromSerializedReference(uniqueId: UUID): ImageRef {
            val imageRef = ImageRef(uniqueId, false)
            if (imageRef.uniqueId != null) {
                imageRef.upgradeSerializedReference()
            }
            return imageRef
        }

        /**
         * This pairs with writeToParcel, which writes serialize() and so acquires the serialized
         * reference that this read upgrades.
         */
        override fun createFromParcel(parcel: Parcel): ImageRef = deserialize(parcel.readString()!!)

        override fun newArray(size: Int): Array<ImageRef?> = arrayOfNulls(size)
    }

    /**
     * The constructor parameter shadows the property here, so the sentinel check reads the
     * argument that was passed in.
     */
    init {
        this.uniqueId = if (uniqueId == INVALID_UNIQUE_ID) null else uniqueId
        if (this.uniqueId != null && acquireStrongReference) {
            CREATOR.acquireStrongReference(this.uniqueId!!)
        }
    }

    private fun acquireSerializedReference() {
        acquireSerializedReference(uniqueId!!)
    }

    private fun upgradeSerializedReference() {
        upgradeSerializedReference(uniqueId!!)
    }

    /**
     * This clears the native image before closing. On an already closed handle, the !! throws
     * before any native call is made.
     */
    fun clear() {
        clear(uniqueId!!)
        close()
    }

    @Throws(JSONException::class)
    fun toJson(imageSerializationMode: ImageSerializationMode): JSONObject = when(imageSerializationMode) {
        ImageSerializationMode.REFERENCE -> JSONObject().put("uniqueId", serialize())
        ImageSerializationMode.BUFFER -> JSONObject()
                .put("buffer", String(android.util.Base64.encode(encodeImage(), android.util.Base64.DEFAULT), Charsets.UTF_8))
                .put("imageInfo", info()?.toJson() ?: JSONObject.NULL)
    }

    /**
     * Idempotent. The first call releases the strong reference and nulls the ID. Later calls,
     * including the one from finalize, return early.
     */
    override fun close() {
        val id = this.uniqueId ?: return
        releaseStrongReference(id)
        this.uniqueId = null
    }


    /**
     * Clones the referenced image.
     *
     * Success Return Value: a cloned ImageRef instance referencing a separate clone
     * of the original image.
     */
    external fun clone(): ImageRef


    external fun hibernate()

    /**
     * Encodes the referenced image into a buffer in the given encoding (PNG, JPEG, etc.).
     * Image encoding options specify how the image should be encoded.
     *
     * Optional Parameters:
     * @param options the image encode options.
     *
     * Success Return Value: an in-memory buffer referencing the encoded image.
     */
    external fun encodeImage(options: EncodeImageOptions = EncodeImageOptions()): ByteArray


    /**
     * Saves the referenced image at the given path.
     * Image save options specify how the image should be encoded.
     *
     * Required Parameters:
     * @param path the destination path to which the image should be saved.
     *
     * Optional Parameters:
     * @param options the image save options.
     *
     * Success Return Value: `true` if the ImageRef instance could be successfully
     * saved to the specified path and `false` otherwise.
     */
    external fun saveImage(path: String, options: SaveImageOptions = SaveImageOptions()): Boolean


    /**
     * Returns image metadata such as image height and width.
     * Success Return Value: the ImageInfo object with image metadata.
     */
    external fun info(): ImageInfo?


    /**
     * Returns the Android bitmap for the referenced image.
     * Success Return Value: the Android bitmap for the referenced image.
     */
    external fun toBitmap(): Bitmap


    override fun describeContents(): Int = 0


    /**
     * Equality uses the ID only, so any two closed handles are equal. hashCode returns 0 for a
     * null ID to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean = other is ImageRef && uniqueId == other.uniqueId


    /**
     * Fallback for handles that were never closed. It logs only when a reference was still held,
     * then releases it through close().
     */
    fun finalize() {
        if(uniqueId != null) {
            LoggerProvider.logger.d("GalleroSDK", "ImageRef with unique ID $uniqueId was closed by the finalizer. Calling ImageRef.close() as soon as the ImageRef is no longer needed may significantly reduce app memory usage.")
        }
        close()
    }

    override fun hashCode(): Int = uniqueId?.hashCode() ?: 0

    /**
     * Each call on a live handle acquires another serialized reference on the native side. A
     * closed handle returns the sentinel and makes no native call.
     */
    fun serialize(): String = when (uniqueId) {
        null -> INVALID_UNIQUE_ID.toString()
        else -> {
            acquireSerializedReference()
            uniqueId.toString()
        }
    }

    /**
     * Returns the unique ID of the referenced image or null if this reference is no longer valid.
     */
    fun getUniqueId(): UUID? = uniqueId

    /**
     * The parcel carries only the ID and no pixel data, so the reader depends on the native image
     * still existing under that ID.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialize())
    }

}
