package io.gallero.genericdocument.entity

/** Builds the `normalized field name to FieldProperties` entries of the display tables. */
object FieldPropertyFactory {

    fun create(title: String, visibility: FieldVisibility, key: String): Pair<String, FieldProperties> =
        key to FieldProperties(title, visibility)

    /** A field shown whenever the document is. */
    fun create(title: String, key: String): Pair<String, FieldProperties> =
        create(title, FieldVisibility.AlwaysVisible, key)
}

/** The `document type to DocumentProperties` entry of the display tables, titled [name]. */
fun documentWithProperties(name: String, type: String): Pair<String, DocumentProperties> =
    type to DocumentProperties(name)
