package documentmodel

import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.FieldValidationStatus
import io.gallero.sdk.genericdocument.entity.OcrResult

/** Typed view of one text field of a GenericDocument: its recognised value and validation. */
class FieldValue(val field: Field) {

    val value: OcrResult? get() = this.field.value

    val text: String? get() = this.field.value?.text

    val validationStatus: FieldValidationStatus get() = this.field.validationStatus
}
