/*
 * Hosts one camera preview chosen by cameraType and forwards frame processing, focus delay and
 * zoom calls to it. Setting cameraType swaps the child view: old camera views are removed, then a
 * Camera1View or GalleroCameraXView is created, tied to a lifecycle owner, stored in
 * galleroCameraView and added full size as the bottom child. The forwarding methods act on
 * whatever galleroCameraView holds, so they do nothing or return defaults until a type has been
 * set.
 */
package io.gallero.sdk.ui.camera

import N4.Camera1View
import N4.CameraOpenCallback
import N4.FrameFilter
import V.ArrayWrapper
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.camera3.CameraLifecycleObserver
import app.camera3.CameraType
import app.camera3.CameraViewWrapper

open class GalleroCameraContainerView : CameraViewWrapper {

    var cameraType: CameraType? = null
        set(value) {
            if (field != value) {
                field = value
                // Old camera children are removed before the new view is built, so the old and new
                // previews are not shown together.
                for (child in ArrayWrapper(1, this) as Iterator<View>) {
                    if (child is GalleroCameraXView || child is Camera1View) {
                        removeView(child)
                    }
                }
                val newView = when (value) {
                    CameraType.CAMERA1 -> {
                        Camera1View(context).also {
                            customCameraLifecycleOwner?.lifecycleRegistry.addObserver(CameraLifecycleObserver(it))
                        }
                    }
                    CameraType.CAMERA2 -> {
                        GalleroCameraXView(context, null).apply {
                            // An external lifecycle owner, when set, takes precedence over the
                            // custom one.
                            setLifecycleOwner(externalLifecycleOwner ?: customCameraLifecycleOwner)
                        }
                    }
                    // A null type only removes the old camera views; no replacement is added and
                    // galleroCameraView keeps its previous value.
                    null -> return
                }
                galleroCameraView = newView
                // Index 0 puts the preview beneath any other children, which are drawn over it.
                addView(newView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    final override fun getFrameProcessor(filterClass: Class<Any>): FrameFilter? = galleroCameraView?.getFrameProcessor(filterClass)

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        // The caller's callback is posted to the view's message queue, so onCameraOpened runs on
        // the UI thread.
        super.setCameraOpenCallback(CameraOpenCallback {
            post { cameraOpenCallback.onCameraOpened() }
        })
    }

    override fun getDelayAfterFocusCompleteMs(): Long = galleroCameraView?.delayAfterFocusCompleteMs ?: 0

    override fun setDelayAfterFocusCompleteMs(value: Long) {
        galleroCameraView?.delayAfterFocusCompleteMs = value
    }

    override fun setPhysicalZoom(zoomRatio: Float) {
        galleroCameraView?.setPhysicalZoom(zoomRatio)
    }
}
