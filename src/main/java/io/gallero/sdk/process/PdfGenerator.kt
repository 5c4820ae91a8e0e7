/*
 * Declares how images become PDF files, from three kinds of input: arrays or lists of image URIs,
 * a DocumentSession, and arrays or lists of the imported persistence Page type. Each input comes
 * in three modes: plain generation, OCR driven by an OcrConfig, and OCR results passed in as a
 * list of the OCR model's Page type. Each mode has a pair of overloads, one without an output file
 * and one taking outputFile. With the defaults, callers need to pass only the input: sources are
 * not encrypted, PdfConfiguration.default() is used, a new OcrConfig is built and the OCR page
 * list is empty.
 */
package io.gallero.sdk.process

import android.net.Uri
import app.document2.DocumentSession
import app.ocr.OcrConfig
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.persistence.page.legacy.Page
import java.io.File
import java.io.IOException
import annotations.LegacyApi

interface PdfGenerator {

    fun generateFromUris(
        imageFileUris: Array<Uri>,
        sourceFilesEncrypted: Boolean = false,
        pdfConfig: PdfConfiguration = PdfConfiguration.default()
    ): File?

    fun generateFromUris(
        imageFileUris: Array<Uri>,
        outputFile: File,
        sourceFilesEncrypted: Boolean = false,
        pdfConfig: PdfConfiguration = PdfConfiguration.default()
    ): Boolean

    /**
     * The OCR URI variants take a List, not the Array used by the plain ones, and both overloads
     * return File?, even the one given outputFile.
     */
    fun generateWithOcrFromUris(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean = false,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        ocrConfig: OcrConfig = OcrConfig()
    ): File?

    fun generateWithOcrFromUris(
        imageFileUris: List<Uri>,
        outputFile: File,
        sourceFilesEncrypted: Boolean = false,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        ocrConfig: OcrConfig = OcrConfig()
    ): File?

    fun generateWithOcrPagesFromUris(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean = false,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
    ): File?

    fun generateWithOcrPagesFromUris(
        imageFileUris: List<Uri>,
        outputFile: File,
        sourceFilesEncrypted: Boolean = false,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
    ): File?

    @Throws(IOException::class)
    fun generateFromDocument(
        document: DocumentSession,
        pdfConfig: PdfConfiguration = PdfConfiguration.default()
    ): Boolean

    /**
     * Document variants return Boolean in both overloads, unlike the URI and page families, and
     * they declare IOException for Java callers.
     */
    @Throws(IOException::class)
    fun generateFromDocument(
        document: DocumentSession,
        outputFile: File,
        pdfConfig: PdfConfiguration = PdfConfiguration.default()
    ): Boolean

    /**
     * Kotlin evaluates default expressions on each call, so every call that omits ocrConfig gets
     * its own new OcrConfig.
     */
    @Throws(IOException::class)
    fun generateWithOcrFromDocument(
        document: DocumentSession,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        ocrConfig: OcrConfig = OcrConfig()
    ): Boolean

    @Throws(IOException::class)
    fun generateWithOcrFromDocument(
        document: DocumentSession,
        outputFile: File,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        ocrConfig: OcrConfig = OcrConfig()
    ): Boolean

    /**
     * sourceOcrPages is the OCR model's Page type, written fully qualified because the imported
     * name Page already refers to the persistence type.
     */
    @Throws(IOException::class)
    fun generateWithOcrPagesFromDocument(
        document: DocumentSession,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
    ): Boolean

    @Throws(IOException::class)
    fun generateWithOcrPagesFromDocument(
        document: DocumentSession,
        outputFile: File,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
    ): Boolean

    @LegacyApi
    @Throws(IOException::class)
    fun generateFromPages(
        pages: Array<Page>,
        pdfConfig: PdfConfiguration = PdfConfiguration.default()
    ): File?

    @LegacyApi
    @Throws(IOException::class)
    fun generateFromPages(
        pages: Array<Page>,
        outputFile: File,
        pdfConfig: PdfConfiguration = PdfConfiguration.default()
    ): Boolean

    @LegacyApi
    @Throws(IOException::class)
    fun generateWithOcrFromPages(
        pages: List<Page>,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        ocrConfig: OcrConfig = OcrConfig()
    ): File?

    @LegacyApi
    @Throws(IOException::class)
    fun generateWithOcrFromPages(
        pages: List<Page>,
        outputFile: File,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        ocrConfig: OcrConfig = OcrConfig()
    ): Boolean

    /**
     * The signature puts no link between the lengths or order of the legacy pages and the OCR
     * pages that come with them.
     */
    @LegacyApi
    @Throws(IOException::class)
    fun generateWithOcrPagesFromPages(
        pages: List<Page>,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
    ): File?

    @LegacyApi
    @Throws(IOException::class)
    fun generateWithOcrPagesFromPages(
        pages: List<Page>,
        outputFile: File,
        pdfConfig: PdfConfiguration = PdfConfiguration.default(),
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
    ): Boolean
}
