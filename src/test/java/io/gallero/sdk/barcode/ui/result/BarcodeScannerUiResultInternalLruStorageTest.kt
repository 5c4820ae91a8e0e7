package io.gallero.sdk.barcode.ui.result

import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiItemInternal
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeScannerUiResultInternalLruStorageTest {

    private fun result(rawBytes: Int) = BarcodeScannerUiResultInternal(listOf(BarcodeScannerUiItemInternal(
        BarcodeItem("text", BarcodeFormat.QR_CODE, emptyList(), emptyList(), rawBytes = ByteArray(rawBytes),
            upcEanExtension = "", extractedDocument = null), 1)))

    @Test
    fun evictsTheOldestResultByWeight() {
        val repository = BarcodeScannerUiResultInternalRepository(BarcodeScannerUiResultInternalLruStorage())
        // Each weighs 4 x 20 MiB of the 128 MiB budget: the second pushes the first out.
        val first = repository.addResult(result(20 shl 20))
        val second = repository.addResult(result(20 shl 20))

        assertNull(repository.getResult(first.resultId))
        assertNotNull(repository.getResultAndErase(second.resultId))
        assertNull(repository.getResult(second.resultId))
    }
}
