/*
 * Holds one preview frame's bytes with its size, orientation, the finder and visible rectangles,
 * and the inner and outer finder thresholds in pixels. The hand-written equals and hashCode
 * replace the data class defaults, which would compare the ByteArray by reference.
 */
package camera.preview

import android.graphics.Rect
import android.graphics.RectF
import java.util.Arrays

data class FrameData(
        val frame: ByteArray,
        val width: Int,
        val height: Int,
        val frameOrientation: Int,
        val finderRect: Rect?,
        val visibleRect: RectF?,
        val finderInnerThresholdPx: Int,
        val finderOuterThresholdPx: Int) {

    /**
     * The frame array is compared by length only, so two frames of equal size with different bytes
     * are equal; every other property is compared by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        other as FrameData

        if (frame.size != other.frame.size)
            return false
        if (width != other.width)
            return false
        if (height != other.height)
            return false
        if (frameOrientation != other.frameOrientation)
            return false
        if (finderRect != other.finderRect)
            return false
        if (visibleRect != other.visibleRect)
            return false
        if (finderInnerThresholdPx != other.finderInnerThresholdPx)
            return false
        return finderOuterThresholdPx == other.finderOuterThresholdPx
    }

    /**
     * Matches equals by hashing the frame length, not its bytes, so equal objects hash alike; null
     * rectangles contribute 0.
     */
    override fun hashCode(): Int {
        var result = frame.size
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + frameOrientation
        result = 31 * result + (finderRect?.hashCode() ?: 0)
        result = 31 * result + (visibleRect?.hashCode() ?: 0)
        result = 31 * result + finderInnerThresholdPx
        result = 31 * result + finderOuterThresholdPx
        return result
    }

    /**
     * Prints every byte of frame, so the string grows with the frame size.
     */
    override fun toString(): String {
        return "Frame(frame=${Arrays.toString(frame)}, " +
                "width=$width, " +
                "height=$height, " +
                "frameOrientation=$frameOrientation, " +
                "finderRect=$finderRect, " +
                "visibleRect=$visibleRect, " +
                "finderInnerThresholdPx=$finderInnerThresholdPx, " +
                "finderOuterThresholdPx=$finderOuterThresholdPx)"
    }
}
