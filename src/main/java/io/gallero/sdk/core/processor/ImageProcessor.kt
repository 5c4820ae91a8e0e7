/*
 * Wraps a native image processor: construction allocates it through ctor and keeps the returned
 * handle in pointer. Each public method passes that handle, with its arguments, to a native call
 * that works on the given ImageRef and returns a Boolean. Finalization hands the handle to dtor.
 */
package io.gallero.sdk.core.processor

import android.graphics.PointF
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.imagefilters.ParametricFilter

class ImageProcessor {
    private external fun ctor(): Long
    private external fun dtor(ptr: Long)

    private external fun rotate(
        ptr: Long, container: ImageRef, rotation: ImageRotation
    ): Boolean
    fun rotate(container: ImageRef, rotation: ImageRotation) =
        rotate(pointer, container, rotation)

    private external fun crop(
        ptr: Long, container: ImageRef, polygon: List<PointF>?
    ): Boolean
    fun crop(container: ImageRef, polygon: List<PointF>) =
        crop(pointer, container, polygon)

    private external fun resize(ptr: Long, container: ImageRef, maxSize: Int): Boolean
    fun resize(container: ImageRef, maxSize: Int) =
        resize(pointer, container, maxSize)

    private external fun applyFilter(
        ptr: Long, container: ImageRef, filter: ParametricFilter
    ): Boolean
    fun applyFilter(container: ImageRef, filter: ParametricFilter) =
        applyFilter(pointer, container, filter)

    private val pointer = ctor()

    init {
        // A zero handle means native allocation failed; throwing stops construction, so no object
        // with that handle can reach the native calls.
        if (pointer == 0L) {
            throw IllegalStateException("Failed to create native resources.")
        }
    }

    /**
     * This runs only when the garbage collector reclaims the object, so the native resources are
     * freed at no fixed time.
     */
    protected fun finalize() {
        if (pointer != 0L) {
            dtor(pointer)
        }
    }

}
