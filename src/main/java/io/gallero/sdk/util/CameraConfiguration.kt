/*
 * Collects camera capabilities from Camera.Parameters and renders them, together with device build
 * details, into a text for error reports. loadCameraParameters must run first for the capability
 * part to appear; until then toString(context) gives only the device section.
 */
package io.gallero.sdk.util

import android.content.Context
import android.hardware.Camera
import android.os.Build

import io.gallero.sdk.R

class CameraConfiguration {
    /**
     * Set only by loadCameraParameters and never reset, so once true the lists below hold the last
     * loaded parameters.
     */
    var isConigured = false
        private set
    var supportedFlashModes: List<String>? = null
        private set
    var supportedFocusModes: List<String>? = null
        private set
    var supportedPictureFormats: List<Int>? = null
        private set
    var supportedPictureSizes: List<Camera.Size>? = null
        private set
    var supportedPreviewFormats: List<Int>? = null
        private set
    var supportedPreviewSizes: List<Camera.Size>? = null
        private set


    fun toString(context: Context): String {
        var deviceInfo: String = context.getString(
                R.string.err_system_fatal,
                Build.PRODUCT,
                Build.DEVICE,
                Build.BOARD,
                Build.HARDWARE,
                Build.MANUFACTURER,
                Build.BRAND,
                Build.MODEL,
                Build.HARDWARE,
                Build.SERIAL,
                Build.FINGERPRINT)
        // Each null list becomes an empty string in the formatted resource rather than failing.
        if (this.isConigured) {
            deviceInfo = deviceInfo + context.getString(
                    R.string.err_camera_settings,
                    if (this.supportedFlashModes != null) this.supportedFlashModes!!.joinToString(", ") else "",
                    if (this.supportedFocusModes != null) this.supportedFocusModes!!.joinToString(", ") else "",
                    if (this.supportedPreviewFormats != null) this.supportedPreviewFormats!!.joinToString(", ") else "",
                    if (this.supportedPictureFormats != null) this.supportedPictureFormats!!.joinToString(", ") else "",
                    joinSizes(", ", this.supportedPreviewSizes),
                    joinSizes(", ", this.supportedPictureSizes))
        }
        return deviceInfo
    }

    /**
     * Joins sizes as widthxheight, e.g. sizes 640x480 and 1280x720 with ", " give "640x480,
     * 1280x720"; a null or empty list gives an empty string.
     */
    private fun joinSizes(separator: String, sizes: List<Camera.Size>?): String {
        var sizesStr = ""
        if (sizes != null) for (size in sizes) {
            // The separator is added only before the second and later entries, so no leading
            // separator appears.
            if (sizesStr.length > 0) sizesStr += separator
            sizesStr += "" + size.width + "x" + size.height
        }
        return sizesStr
    }


    /**
     * Any list the parameters report as null stays null here and later prints as empty.
     */
    fun loadCameraParameters(parameters: Camera.Parameters) {
        supportedFlashModes = parameters.supportedFlashModes
        supportedFocusModes = parameters.supportedFocusModes
        supportedPreviewFormats = parameters.supportedPreviewFormats
        supportedPictureFormats = parameters.supportedPictureFormats
        supportedPreviewSizes = parameters.supportedPreviewSizes
        supportedPictureSizes = parameters.supportedPictureSizes
        isConigured = true
    }
}
