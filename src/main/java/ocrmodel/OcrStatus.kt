package ocrmodel

/** Where a document stands in the OCR queue: not queued, waiting (now, forced, or until the device charges), or done. */
enum class OcrStatus {
    NOT_SCHEDULED,
    PENDING,
    PENDING_FORCED,
    PENDING_ON_CHARGER,
    DONE
}
