/*
 * Picks the Composer for a Document. A name ending in .jpg or .jpeg sends it down the JPEG path, a
 * pending OCR status selects the OCR composer, and everything else takes the store-helper path. On
 * the JPEG and store-helper paths, a document whose size is above zero gets a fresh PageComposer
 * instead of the injected composer.
 */
package io.gallero.sdk.process.compose

import compose.PageComposer
import composer.Composer
import composer.ComposerFactory
import compose.DocumentComposer
import composer.DocumentStoreHelper
import ocrmodel.OcrStatus
import processing.OcrProcessor as OcrComposer
import io.gallero.sdk.entity.Document
import io.gallero.sdk.util.device.DeviceUtils
import java.util.Locale

class P2ComposerFactory(
    private val deviceUtils: DeviceUtils,
    private val ocrComposer: OcrComposer,
    private val simpleComposer: DocumentStoreHelper,
    private val jpegComposer: DocumentComposer
) : ComposerFactory {

    override fun composerForDocument(document: Document): Composer =
        when {
            // The JPEG test runs first, so a JPEG-named document with status PENDING still skips
            // the OCR composer.
            isJpeg(document) ->
                buildJpegOrDummyComposer(document)
            needsOcrComposer(document.ocrStatus) ->
                ocrComposer
            else ->
                buildSimpleOrDummyComposer(document)
        }

    /**
     * Returns a dummy composer if the document size is greater than 0, otherwise the jpegComposer.
     */
    private fun buildJpegOrDummyComposer(document: Document): Composer =
        if (document.size > 0) PageComposer() else jpegComposer

    /**
     * Returns a dummy composer if the document size is greater than 0, otherwise the simpleComposer.
     */
    private fun buildSimpleOrDummyComposer(document: Document): Composer =
        if (document.size > 0) PageComposer() else simpleComposer

    /**
     * Lowercasing with the root locale makes "Scan.JPG" match, while "scan.jpg.bak" does not.
     */
    private fun isJpeg(document: Document): Boolean =
        document.name.lowercase(Locale.ROOT).run { endsWith(".jpg") || endsWith(".jpeg") }

    /**
     * Because of short-circuiting, the charger state is read only for PENDING_ON_CHARGER. When the
     * device is unplugged, that status falls through to the store-helper path.
     */
    private fun needsOcrComposer(ocrStatus: OcrStatus) =
        ocrStatus in setOf(
            OcrStatus.PENDING_FORCED, OcrStatus.PENDING
        ) || (
                ocrStatus == OcrStatus.PENDING_ON_CHARGER && deviceUtils.isDeviceOnCharger()
                )
}
