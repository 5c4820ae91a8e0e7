/*
 * Implements one callable whose behavior, and the meaning of owner and argument, depend on kind.
 * Kind 0 takes a session and a bitmap, writes original, scaled document, unfiltered and preview
 * images for a new page, and appends a page handle to the session. Kind 1 runs a block and then
 * saves the session metadata. Kinds 2 and 3 set a page's detection status or image source, and
 * every other kind returns an enum serial descriptor.
 */
package app.document2

import android.graphics.Bitmap
import android.graphics.PointF
import app.actions.SessionAction
import app.descriptors.SerialDescriptor
import app.descriptors.SerialKind
import app.descriptors.buildSerialDescriptor
import app.model.PageImageSource
import app.pages.PageFileStore
import app.pages.PageSize2
import app.serialization.ApplicationScope
import app.serialization.EnumDescriptorBuilder
import app.serialization.EnumSerializer
import io.gallero.page.PageData
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import java.io.IOException
import java.util.UUID

class DocumentTask(val kind: Int, val owner: Any, val argument: Any?) : Function0<Any?> {

    /**
     * Wraps a block as kind 1, so invoking it runs the block and then saves the session's
     * metadata.
     */
    constructor(documentSession: DocumentSession, block: Function0<*>) : this(1, documentSession, block)

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val documentSession = this.owner as DocumentSession;
                val pageFileStorage = documentSession.pageFileStorage
                val bitmap = this.argument as Bitmap;
                val imageSource = PageImageSource.UNDEFINED
                val document = documentSession.document
                // A zero limit uses PageSize2's defaults, and scaling below runs only when neither
                // side equals Int.MAX_VALUE.
                val sizeLimit = if (document.documentImageSizeLimit == 0) {
                    PageSize2()
                } else {
                    PageSize2(document.documentImageSizeLimit, document.documentImageSizeLimit)
                }
                val documentId = document.uuid
                val imageStorage = pageFileStorage.imageStorage
                val pageId = UUID.randomUUID().toString()
                val fileStore = imageStorage.fileStore as PageFileStore
                val pageDirectory = fileStore.pageDirectory(pageId, documentId)
                // The page directory is created when missing; a failed mkdirs stops the task with
                // IOException before any image is written.
                if (!pageDirectory.exists() && !pageDirectory.mkdirs()) {
                    throw IOException("Couldn't create dir")
                }
                // The original is stored at full size, while the document and unfiltered files
                // both get the same scaled bitmap.
                imageStorage.saveBitmap(fileStore.originalImageFile(pageId, documentId), bitmap)
                val scaledBitmap = if (sizeLimit.height != Int.MAX_VALUE && sizeLimit.width != Int.MAX_VALUE) {
                    BitmapUtils.scaleIfNeeded(bitmap, sizeLimit.width, sizeLimit.height)
                } else {
                    bitmap
                }
                imageStorage.saveBitmap(fileStore.documentImageFile(pageId, documentId), scaledBitmap)
                imageStorage.saveBitmap(fileStore.unfilteredImageFile(pageId, documentId), scaledBitmap)
                // the preview's longer side is scaled to the configured preview size
                val scale = imageStorage.config.previewSize.toDouble() / maxOf(scaledBitmap.height, scaledBitmap.width)
                // Example: a preview size of 300 and a 2000x1500 bitmap give a scale of 0.15 and a
                // 300x225 preview. Bitmaps smaller than the preview size get a scale above 1 and
                // are enlarged.
                val previewBitmap = Bitmap.createScaledBitmap(
                    scaledBitmap,
                    (scaledBitmap.width * scale).toInt(),
                    (scaledBitmap.height * scale).toInt(),
                    false
                )
                imageStorage.saveBitmap(fileStore.documentImageFilePreview(pageId, documentId), previewBitmap)
                // Identity checks keep the caller's bitmap from being recycled. The scaled bitmap
                // is recycled last because the preview was made from it.
                if (previewBitmap !== bitmap) {
                    previewBitmap.recycle()
                }
                if (scaledBitmap !== bitmap) {
                    scaledBitmap.recycle()
                }
                // No detection ran here, so the page gets the full-image polygon and a
                // nothing-detected status.
                val fullPolygon: ArrayList<PointF> = PolygonHelper.getFullPolygon()
                val status = DocumentDetectionStatus.ERROR_NOTHING_DETECTED
                val documentPath = fileStore.documentImageFile(pageId, documentId).absolutePath
                val previewPath = fileStore.documentImageFilePreview(pageId, documentId).absolutePath
                val unfilteredPath = fileStore.unfilteredImageFile(pageId, documentId).absolutePath
                val originalPath = fileStore.originalImageFile(pageId, documentId).absolutePath
                val pageData = PageData(
                    pageId, null, fullPolygon, status, null, imageSource,
                    originalPath, documentPath, unfilteredPath, previewPath
                )
                val pageHandle = PageHandle(
                    SessionAction(16, documentSession),
                    documentSession.document,
                    pageData,
                    documentSession.fileIOProcessor,
                    documentSession.pageFileStorage
                )
                // A new list with the handle at the end is assigned, so collectors of pages see
                // the change.
                documentSession.pages.value = documentSession.pages.value + pageHandle
                return pageHandle
            }
            3 -> {
                updatePageState(this.owner as PageHandle)
                return Unit
            }
            // The block's result is returned after the metadata is written; if the block throws,
            // nothing is saved.
            1 -> {
                val documentSession = this.owner as DocumentSession;
                val function0 = this.argument as Function0<*>;
                val invoke = function0.invoke();
                DocumentSession.saveMetadata(documentSession);
                return invoke;
            }
            2 -> {
                updatePageState(this.owner as PageHandle)
                return Unit
            }
            else -> {
                // Any kind other than 0 to 3, including 4, builds an enum descriptor.
                return enumDescriptor();
            }
        }
    }

    /**
     * Kind 2 treats argument as a DocumentDetectionStatus and any other kind as a PageImageSource,
     * replacing the page state with a copy that changes only that field.
     */
    fun updatePageState(pageHandle: PageHandle) {
        val updatable = pageHandle.pageState
        when (this.kind) {
            2 -> {
                (this.argument as DocumentDetectionStatus).let {
                    updatable.value = updatable.value.copy(status = it)
                }
            }

            else -> {
                (this.argument as PageImageSource).let {
                    updatable.value = updatable.value.copy(imageSource = it)
                }
            }
        }
    }

    /**
     * For kind 4 the owner is an EnumSerializer, and its descriptor is reused when set. Otherwise
     * a descriptor named by argument is built with one element per enum constant. For other kinds
     * the owner is the serial name and the argument is the serializer, passed to
     * buildSerialDescriptor as an enum.
     */
    fun enumDescriptor() : SerialDescriptor {
        val enumSerialDescriptor: SerialDescriptor
        if (this.kind == 4) {
            val enumSerializer = this.owner as EnumSerializer
            val descriptor = enumSerializer.descriptor as SerialDescriptor?
            if (descriptor == null) {
                val enumValues = enumSerializer.values
                val builder = EnumDescriptorBuilder(
                    this.argument as String,
                    enumValues.size
                )
                enumSerialDescriptor = builder
                // every enum constant becomes one element of the descriptor
                for (enumValue in enumValues) {
                    val name = enumValue.name
                    // builder.index is advanced before use, so each constant fills the slot after
                    // the previous one.
                    val index = builder.index + 1
                    builder.index = index
                    val names = builder.names
                    names[index] = name
                    builder.isOptional[index] = false
                    builder.annotations[index] = null
                    // Once the last slot is filled, every name is mapped to its position;
                    // constants X, Y and Z give X to 0, Y to 1 and Z to 2.
                    if (index == builder.elementCount - 1) {

                        val hashMap = java.util.HashMap<String, Int>();
                        val length = names.size;
                        var i = 0
                        while (i < length) {
                            // names[i] is read before i++ takes effect, so each name gets its own
                            // index.
                            hashMap.put(names[i], i++);
                        }

                        builder.indices = hashMap;
                    }
                }
            } else {
                enumSerialDescriptor = descriptor
            }
        } else {
            val serialName = this.owner as String;
            val enumSerializer = this.argument as EnumSerializer;
            enumSerialDescriptor = buildSerialDescriptor(
                serialName,
                SerialKind.ENUM,
                arrayOf(),
                ApplicationScope(0, enumSerializer)
            )
        }
        return enumSerialDescriptor;
    }
}
