package documentmodel

import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.genericdocument.entity.Field

/** Typed view of an image field of a GenericDocument (photo, signature, barcode crop). */
class ImageFieldValue(val field: Field) {

    val image: ImageRef? get() = this.field.image
}
