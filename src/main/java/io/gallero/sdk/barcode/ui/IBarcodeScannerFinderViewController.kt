package io.gallero.sdk.barcode.ui

import android.view.View
import io.gallero.sdk.common.AspectRatio

/**
 * Contract for managing Finder view in the BarcodeScanner View
 */
interface IBarcodeScannerFinderViewController {

    /**
     * Set overlay color on finder area. Default is Color.BLACK with alpha = 128.
     */
    fun setOverlayColor(color: Int)

    /**
     * Set the x,y insets of finder area in DP units. Default is 0, 0.
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    fun setFinderInset(
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?
    ): Unit

    /**
     * Set safe area inset for finder box. This helps to set spacing from container borders.
     *
     * @param left left edge in DP
     * @param top top edge in DP
     * @param right right edge in DP
     * @param bottom bottom edge in DP
     * @see setFinderInset
     */
    fun setSafeAreaInset(left: Int?, top: Int?, right: Int?, bottom: Int?)

    /**
     * Set finder min padding to view container. Default is 10dp.
     * Finder box will not permit to stick to the container border.
     * It will not be less than given minimum padding.
     *
     * @param padding
     */
    fun setFinderMinPadding(padding: Int)

    /**
     * Add any custom view to be placed on top of the Finder.
     * There could be only one top view.
     * If there will be more - some bugs may occur.
     *
     * @param placeholder custom view which should be placed on top of the Finder.
     */
    fun addTopPlaceholder(placeholder: View)

    /**
     * Add any custom view to be placed on bottom of the Finder.
     * There could be only one bottom view.
     * If there will be more - some bugs may occur.
     *
     * @param placeholder custom view which should be placed on bottom of the Finder.
     */
    fun addBottomPlaceholder(placeholder: View)

    /**
     * Add any custom view to be placed on the Finder.
     * Any custom views can be placed there.
     *
     * @param placeholder custom view which should be placed on the Finder.
     */
    fun addFinderPlaceholder(placeholder: View)

    /**
     * Set Finder Box Stroke Width.
     *
     * @param strokeWidth - Width in pixels
     */
    fun setStrokeWidth(strokeWidth: Int)

    /**
     * Set Finder Box Stroke Color.
     *
     * @param strokeColor - Stroke Color
     */
    fun setStrokeColor(strokeColor: Int)

    /**
     * Set Finder enabled, if [enabled] is true. Make it hidden otherwise.
     *
     * @param enabled - whether to make Scanner Finder View visible or hidden
     */
    fun setFinderEnabled(enabled: Boolean)

    /**
     * Set a list of required aspect ratios to restrict the finder to.
     * It can be used to account for different document sizes, such as short receipts.
     *
     * Default: DIN A4 and ISO/IEC 7810 ID-1
     */
    fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>)

    /**
     * Set whether Automatic Snap Progress View should be visible or hidden above the Finder.
     *
     * @param enabled [Boolean]
     */
    fun setAutoSnapProgressEnabled(enabled: Boolean)

    /**
     * Set the Stroke Color for the Automatic Snapping Progress View.
     *
     * @param strokeColor - Color for stroke
     */
    fun setAutoSnappingProgressStrokeColor(strokeColor: Int)

    /**
     * Set the Stroke Width for the Automatic Snapping Progress View.
     *
     * @param strokeWidth - Width of stroke in pixels
     */
    fun setAutoSnappingProgressStrokeWidth(strokeWidth: Int)
}
