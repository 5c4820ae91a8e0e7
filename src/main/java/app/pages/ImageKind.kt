package app.pages

/**
 * The images kept for a page; the order is the one the storage classes switch on.
 */
enum class ImageKind {
    ORIGINAL,
    DOCUMENT,
    UNFILTERED_DOCUMENT
}
