package app.ocr

/**
 * The OCR engine to run: Tesseract with installed language data, or the SDK's own OCR.
 */
enum class EngineMode {
    TESSERACT,
    GALLERO_OCR
}
