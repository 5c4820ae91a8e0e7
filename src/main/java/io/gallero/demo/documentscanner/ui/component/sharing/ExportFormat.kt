package io.gallero.demo.documentscanner.ui.component.sharing

/** The formats the sharing dialog offers: a PDF, a TIFF, the pages as JPG images, the OCR text. */
enum class ExportFormat { PDF, TIFF, JPG, OCR_TEXT }
