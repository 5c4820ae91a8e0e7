package processing

import app.ocr.OcrConfig
import app.ocr.PagesInput
import app.ocr.UrisInput
import app.ocr2.OcrContext
import app.ocr2.OcrOptions
import blob.AssetRepository
import composer.ComposeStrategy
import composer.Composer
import composer.DocumentStoreHelper
import composer.StoreStrategy
import composer.StoreStrategyWithLanguage
import io.gallero.sap.SapManager
import io.gallero.sdk.entity.Document

/**
 * The OCR composer: writes a searchable PDF of a document pending OCR with the default OCR
 * engine and the installed languages (ocr.di.OcrProcessor, which falls back to the simple
 * composer when OCR can't run).
 */
class OcrProcessor(
    private val blobManager: AssetRepository,
    private val pdfGenerator: OcrContext,
    private val simpleComposer: DocumentStoreHelper,
    private val sapManager: SapManager,
    private val ocrSettings: OcrOptions
) : Composer {
    override fun compose(document: Document, strategy: ComposeStrategy) {
        val engineMode = OcrConfig().engineMode
        val input = when (strategy) {
            is StoreStrategy -> PagesInput(strategy.pages, engineMode, strategy.pdfConfig, strategy.outputFile)
            is StoreStrategyWithLanguage ->
                UrisInput(strategy.uris, strategy.encrypted, engineMode, strategy.pdfConfig, strategy.outputFile)
        }
        ocr.di.OcrProcessor(
            sapManager, pdfGenerator, blobManager.installedLanguages(), pdfGenerator.documentStore,
            simpleComposer, ocrSettings, document, input
        ).process()
    }
}
