package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.Color
import io.gallero.sdk.check.entity.RootDocumentType
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.documentdata.DocumentDataExtractionResult
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus
import io.gallero.sdk.genericdocument.entity.GenericDocument
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckScanningResultTest {
    private fun image() = ImageRef.fromBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })

    private fun check() = GenericDocument(JSONObject()
        .put("type", RootDocumentType.USACheck.type.toJson())
        .put("fields", JSONArray()).put("children", JSONArray()).put("quad", JSONArray()).put("quadInRoot", JSONArray()))
        .copy(crop = image())

    @Test
    fun aCloneKeepsItsImagesWhenTheOriginalIsClosed() {
        val original = CheckScanningResult(CheckMagneticInkStripScanningStatus.SUCCESS, check(), null, image())
        val clone = original.clone()
        original.close()

        assertEquals(8, clone.croppedImage!!.toBitmap().width)
        assertEquals(8, clone.check!!.crop!!.toBitmap().width)
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    @Test
    fun resultsWrittenWithoutImagesReadBackWithNoImage() {
        val noImages = ToJsonConfiguration(serializeImages = false)
        val check = CheckScanningResult(CheckMagneticInkStripScanningStatus.SUCCESS, null, null, image())
        assertNull(CheckScanningResult(check.toJson(noImages)).croppedImage)

        val detection = DefaultDocumentScanner(DocumentScannerConfiguration())
            .scanFromBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        val extraction = DocumentDataExtractionResult(DocumentDataExtractionStatus.SUCCESS, null, detection, image())
        assertNull(DocumentDataExtractionResult(extraction.toJson(noImages)).croppedImage)
    }
}
