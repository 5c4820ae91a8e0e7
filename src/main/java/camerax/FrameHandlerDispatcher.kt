package camerax

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.camera3.FinderFrameProcessor
import camera.preview.FrameFilter
import io.gallero.sdk.ui.camera.GalleroCameraXView
import java.util.concurrent.atomic.AtomicInteger

/**
 * The CameraX frame analyzer of a [GalleroCameraXView]: turns each YUV_420_888 image into an NV21
 * frame and has a [FinderFrameProcessor] offer it to [frameProcessors] on the view's frame
 * executor. A frame that comes while the previous one is still processed is dropped.
 */
class FrameHandlerDispatcher(private val view: GalleroCameraXView) : ImageAnalysis.Analyzer {
    @JvmField
    val frameProcessors = LinkedHashSet<FrameFilter>()

    @JvmField
    val framesInProcessing = AtomicInteger(0)

    override fun analyze(image: ImageProxy) {
        try {
            dispatchFrame(toNv21(image), image.width, image.height, image.imageInfo.rotationDegrees)
        } finally {
            image.close()
        }
    }

    /**
     * Hands one NV21 frame to the processors; false when it was dropped.
     */
    fun dispatchFrame(nv21: ByteArray, width: Int, height: Int, rotationDegrees: Int): Boolean {
        if (view.frameExecutor.isShutdown || framesInProcessing.get() >= 1) {
            return false
        }
        framesInProcessing.incrementAndGet()
        view.frameExecutor.execute(FinderFrameProcessor(rotationDegrees, width, height, view, this, nv21))
        return true
    }

    private fun toNv21(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        val nv21 = ByteArray(width * height * 3 / 2)
        val (yPlane, uPlane, vPlane) = image.planes
        var pos = 0
        val yBuffer = yPlane.buffer
        for (row in 0 until height) {
            for (col in 0 until width) {
                nv21[pos++] = yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        // NV21 interleaves V and U for each 2x2 block after the luminance.
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                nv21[pos++] = vBuffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                nv21[pos++] = uBuffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return nv21
    }
}
