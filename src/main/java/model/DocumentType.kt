package model

/** Kind of a stored document; documents of no known kind are UNKNOWN. */
enum class DocumentType {
    UNKNOWN
}
