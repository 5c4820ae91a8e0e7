package lookup

import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument

// Lookups of fields and child documents by type name, used by the typed document views. Each
// lookup has an extension form and a plain form (`findFieldByType(document, name)`).

/** The first field named [typeName]; failing that, the first whose common type has that name. */
fun GenericDocument.findFieldByType(typeName: String): Field? =
    fields.find { it.type.name == typeName } ?: fields.find { it.type.commonType?.name == typeName }

fun GenericDocument.findFieldsByType(typeName: String): List<Field> =
    fields.filter { it.type.name == typeName }

fun GenericDocument.findChildByType(typeName: String): GenericDocument? =
    children.find { it.type.name == typeName }

fun GenericDocument.findChildrenByType(typeName: String): List<GenericDocument> =
    children.filter { it.type.name == typeName }

@JvmName("findFieldByTypeIn")
fun findFieldByType(document: GenericDocument, typeName: String): Field? = document.findFieldByType(typeName)

@JvmName("findFieldsByTypeIn")
fun findFieldsByType(document: GenericDocument, typeName: String): List<Field> = document.findFieldsByType(typeName)

@JvmName("findChildByTypeIn")
fun findChildByType(document: GenericDocument, typeName: String): GenericDocument? = document.findChildByType(typeName)

@JvmName("findChildrenByTypeIn")
fun findChildrenByType(document: GenericDocument, typeName: String): List<GenericDocument> =
    document.findChildrenByType(typeName)

/** The view of a required field: throws NullPointerException when the lookup found none. */
fun fieldPair(checked: Field?, field: Field?): FieldValue {
    if (checked == null || field == null) throw NullPointerException("required field missing")
    return FieldValue(field)
}

@JvmName("fieldPairWith")
fun Field?.fieldPair(field: Field?): FieldValue = fieldPair(this, field)

/** The same required-field view, for callers that name it as a factory. */
object FieldValueFactory {
    fun create(checked: Field?, field: Field?): FieldValue = fieldPair(checked, field)
}
