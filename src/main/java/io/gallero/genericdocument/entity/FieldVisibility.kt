package io.gallero.genericdocument.entity

/** When a field of a recognised document is shown: always, never, or only when it has a value. */
enum class FieldVisibility {
    AlwaysVisible,
    Hidden,
    VisibleIfNotEmpty
}
