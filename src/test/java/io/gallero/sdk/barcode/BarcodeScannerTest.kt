package io.gallero.sdk.barcode

import android.graphics.Bitmap
import com.google.zxing.qrcode.QRCodeWriter
import io.gallero.barcode.JniBarcodeScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeScannerTest {

    /** A QR code drawn module by module from ZXing's writer, on a white quiet zone. */
    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) 0xff000000.toInt() else 0xffffffff.toInt()
        }
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }

    @Test
    fun readsAQrCodeOfTheConfiguredFormats() {
        val picture = qrCode("https://example.org/items/42")

        // The licence stand-in refuses, so the SDK scanner scans nothing.
        assertNull(DefaultBarcodeScanner().scanFromBitmap(picture, 0))

        // The work behind the check.
        val scanner = JniBarcodeScanner(BarcodeScannerConfiguration.create(listOf(BarcodeFormat.QR_CODE)))
        val item = scanner.scanFromBitmap(picture, 0).barcodes.single()
        assertEquals("https://example.org/items/42", item.text)
        assertEquals(BarcodeFormat.QR_CODE, item.format)
        assertEquals(4, item.quadNormalized.size)
        assertTrue(item.quadNormalized.all { it.x in 0f..1f && it.y in 0f..1f })

        // A configuration without QR codes finds none.
        scanner.configuration = BarcodeScannerConfiguration.create(listOf(BarcodeFormat.EAN_13, BarcodeFormat.CODE_128))
        assertTrue(scanner.scanFromBitmap(picture, 0).barcodes.isEmpty())
    }

    @Test
    fun configurationSurvivesJson() {
        val configuration = BarcodeScannerConfiguration(
            barcodeFormatConfigurations = listOf(
                BarcodeFormatQrCodeConfiguration(microQr = true, minimumSizeScore = 0.25),
                BarcodeFormatCode39Configuration(code32 = true, regexFilter = "^[0-9]+$"),
                BarcodeFormatItfConfiguration(minimumTextLength = 6),
                BarcodeFormatAustraliaPostConfiguration(australiaPostCustomerFormat = AustraliaPostCustomerFormat.NUMERIC),
                BarcodeFormatJapanPostConfiguration(addAdditionalQuietZone = true),
            ),
            extractedDocumentFormats = listOf(BarcodeDocumentFormat.VCARD, BarcodeDocumentFormat.SEPA),
            onlyAcceptDocuments = true,
        )

        assertEquals(configuration, BarcodeScannerConfiguration(configuration.toJson()))
    }
}
