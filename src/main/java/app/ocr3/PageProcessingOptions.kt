package app.ocr3

/**
 * The filter a page is shown with; [value] is what the pages table stores for it.
 */
enum class PageProcessingOptions(@JvmField val value: Int) {
    NO_FILTER(0),
    GALLERO_BINARIZATION(1),
    GALLERO_BINARIZATION_ANTIALIASED(2),
    GRAYSCALE(3),
    COLOR_DOCUMENT(4);

    companion object {
        /** The filter new pages get while no filter has been chosen in the settings. */
        @JvmField
        val DEFAULT = NO_FILTER

        /** Reads a stored [value] back; an unknown value throws NoSuchElementException. */
        @JvmStatic
        fun fromValue(value: Int): PageProcessingOptions = entries.first { it.value == value }
    }
}
