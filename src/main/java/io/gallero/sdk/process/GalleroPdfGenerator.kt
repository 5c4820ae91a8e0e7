/*
 * Turns document sessions, legacy page arrays or image URIs into PDF files, either as plain images
 * or with an OCR text layer. Plain paths describe the output with a Document, check the
 * PDFCreation feature through sapManager, and hand a store strategy to simpleComposer.compose. OCR
 * paths first check the OCR module and license, then build an OcrProcessor around a fresh pending
 * Document and a UrisInput or PagesInput, and read the result of process(). URI inputs are split
 * by scheme: content URIs are resolved to local files, which are deleted once processing finishes
 * or throws, and all other URIs are resolved to paths and parsed back. Overloads without an output
 * file write either to the session's pdfUri or to a file from
 * documentStoreStrategy.createDocumentFile.
 */
package io.gallero.sdk.process

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import app.document2.DocumentSession
import app.ocr.EngineMode
import app.ocr.OcrConfig
import app.ocr.PagesInput
import app.ocr.UrisInput
import app.ocr2.OcrContext
import app.ocr2.OcrOptions
import documentstore.DocumentStore
import fileio.FileIoProcessor
import blob.AssetRepository
import license.Feature
import ocr.di.OcrProcessor
import composer.DocumentStoreHelper
import composer.StoreStrategy
import composer.StoreStrategyWithLanguage
import ocrmodel.Language
import ocrmodel.OcrStatus
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sap.SapManager
import io.gallero.sdk.entity.Document
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.util.FileChooserUtils
import java.io.File
import java.util.UUID
import io.gallero.sdk.ocr.model.Page as OcrPage

/**
 * context and fileIOProcessor are used only to resolve URIs through FileChooserUtils.getPath, and
 * blobManager only to list installed OCR languages; the other dependencies are passed on to
 * compose or OcrProcessor.
 */
internal class GalleroPdfGenerator(
        private val context: Context,
        private val fileIOProcessor: FileIoProcessor,
        private val ocrGenerator: OcrContext,
        private val documentStoreStrategy: DocumentStore,
        private val blobManager: AssetRepository,
        private val simpleComposer: DocumentStoreHelper,
        private val ocrSettings: OcrOptions,
        private val sapManager: SapManager) : PdfGenerator {
    /**
     * The descriptor reuses the session document's uuid as its id and uuid + ".pdf" as its name.
     * It returns false only when PDFCreation is not validated, because exceptions from compose are
     * not caught here.
     */
    override fun generateFromDocument(sourceDocument: DocumentSession,
                                      outputFile: File, pdfConfig: PdfConfiguration): Boolean {
        val legacyDocument = Document().apply {
            id = sourceDocument.document.uuid
            name = sourceDocument.document.uuid + ".pdf"
            pagesCount = sourceDocument.currentPages().size
        }
        return generate(sourceDocument, outputFile, legacyDocument, pdfConfig)
    }

    /**
     * The target is the session's own pdfUri, and androidx toFile throws IllegalArgumentException
     * unless that URI has the "file" scheme.
     */
    override fun generateFromDocument(sourceDocument: DocumentSession, pdfConfig: PdfConfiguration): Boolean {
        val legacyDocument = Document().apply {
            id = sourceDocument.document.uuid
            name = sourceDocument.document.uuid + ".pdf"
            pagesCount = sourceDocument.currentPages().size
        }
        return generate(sourceDocument, sourceDocument.pdfUri.toFile(), legacyDocument, pdfConfig)
    }

    /**
     * pagesCount counts every URI passed in, including any that getPath later fails to resolve.
     * For example, with 3 URIs of which 1 resolves to null, pagesCount is 3 but only 2 images
     * reach compose.
     */
    override fun generateFromUris(imageFileUris: Array<Uri>,
                                  outputFile: File,
                                  sourceFilesEncrypted: Boolean,
                                  pdfConfig: PdfConfiguration): Boolean {
        val createLegacyDocument = Document().apply {
            id = UUID.randomUUID().toString()
            name = this.id + ".pdf"
            pagesCount = imageFileUris.size
        }

        return generate(imageFileUris, outputFile, createLegacyDocument, sourceFilesEncrypted, pdfConfig)
    }

    /**
     * Same random-UUID descriptor as the URI path, but the pages go to compose unchanged through
     * StoreStrategy.
     */
    override fun generateFromPages(pages: Array<Page>,
                                   outputFile: File, pdfConfig: PdfConfiguration): Boolean =
            generate(pages, outputFile, Document().apply {
                id = UUID.randomUUID()
                        .toString()
                name = this.id + ".pdf"
                pagesCount = pages.size
            }, pdfConfig)

    /**
     * The output file is created by the document store before generation, and null is returned
     * when the PDFCreation check fails; exceptions from compose reach the caller.
     */
    override fun generateFromPages(pages: Array<Page>, pdfConfig: PdfConfiguration): File? = Document().apply {
        id = UUID.randomUUID().toString()
        name = this.id + ".pdf"
        pagesCount = pages.size
    }.let { legacyDocument ->
        documentStoreStrategy.createDocumentFile(docId = legacyDocument.id, name = legacyDocument.name)
                .let { outputFile ->
                    if (generate(pages, outputFile, legacyDocument, pdfConfig)) outputFile else null
                }
    }

    /**
     * Unlike the page variant, any Throwable during resolution or composing is caught inside
     * generate, so every failure comes back as null.
     */
    override fun generateFromUris(imageFileUris: Array<Uri>, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration): File? {
        val createLegacyDocument = Document().apply {
            id = UUID.randomUUID().toString()
            name = this.id + ".pdf"
            pagesCount = imageFileUris.size
        }

        return documentStoreStrategy.createDocumentFile(docId = createLegacyDocument.id, name = createLegacyDocument.name).let { outputFile ->
            if (generate(imageFileUris, outputFile, createLegacyDocument, sourceFilesEncrypted, pdfConfig)) outputFile else null
        }
    }


    /**
     * The license and language checks run before any OCR work and throw, IllegalStateException or
     * LanguageNotFoundException, instead of returning false. Success means process() produced a
     * non-null document.
     */
    override fun generateWithOcrFromDocument(document: DocumentSession,
                                             outputFile: File,
                                             pdfConfig: PdfConfiguration,
                                             ocrConfig: OcrConfig): Boolean {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)

        return OcrProcessor(sapManager,
                ocrGenerator,
                ocrConfig.languages,
                documentStoreStrategy,
                simpleComposer,
                ocrSettings,
                getPendingDocument(),
                UrisInput(document.currentPages().map { it.uri }, false, ocrConfig.engineMode, pdfConfig, outputFile))
                .process().document != null
    }

    /**
     * Same as the previous overload, but the PDF goes to the session's pdfUri, which must be a
     * file URI.
     */
    override fun generateWithOcrFromDocument(
            document: DocumentSession,
            pdfConfig: PdfConfiguration,
            ocrConfig: OcrConfig): Boolean {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)

        return OcrProcessor(sapManager,
                ocrGenerator,
                ocrConfig.languages,
                documentStoreStrategy,
                simpleComposer,
                ocrSettings,
                getPendingDocument(),
                UrisInput(document.currentPages().map { it.uri }, false, ocrConfig.engineMode, pdfConfig, document.pdfUri.toFile()))
                .process().document != null
    }

    /**
     * Legacy pages go in as PagesInput, so no URI resolution or temporary-file cleanup is needed.
     */
    override fun generateWithOcrFromPages(pages: List<Page>,
                                          outputFile: File,
                                          pdfConfig: PdfConfiguration,
                                          ocrConfig: OcrConfig): Boolean {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)

        return OcrProcessor(sapManager,
                ocrGenerator,
                ocrConfig.languages,
                documentStoreStrategy,
                simpleComposer,
                ocrSettings,
                getPendingDocument(),
                PagesInput(pages,
                        ocrConfig.engineMode,
                        pdfConfig, outputFile)).process().document != null
    }

    /**
     * No output file is passed to PagesInput; the returned value is process().pdfFile as is, so
     * null means no PDF was produced.
     */
    override fun generateWithOcrFromPages(
            pages: List<Page>,
            pdfConfig: PdfConfiguration,
            ocrConfig: OcrConfig): File? {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)

        return OcrProcessor(sapManager,
                ocrGenerator,
                ocrConfig.languages,
                documentStoreStrategy,
                simpleComposer,
                ocrSettings,
                getPendingDocument(),
                PagesInput(pages, ocrConfig.engineMode, pdfConfig)).process().pdfFile
    }

    /**
     * The encrypted flag sent to UrisInput is inputImageUris.isEmpty() && sourceFilesEncrypted.
     * For example, if two content URIs resolve, the flag is false even when sourceFilesEncrypted
     * is true; if none resolve, it equals sourceFilesEncrypted. Checks made before the try still
     * throw to the caller.
     */
    override fun generateWithOcrFromUris(imageFileUris: List<Uri>, outputFile: File, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): File? {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)
        // Declared outside the try so that the catch block can delete whatever was resolved; if
        // the exception happens during resolution itself, this is still empty and nothing is
        // deleted.
        var inputImageUris: List<File> = emptyList()

        try {
            inputImageUris = imageFileUris.filter { it.scheme.orEmpty().startsWith("content") }.mapNotNull {
                FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { File(it) }
            }.toList()

            // Resolved content files come first and the other URIs after them, so input order can
            // change: [file A, content B] is processed as [B, A].
            val processor = OcrProcessor(sapManager, ocrGenerator,
                    ocrConfig.languages,
                    documentStoreStrategy,
                    simpleComposer, ocrSettings,
                    getPendingDocument(), UrisInput(inputImageUris.map { Uri.fromFile(it) } + imageFileUris.filter { !it.scheme.orEmpty().startsWith("content") }.mapNotNull { FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { Uri.parse(it) } }.toList(), (inputImageUris.isEmpty() && sourceFilesEncrypted), ocrConfig.engineMode, pdfConfig, outputFile))

            // Temporary files are deleted only after process() returns, because the processor
            // reads them through the file URIs built above.
            val result = processor.process().pdfFile
            inputImageUris.forEach { it.delete() }
            return result
        } catch (e: Throwable) {
            inputImageUris.forEach { it.delete() }
            return null
        }
    }

    /**
     * Same flow as the overload above, but with no output file passed to UrisInput; the PDF
     * location comes from process().pdfFile.
     */
    override fun generateWithOcrFromUris(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): File? {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)
        var inputImageUris: List<File> = emptyList()

        try {
            inputImageUris = imageFileUris.filter { it.scheme.orEmpty().startsWith("content") }.mapNotNull {
                FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { File(it) }
            }.toList()

            val processor = OcrProcessor(sapManager, ocrGenerator,
                    ocrConfig.languages,
                    documentStoreStrategy,
                    simpleComposer, ocrSettings,
                    getPendingDocument(), UrisInput(inputImageUris.map { Uri.fromFile(it) } + imageFileUris.filter { !it.scheme.orEmpty().startsWith("content") }.mapNotNull { FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { Uri.parse(it) } }.toList(), (inputImageUris.isEmpty() && sourceFilesEncrypted), ocrConfig.engineMode, pdfConfig))
            val result = processor.process().pdfFile
            inputImageUris.forEach { it.delete() }
            return result
        } catch (e: Throwable) {
            inputImageUris.forEach { it.delete() }
            return null
        }
    }

    /**
     * OCR text is supplied as sourceOcrPages, so an empty language set is passed,
     * checkMissingLangs is skipped and engineMode is left to UrisInput's default.
     */
    override fun generateWithOcrPagesFromDocument(document: DocumentSession,
                                                  outputFile: File,
                                                  pdfConfig: PdfConfiguration,
                                                  sourceOcrPages: List<OcrPage>): Boolean {
        checkOcrFeaturePackage()

        return OcrProcessor(sapManager,
                ocrGenerator,
                emptySet<Language>(),
                documentStoreStrategy,
                simpleComposer,
                ocrSettings,
                getPendingDocument(),
                UrisInput(document.currentPages().map { it.uri }, false, pdfConfig = pdfConfig, outputFile = outputFile, sourceOcrPages = sourceOcrPages)
        ).process().document != null
    }

    /**
     * Writes to the session's pdfUri, which toFile accepts only with the "file" scheme.
     */
    override fun generateWithOcrPagesFromDocument(
            document: DocumentSession,
            pdfConfig: PdfConfiguration,
            sourceOcrPages: List<OcrPage>): Boolean {
        checkOcrFeaturePackage()

        return OcrProcessor(sapManager,
                ocrGenerator,
                emptySet<Language>(),
                documentStoreStrategy,
                simpleComposer,
                ocrSettings,
                getPendingDocument(),
                UrisInput(document.currentPages().map { it.uri }, false, pdfConfig = pdfConfig, outputFile = document.pdfUri.toFile(), sourceOcrPages = sourceOcrPages)
        ).process().document != null
    }

    /**
     * Page-based form of the supplied-OCR path; success is a non-null document from process().
     */
    override fun generateWithOcrPagesFromPages(pages: List<Page>,
                                               outputFile: File,
                                               pdfConfig: PdfConfiguration,
                                               sourceOcrPages: List<OcrPage>): Boolean {
        checkOcrFeaturePackage()

        return OcrProcessor(sapManager,
                ocrGenerator,
                emptySet<Language>(),
                documentStoreStrategy,
                simpleComposer,
                ocrSettings,
                getPendingDocument(),
                PagesInput(pages, pdfConfig = pdfConfig, outputFile = outputFile, sourceOcrPages = sourceOcrPages)).process().document != null
    }

    /**
     * Returns process().pdfFile directly; no output file is given, so the destination comes from
     * the processor.
     */
    override fun generateWithOcrPagesFromPages(
            pages: List<Page>,
            pdfConfig: PdfConfiguration,
            sourceOcrPages: List<OcrPage>): File? {
        checkOcrFeaturePackage()

        return OcrProcessor(sapManager,
                ocrGenerator,
                emptySet<Language>(),
                documentStoreStrategy,
                simpleComposer,
                ocrSettings,
                getPendingDocument(),
                PagesInput(pages, pdfConfig = pdfConfig, sourceOcrPages = sourceOcrPages)).process().pdfFile
    }
    /**
     * Unlike generateWithOcrFromUris, sourceFilesEncrypted is passed unchanged even when some
     * content URIs were resolved to local files. Only the module and license check runs, because
     * the languages come with sourceOcrPages.
     */
    override fun generateWithOcrPagesFromUris(imageFileUris: List<Uri>, outputFile: File, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration, sourceOcrPages: List<OcrPage>): File? {
        checkOcrFeaturePackage()
        var inputImageUris: List<File> = emptyList()

        try {
            inputImageUris = imageFileUris.filter { it.scheme.orEmpty().startsWith("content") }.mapNotNull {
                FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { File(it) }
            }.toList()

            val processor = OcrProcessor(sapManager, ocrGenerator,
                    emptySet<Language>(),
                    documentStoreStrategy,
                    simpleComposer, ocrSettings,
                    getPendingDocument(), UrisInput(inputImageUris.map { Uri.fromFile(it) } + imageFileUris.filter { !it.scheme.orEmpty().startsWith("content") }.mapNotNull {
                FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { Uri.parse(it) }
            }.toList(), sourceFilesEncrypted, pdfConfig = pdfConfig, outputFile = outputFile, sourceOcrPages = sourceOcrPages))

            val result = processor.process().pdfFile
            inputImageUris.forEach { it.delete() }
            return result
        } catch (e: Throwable) {
            inputImageUris.forEach { it.delete() }
            return null
        }
    }

    /**
     * Same as the overload above without an output file: resolved content files are deleted on
     * success or failure, and null is returned when anything throws.
     */
    override fun generateWithOcrPagesFromUris(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration, sourceOcrPages: List<OcrPage>): File? {
        checkOcrFeaturePackage()
        var inputImageUris: List<File> = emptyList()

        try {
            inputImageUris = imageFileUris.filter { it.scheme.orEmpty().startsWith("content") }.mapNotNull {
                FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { File(it) }
            }.toList()

            val processor = OcrProcessor(sapManager, ocrGenerator,
                    emptySet<Language>(),
                    documentStoreStrategy,
                    simpleComposer, ocrSettings,
                    getPendingDocument(), UrisInput(inputImageUris.map { Uri.fromFile(it) } + imageFileUris.filter { !it.scheme.orEmpty().startsWith("content") }.mapNotNull {
                FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { Uri.parse(it) }
            }.toList(), sourceFilesEncrypted, pdfConfig = pdfConfig, sourceOcrPages = sourceOcrPages))
            val result = processor.process().pdfFile
            inputImageUris.forEach { it.delete() }
            return result
        } catch (e: Throwable) {
            inputImageUris.forEach { it.delete() }
            return null
        }
    }


    /**
     * Returns true whenever compose returns without throwing, since its result is not used;
     * exceptions from compose or from currentPages reach the caller.
     */
    private fun generate(sourceDocument: DocumentSession,
                         outputFile: File, statelessDocument: Document, pdfConfiguration: PdfConfiguration): Boolean =
            if (sapManager.validateFeature(Feature.PDFCreation)) {
                simpleComposer.compose(statelessDocument,
                        StoreStrategyWithLanguage(
                                sourceDocument.currentPages().map { it.uri }, false, pdfConfiguration, outputFile))
                true
            } else
                false

    /**
     * Unlike the session and page overloads, this one catches every Throwable, including errors
     * during URI resolution, and reports it as false.
     */
    private fun generate(
            imageFileUris: Array<Uri>,
            outputFile: File, statelessDocument: Document, sourceFilesEncrypted: Boolean, pdfConfiguration: PdfConfiguration): Boolean =
            if (sapManager.validateFeature(Feature.PDFCreation)) {
                var inputImageUris: List<File> = emptyList()
                try {
                    // Content URIs are resolved through getPath into File objects so that they can
                    // be deleted after composing; URIs that resolve to null are dropped.
                    inputImageUris = imageFileUris.filter { it.scheme.orEmpty().startsWith("content") }.mapNotNull {
                        FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { File(it) }
                    }.toList()
                    // Resolved content files are listed before the other URIs, and the encrypted
                    // flag is true only when no content URI was resolved and sourceFilesEncrypted
                    // is set.
                    simpleComposer.compose(statelessDocument, StoreStrategyWithLanguage(inputImageUris.map { Uri.fromFile(it) } + imageFileUris.filter { !it.scheme.orEmpty().startsWith("content") }.mapNotNull { FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { Uri.parse(it) } }.toList(), (inputImageUris.isEmpty() && sourceFilesEncrypted), pdfConfiguration, outputFile))
                    // Cleanup runs on both branches; the catch repeats it because compose may
                    // throw after the files exist.
                    inputImageUris.forEach { it.delete() }
                    true
                } catch (e: Throwable) {
                    inputImageUris.forEach { it.delete() }
                    false
                }
            } else
                false

    /**
     * The simplest path: the legacy pages are composed directly with no URI resolution, and
     * compose exceptions propagate.
     */
    private fun generate(pages: Array<Page>,
                         outputFile: File, statelessDocument: Document, pdfConfiguration: PdfConfiguration): Boolean =
            if (sapManager.validateFeature(Feature.PDFCreation)) {
                simpleComposer.compose(statelessDocument, StoreStrategy(pages.toList(), pdfConfiguration, outputFile))
                true
            } else
                false

    /**
     * Both conditions must hold: the module class must load and sapManager must report the OCR
     * feature. Otherwise error() throws IllegalStateException, which every OCR entry point lets
     * reach its caller.
     */
    private fun checkOcrFeaturePackage() {
        // The OCR module is only present when its class can be loaded
        val isModuleDefined = try {
            Class.forName("io.gallero.sdk.P2Module")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        if (!isModuleDefined || !sapManager.isFeatureAvailable(Feature.OCR)) {
            error("OCR feature is not available. Please check your license. and make sure that you use feature package >=2 .")
        }
    }

    private fun checkMissingLangs(ocrConfig: OcrConfig) {
        // GALLERO_OCR skips the check against installed language blobs.
        if (ocrConfig.engineMode === EngineMode.GALLERO_OCR) return
        // The result is the set difference of requested minus installed languages. For example,
        // requesting {A, B} with {B, C} installed leaves {A}, so the exception message starts with
        // "[A]".
        val notFoundLanguages = ocrConfig.languages - getInstalledLanguages()
        if (notFoundLanguages.isNotEmpty()) {
            throw LanguageNotFoundException(notFoundLanguages.toString() + " Provided set of languages was not presented on device")
        }
    }

    /**
     * Queried on every language check, so languages installed between calls are picked up.
     */
    private fun getInstalledLanguages(): Set<Language> = blobManager.installedLanguages()
    /**
     * Each call creates a new random id with status PENDING, so separate OCR runs never share a
     * Document; pagesCount is not set here.
     */
    private fun getPendingDocument(): Document = Document().apply {
        id = UUID.randomUUID().toString()
        name = this.id + ".pdf"
        ocrStatus = OcrStatus.PENDING
    }

    companion object {
        private const val CACHE_DIR = "galleroPdfRenderer"
    }
}
