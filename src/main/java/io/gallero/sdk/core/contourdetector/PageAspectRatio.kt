package io.gallero.sdk.core.contourdetector

/**
 * A page aspect ratio (width : height) the contour detector accepts.
 */
data class PageAspectRatio(@JvmField val width: Double, @JvmField val height: Double)
