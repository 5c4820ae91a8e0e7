/*
 * Runs OCR on imported image files one at a time and emits one page wrapper per image into a flow
 * collector. For each image it reads only the bitmap bounds to record its size. Unless the engine
 * runs in GALLERO_OCR mode, it checks that the configured languages are installed. It then
 * resolves the image URI through FileChooserUtils and calls recognize. The session's shared
 * cancellation flag is checked before decoding, before recognition and before emitting, so a
 * cancelled session ends the loop without emitting further wrappers.
 */
package app.document.export

import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.util.FileChooserUtils
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ImageUriImporter(
    private val uris: List<ImportedImage>,
    private val scanSession: ScanSession
) {
    suspend fun run(collector: FlowCollector<OcrResultPageWrapper>) {
        for (image in uris) {
            if (scanSession.cancelled.get()) return
            val opt = BitmapFactory.Options()
            val path = image.file.absolutePath
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // allocated; a file that cannot be decoded leaves them non-positive, which yields a
            // null size.
            opt.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, opt)
            val imageSize =
                if (opt.outWidth <= 0 || opt.outHeight <= 0) null
                else ImageSize(opt.outWidth, opt.outHeight)
            val cancelled = scanSession.cancelled
            if (cancelled.get()) return
            val imageUris = listOf(Uri.fromFile(image.file))
            val ocr = scanSession.ocrEngine
            val config = ocr.config
            if (config.engineMode != EngineMode.GALLERO_OCR) {
                // Set difference of configured and installed languages: configuring eng and deu
                // with only eng installed leaves deu, so the whole run throws before any
                // recognition.
                val diff = config.languages - ocr.languageProvider.installedLanguages()
                if (diff.isNotEmpty()) {
                    throw LanguageNotFoundException("$diff Provided set of languages was not presented on device")
                }
            }
            // Files resolved from content URIs are deleted once recognition is done
            var tempFiles: List<File> = emptyList()
            val result: OcrResult = try {
                val files = imageUris
                    .filter { it.scheme.startsWith("content") }
                    .mapNotNull { uri ->
                        FileChooserUtils.getPath(ocr.context, uri, ocr.fileStore)?.let { File(it) }
                    }
                tempFiles = files
                val otherUris = imageUris
                    .filter { !it.scheme.startsWith("content") }
                    .mapNotNull { uri ->
                        FileChooserUtils.getPath(ocr.context, uri, ocr.fileStore)?.let { Uri.parse(it) }
                    }
                val allUris = files.map { Uri.fromFile(it) } + otherUris
                ocr.recognize(OcrRequest(allUris, false), config.languages).second.toOcrResult()
            } catch (e: Throwable) {
                // Cancellation is rethrown so coroutine cancellation still propagates instead of
                // turning into an empty result.
                if (e is CancellationException) throw e
                // Any other failure during resolution or recognition gives a result with no pages.
                OcrResult(null, null, emptyList())
            } finally {
                tempFiles.forEach { it.delete() }
            }
            if (cancelled.get()) return
            // Only the first recognized page of each image is emitted; an image with no pages gives a
            // null page, which the collector reports as an OCR error.
            collector.emit(OcrResultPageWrapper(result.pages.firstOrNull(), imageSize))
        }
    }
}
