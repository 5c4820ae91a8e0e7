/*
 * Adjusts legacy android.hardware.Camera parameters and picks picture sizes. The focus helpers
 * read the supported focus modes and change only the focusMode of the Parameters object passed in.
 * The size helpers choose among supported picture sizes by exact dimensions, by closeness of
 * width/height ratio to a target, or by pixel area, using the two nested comparators.
 */
package io.gallero.sdk.util.snap

import android.hardware.Camera
import io.gallero.sdk.exceptions.camera.CameraParametersException
import java.util.Collections
import kotlin.math.abs

object Utils {
    /**
     * Largest ratio gap still counted as a match; with target 1.333, a 1920x1080 size (1.778, gap
     * 0.444) is excluded.
     */
    private const val ASPECT_TOLERANCE = 0.1

    @JvmStatic
    fun enableAutoFocus(parameters: Camera.Parameters?) {
        // Null parameters are ignored, and auto focus is set only if the device lists it.
        if (parameters == null) return
        val supportedFocusModes = extractFocusModes(parameters)
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            if (parameters.focusMode != Camera.Parameters.FOCUS_MODE_AUTO) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }
        }
    }

    @JvmStatic
    fun enableContinuousFocus(parameters: Camera.Parameters?) {
        if (parameters == null) return
        val supportedFocusModes = extractFocusModes(parameters)
        // Prefers continuous picture, then continuous video, then plain auto; if none is listed,
        // the focus mode is left unchanged.
        val continuousFocusMode = when {
            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) -> Camera.Parameters.FOCUS_MODE_AUTO
            else -> return
        }
        parameters.focusMode = continuousFocusMode
    }

    private fun extractFocusModes(parameters: Camera.Parameters?): List<String> {
        return parameters?.supportedFocusModes ?: emptyList()
    }

    @JvmStatic
    fun findByWidthAndHeight(
        parameters: Camera.Parameters,
        width: Int,
        height: Int
    ): Camera.Size? {
        // Returns the first exact width and height match, with no swap for orientation, or null.
        for (size in parameters.supportedPictureSizes) {
            if (size.width == width && size.height == height) {
                return size
            }
        }
        return null
    }

    @JvmStatic
    fun getBestAspectPictureSize(
        displayOrientation: Int,
        width: Int,
        height: Int,
        parameters: Camera.Parameters,
        closeEnough: Double
    ): Camera.Size? {
        // For 90 or 270 the ratio is inverted to compare against landscape sizes; a 1080x1920 view
        // at 90 gives 1920/1080 ≈ 1.778.
        val targetRatio: Double = if (displayOrientation == 90 || displayOrientation == 270) {
            height.toDouble() / width
        } else {
            width.toDouble() / height
        }
        val supportedSizes = parameters.supportedPictureSizes
        // Sorts the camera's list in place by descending area, so the first size found within
        // closeEnough is the largest such size.
        Collections.sort<Camera.Size>(
            supportedSizes,
            Collections.reverseOrder(PictureAreaComparator())
        )
        var optimalSize: Camera.Size? = null
        var minDiff = Double.MAX_VALUE
        for (size in supportedSizes) {
            val ratio = size.width.toDouble() / size.height
            if (abs(ratio - targetRatio) < minDiff) {
                optimalSize = size
                minDiff = abs(ratio - targetRatio)
            }
            // Strict comparison above keeps the larger size on ties; with nothing under
            // closeEnough, the overall closest ratio wins, and null comes back only for an empty
            // list.
            if (minDiff < closeEnough) break
        }
        return optimalSize
    }

    @JvmStatic
    fun getLargestPictureSize(parameters: Camera.Parameters): Camera.Size =
        parameters.supportedPictureSizes.let { sizes ->
            if (sizes.isNullOrEmpty()) {
                throw CameraParametersException("Could not get a list of camera picture sizes. Camera parameters are invalid.")
            }
            sizes.maxBy { it.height * it.width }
        }

    @JvmStatic
    fun getLargestSizeWithAspectRatioMatch(
        sizes: List<Camera.Size>,
        targetAspect: Double
    ): Camera.Size {
        val pictureAreaComparator: Comparator<Camera.Size> = PictureAreaComparator()
        // Keeps sizes within ASPECT_TOLERANCE of targetAspect and returns the largest of them; if
        // none qualify, the closest ratio is returned regardless of area, and an empty sizes list
        // makes Collections.min throw NoSuchElementException.
        val filteredSizes = sizes.filter {
            val ratio = it.width.toDouble() / it.height
            val diff = targetAspect - ratio
            abs(diff) < ASPECT_TOLERANCE
        }
        return if (filteredSizes.isEmpty()) {
            Collections.min(sizes, AspectRatioComparator(targetAspect))
        } else {
            Collections.max(filteredSizes, pictureAreaComparator)
        }
    }

    @JvmStatic
    fun isFlashSupported(parameters: Camera.Parameters?): Boolean {
        if (parameters == null) return false
        val availableFlashModes = parameters.supportedFlashModes
        // True unless the list is null, empty, or holds only the off mode.
        return availableFlashModes?.isNotEmpty() == true &&
                (availableFlashModes.size != 1 || availableFlashModes[0] != Camera.Parameters.FLASH_MODE_OFF)
    }

    /**
     * Orders sizes by the absolute gap between their ratio and targetRatio, smaller gap first.
     */
    class AspectRatioComparator constructor(private val targetRatio: Double) :
        Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            val aspectLhs = lhs.width.toDouble() / lhs.height
            val aspectRhs = rhs.width.toDouble() / rhs.height
            val diffLhs = abs(aspectLhs - this.targetRatio)
            val diffRhs = abs(aspectRhs - this.targetRatio)
            return if (diffLhs - diffRhs >= 0.0) 1 else -1
        }
    }

    /**
     * Orders sizes by pixel area ascending; getBestAspectPictureSize reverses it for largest
     * first.
     */
    class PictureAreaComparator : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            val areaLhs = lhs.width * lhs.height
            return areaLhs - rhs.width * rhs.height
        }
    }
}
