package io.gallero.sdk.document

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import autosnap.AutoSnapCallback
import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.PictureCallback
import camera.preview.ValueHolder
import errors.ErrorMessage
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.camera.GalleroCameraXView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testing.picture
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ShadowGalleroCameraXView

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentAutoSnappingControllerTest {
    private lateinit var camera: GalleroCameraXView
    private val scanner = DefaultDocumentScanner(DocumentScannerConfiguration())

    @Before
    fun openCamera() {
        val scene = picture(320, 240, Color.rgb(30, 30, 30), Rect(40, 30, 280, 210), Color.WHITE)
        ShadowGalleroCameraXView.setScene(scene)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        camera = GalleroCameraXView(activity)
        activity.setContentView(camera)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun snapsWhenADocumentIsSeenInRepeatedFrames() {
        val frameHandler = DocumentScannerFrameHandler(camera.context, scanner)
        val controller = DocumentAutoSnappingController.attach(camera, frameHandler)
        controller.sensitivity = 1f
        val events = mutableListOf<String>()
        controller.stateListener = object : AutoSnapCallback {
            override fun onAutoSnappingIn(delayMillis: Long) { events += "in $delayMillis" }
            override fun onAutoSnappingCanceled() { events += "canceled" }
            override fun onAutoSnappingFinished() { events += "finished" }
        }
        val pictures = mutableListOf<CaptureInfo>()
        camera.addPhotoCallback(object : PictureCallback {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) { pictures += captureInfo }
        })
        // The licence check of handleFrame refuses; the work behind it (scan, then tell the
        // handlers) runs on the frames the camera delivers.
        camera.addFrameProcessor(object : FrameFilter() {
            override fun handleFrame(frame: FrameData): Boolean {
                val result = scanner.scan(frame.frame, frame.width, frame.height, frame.frameOrientation)
                return frameHandler.notifyHandlers(DetectionSuccess(DocumentScannerFrameHandler.DetectedFrame(
                    result.status, result.pointsNormalized, frame.frameOrientation, frame.width, frame.height,
                    result.detectionScores, frame.finderRect)))
            }
        })

        repeat(2) { assertTrue(ShadowGalleroCameraXView.feedFrame(camera)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pictures.isEmpty())

        assertTrue(ShadowGalleroCameraXView.feedFrame(camera))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("in 0", "finished"), events)
        assertEquals(1, pictures.size)
    }

    @Test
    fun refusedLicenceGivesTheErrorResult() {
        val frameHandler = DocumentScannerFrameHandler.attach(camera, scanner)
        val results = mutableListOf<DetectionResult>()
        frameHandler.addResultHandler { results += it; false }

        assertTrue(ShadowGalleroCameraXView.feedFrame(camera))

        val error = results.single() as ValueHolder
        assertTrue(error.value is ErrorMessage)
        assertFalse((error.value as ErrorMessage).message.isEmpty())
    }
}
