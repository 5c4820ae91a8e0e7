package tasks

import android.graphics.Point
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.Camera
import android.util.Log
import android.util.LongSparseArray
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.i_2
import callbacks.SurfaceCallback
import camera.ScannerFactoryEvent
import camera.ScannerSource
import camera.SurfaceRequest
import collection.EntryIterator
import fonts.FontLoadCallback
import futures.ResultCompleter
import gl.GlUtils
import invalidation.CommandExecutor
import invalidation.InvalidationHandler
import invalidation.ObserverKey
import invalidation.ObserverWrapper
import invalidation.TableObserverKey
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.barcode.ui.BarcodeScanAndCountView
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.ui.EditPolygonImageView
import io.gallero.sdk.ui.PolygonView
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.util.loading.SingleThreadLoader
import overlay.CameraPreviewMarker
import camera.preview.AutoFocusCameraView
import camera.preview.CameraHostImpl
import camera.preview.DetectionResult
import preview.FinderViewMarker
import camera.preview.PreviewFrameProcessor
import camera.preview.PreviewMode
import renderer.PreviewState
import renderer.PreviewSurfaceCallback
import session.ApplicationScope
import session.SessionHolder
import sparsearray.SparseArrayTarget
import sparsearray.SparseArrayUpdater
import strictmode.ViolationException
import util.ScaleUtils
import views.ChildViewIterator
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several posted actions, chosen by [type], on [target] and [argument].
 */
class TaskRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * Each branch casts target and argument to the types its type number expects, so a mismatched
     * pair throws ClassCastException here rather than being ignored.
     */
    override fun run() {
        when (type) {
            0 -> {
                target as ScannerFactory
                argument as AtomicReference<*>
                (argument.get() as ResultCompleter).complete(ScannerFactoryEvent(target))
            }
            1 -> {
                target as PreviewState
                argument as SurfaceRequest
                target.frameCount++
                val isFront = argument.isFront
                val cfg = target.config
                GlUtils.setEnabled(cfg.glHandle, true)
                GlUtils.bind(cfg.glTarget)
                val textId = if (isFront) cfg.frontTextureId else cfg.backTextureId
                val texture = SurfaceTexture(textId)
                val size = argument.resolution
                // The buffer size is set before the Surface is created so that frames arrive at
                // the requested resolution.
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                argument.provideSurface(surface, target.viewport, PreviewSurfaceCallback(target, texture, surface))
                // Only the back texture gets a frame-available listener, and it is called on
                // target.handler.
                if (argument.isFront) target.frontTexture = texture else {target.backTexture = texture
                texture.setOnFrameAvailableListener(target, target.handler) }
            }
            2 -> {
                target as PreviewState
                argument as ScannerSource
                val reso = target.viewport
                val cb = SurfaceCallback(2, target, argument)
                val key = (argument as ScannerFactory).createSurface(reso, cb)
                target.config.setOutputSurface(key)
                // The surface key is stored per factory, so a second run for the same factory
                // replaces the earlier key.
                target.surfaces.put((argument as ScannerFactory), key)
            }
            3 -> {
                target as SessionHolder
                argument as SurfaceRequest
                target.owner.controller.attach(argument)
            }
            4 -> {
                target as ApplicationScope
                argument as SurfaceRequest?
                if (target.pendingRequest != null && target.pendingRequest === argument) {
                    target.pendingRequest = null
                    target.pendingTarget = null
                }
                // Nulling the handle after release means a repeated run never releases it twice.
                target.releaseHandle?.let { it.release(); target.releaseHandle = null }
            }
            6 -> {
                target as SparseArrayTarget
                argument as LongSparseArray<*>
                SparseArrayUpdater.update(target, argument)
            }
            7 -> {
                target as FontLoadCallback
                argument as Typeface
                target.onTypefaceLoaded(argument)
            }
            9 -> {
                target as String
                argument as ViolationException
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $target", argument)
                // Rethrowing after logging makes the violation fatal on whichever thread runs this
                // task.
                throw argument
            }
            10 -> {
                target as InvalidationHandler
                argument as Array<String>
                val provider = target.provider
                // Observers receive a copy, so later changes to the caller's array do not reach
                // them.
                val tables = argument.copyOf()
                // Holding the map's lock stops the map from being changed while it is iterated.
                synchronized(provider.observerMap) {
                    val iterator = provider.observerMap.iterator() as EntryIterator
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as Map.Entry<*, *>
                        val key = entry.key as ObserverKey
                        val value = entry.value as ObserverWrapper
                        // observers of kind 1 are not notified here
                        when ((key as TableObserverKey).kind) {
                            1 -> {}
                            else -> value.notifyTables(tables)
                        }
                    }
                }
            }
            11 -> {
                target as Runnable
                argument as CommandExecutor
                try {
                    target.run()
                } finally {
                    argument.afterCommand()
                }
            }
            12 -> {
                target as BarcodePolygonsView
                argument as List<*>
                BarcodePolygonsView.c(target, argument)
            }
            13 -> {
                target as List<*>
                argument as BarcodeScanAndCountView
                BarcodeScanAndCountView.e(target, argument)
            }
            14 -> {
                target as BarcodeScanAndCountView
                argument as DetectionResult
                BarcodeScanAndCountView.c(target, argument)
            }
            15 -> {
                target as AutoFocusCameraView
                argument as Camera.Size
                run finder@{
                    if (target.parent != null && target.parent.parent != null && target.finderViewId != -1) {
                        // Returning from the finder label skips only the finder update; the layout
                        // adjustment below still runs.
                        val container = target.parent.parent as? ViewGroup ?: return@finder
                        var finderView: View? = container.findViewById<View>(target.finderViewId)
                        if (finderView == null) {
                            val outerContainer = container.parent as? ViewGroup ?: return@finder
                            finderView = outerContainer.findViewById<View>(target.finderViewId) ?: return@finder
                        }
                        if (finderView is FinderViewMarker) {
                            // preview size as seen in the current display orientation
                            val displayOrientation = target.displayOrientation
                            val width: Int
                            val height: Int
                            // At 90 or 270 degrees the preview is portrait, so a 1920x1080 size
                            // becomes width 1080 and height 1920; at 0 or 180 it stays 1920x1080.
                            if (displayOrientation != 0 && displayOrientation != 180) {
                                width = minOf(argument.width, argument.height)
                                height = maxOf(argument.width, argument.height)
                            } else {
                                width = maxOf(argument.width, argument.height)
                                height = minOf(argument.width, argument.height)
                            }
                            val cameraHost = target.cameraHost as CameraHostImpl
                            (finderView as FinderOverlayView).k(width, height, cameraHost.previewMode)
                        }
                    }
                }
                var size = Size(argument.width, argument.height)
                // Unlike the finder branch above, this return leaves run() entirely, so no margins
                // are changed without a grandparent ViewGroup.
                val group = target.parent?.parent as? ViewGroup ?: return
                val iterator = ChildViewIterator(1, group)
                var found: Any? = null
                while (iterator.hasNext()) {
                    val child = iterator.next()
                    if ((child as View) is CameraPreviewMarker) {
                        found = child
                        break
                    }
                }
                val view = found as View? ?: return
                val display = target.display ?: return
                val rotation = display.rotation
                val windowManager = target.context.getSystemService("window") as WindowManager
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                val x1 = point.x
                val y1 = point.y
                // swap the preview size when its orientation differs from the view's
                if (((rotation == 0 || rotation == 180) && x1 < y1 || (rotation == 90 || rotation == 270) && x1 >= y1) &&
                    (target.measuredWidth < target.measuredHeight || size.width < size.height) &&
                    (target.measuredWidth >= target.measuredHeight || size.width >= size.height)
                ) {
                    size = Size(size.height, size.width)
                }
                val cameraHost = target.cameraHost as CameraHostImpl
                val pair = when (cameraHost.previewMode) {
                    PreviewMode.FILL_IN -> ScaleUtils.fillInScale(target, size)
                    PreviewMode.FIT_IN -> ScaleUtils.fitInScale(target, size)
                }
                val measuredWidth = target.measuredWidth.toFloat()
                val measuredHeight = target.measuredHeight.toFloat()
                // The pair holds scale factors relative to the view's measured size, so the result
                // is in view pixels.
                val scaledWidth = (pair.first as Number).toFloat() * measuredWidth
                val scaledHeight = (pair.second as Number).toFloat() * measuredHeight
                val params = view.layoutParams as FrameLayout.LayoutParams
                // Centres the marker: with a measured width of 1080 and a factor of 0.8 the scaled
                // width is 864, leaving 108 on each side. A factor above 1 gives negative margins,
                // so the marker extends past the view.
                params.leftMargin = ((measuredWidth - scaledWidth) / 2).toInt()
                params.rightMargin = params.leftMargin
                params.topMargin = ((measuredHeight - scaledHeight) / 2).toInt()
                params.bottomMargin = params.topMargin
                view.layoutParams = params
            }
            16 -> {
                target as AutoFocusCameraView
                argument as PreviewFrameProcessor
                target.logger.logMethod()
                // Counts one preview frame for the processor; the counter is atomic because frames
                // may be counted off the main thread.
                argument.frameCounter.incrementAndGet()
            }
            17 -> {
                target as EditPolygonImageView
                argument as List<PointF>
                EditPolygonImageView.g(target, argument)
            }
            18 -> {
                target as PolygonView
                argument as DocumentScannerFrameHandler.DetectedFrame
                val detectionStatus = argument.detectionStatus
                val polygon = argument.polygon
                val status = DocumentDetectionStatus.OK
                // All three pairs are chosen by the same test: the first value for OK, the second
                // for any other status.
                target.E = if (detectionStatus == status) target.w else target.u
                target.F = if (detectionStatus == status) target.v else target.t
                target.G = if (detectionStatus == status) target.A else target.z
                // An empty polygon clears the flag, so the next detection seeds the start points
                // again.
                if (polygon.isEmpty()) {
                    target.d = false
                } else {
                    val helper = target.D
                    // On the first non-empty polygon after an empty one, the start points are
                    // seeded with the same polygon, so the animation starts in place instead of
                    // from stale points.
                    if (!target.d) {
                        helper.polygonToPoints(polygon, target.a)
                    }
                    target.d = true
                    val points = target.b
                    helper.polygonToPoints(polygon, points)
                    // Each animation reads points at its own index, so points needs at least as
                    // many entries as there are animations.
                    target.M.forEachIndexed { index, animation ->
                        (animation as i_2).a(points[index])
                    }
                }
            }
            else -> SingleThreadLoader.b(target as SingleThreadLoader, argument)
        }
    }
}
