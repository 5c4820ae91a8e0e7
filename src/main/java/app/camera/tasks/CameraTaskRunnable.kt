/*
 * Runs one of eighteen camera, preview and UI actions, chosen by kind, on the objects held in
 * target, argument and value. Each branch casts those three fields to the types it expects, so a
 * kind paired with the wrong objects fails with a ClassCastException at the first cast. The
 * runnable keeps no state of its own: every effect lands on the objects passed in, and several
 * branches finish by completing a CaptureCallback or calling a callback. The largest branch, kind
 * 14, takes one camera preview frame through rotation, crop and finder geometry, optional
 * front-camera mirroring and one FrameTask per registered filter, then returns the original buffer
 * through submitFrame.
 */
package app.camera.tasks

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import io.gallero.sdk.barcode.ui.BarcodeScanAndCountView
import io.gallero.sdk.barcode.ui.`BarcodeScanAndCountView$initCamera$2`
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.ui.EditPolygonImageView
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.util.view.PolygonViewHelper
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import camera.CameraException
import camera.CameraListener
import camera.LiveDataObserver
import camera.preview.CameraHostImpl
import camera.preview.CameraModule
import camera1.CameraPreviewView
import camera.preview.FrameFilter
import camera.preview.FrameTask
import camera.preview.PreviewFrameProcessor
import camera.preview.PreviewMode
import camera2.RequestListener
import camera2.SurfacePreparer
import app.camera3.CameraViewTask
import app.camera3.PhotoCaptureCallback
import completion.CaptureCallback
import core.CameraSelector
import core.CameraSessionHost
import core.EmojiCompatCallback
import core.FrameResult
import core.ScreenFlashState
import core.SurfaceRequest
import emoji.EmojiLoader
import encoding.JpegEncoder
import errors.Failures
import fontloading.EmojiCompatState
import fontloading.FontCallback
import futures.CameraFuture
import helpers.MathUtils
import host.BaseCameraHost
import imaging.BitmapUtils2
import logging.Logger
import monitor.RequestMonitor
import selection.CameraConfigBuilder
import state.PreviewState
import surface.SurfaceProvider
import tasks.CompleterHolder
import tasks.EntryKey
import tasks.ToggleState
import zoom.ZoomState

/**
 * Runnable that performs one of several camera related tasks, selected by [kind],
 * on the objects given as [target], [argument] and [value].
 */
class CameraTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val value: Any?,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Any kind outside 0 to 16, negative values included, falls to the else branch, which treats
     * target as a CameraFuture.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val host = target as ListenerHost
                val executor = argument as Executor
                val listener = value as CameraListener
                // The listener goes into the set and its executor into the map under the same key.
                // Registering the same listener again leaves the set unchanged and replaces its
                // executor in the map.
                val registry = host.listenerRegistry
                (registry.listeners as MutableSet<Any?>).add(listener)
                (registry.executors as MutableMap<Any?, Any?>)[listener] = executor
                return
            }
            1 -> {
                val capture = target as Camera2Capture
                val listenerRef = argument as AtomicReference<*>
                val completer = value as CaptureCallback
                Logger.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                val currentTimeMillis = System.currentTimeMillis()
                // The screen flash expires three seconds after this call. For example, a current
                // time of 1000 ms gives an expiration of 4000 ms.
                val expirationTimeMillis = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis
                // The reference may hold null; the nullable cast passes that null on to
                // applyScreenFlash.
                val listener = listenerRef.get() as ScreenFlashState?
                capture.screenFlash.applyScreenFlash(expirationTimeMillis, listener)
                // The completer receives null only after applyScreenFlash has returned.
                completer.set(null)
                return
            }
            // The helper reads the same three fields with its own casts.
            2 -> reportInactiveCamera()
            3 -> {
                val preparer = target as SurfacePreparer
                val session = argument as CameraCaptureSession
                val surface = value as Surface
                preparer.autoTransmitValueField.onSurfacePrepared(session, surface)
                return
            }
            4 -> {
                val monitor = target as RequestMonitor
                val listener = argument as RequestListener
                val future = value as CameraFuture
                Log.d("RequestMonitor", "RequestListener $listener done $monitor")
                (monitor.pendingRequests as MutableList<Any?>).remove(future)
                return
            }
            5 -> {
                val host = target as CameraSessionHost
                val executor = argument as Executor
                val callback = value as PhotoCaptureCallback
                host.registerCallback(executor, callback)
                return
            }
            6 -> {
                val owner = target as androidx.appcompat.widget.y_2
                // Only the previous observer is cast as nullable, so a null argument is accepted
                // here, while a null value fails the cast.
                val previous = argument as LiveDataObserver?
                val next = value as LiveDataObserver
                if (previous != null) {
                    (owner.b as androidx.lifecycle.G_2).h(previous)
                }
                (owner.b as androidx.lifecycle.G_2).e(next)
                return
            }
            7 -> {
                val toggle = target as ToggleState
                val onEnabled = argument as Runnable
                val onDisabled = value as Runnable
                // Exactly one of the two runnables runs, synchronously on the calling thread,
                // chosen by the flag at this moment.
                if (toggle.cameraController) {
                    onEnabled.run()
                } else {
                    onDisabled.run()
                }
                return
            }
            8 -> {
                Failures.fail((target as androidx.appcompat.widget.i1_2).c)
                throw NullPointerException()
            }
            9 -> {
                (target as EntryHandler).handleEntry(argument as EntryKey, value as Map.Entry<Any, Any>)
                return
            }
            10 -> {
                val previewState = target as PreviewState
                val onActive = argument as Runnable
                val onInactive = value as Runnable
                // Same pattern as kind 7: one of two runnables runs at once, chosen by the preview
                // state's flag.
                if (previewState.cameraAdapter) {
                    onActive.run()
                } else {
                    onInactive.run()
                }
                return
            }
            11 -> {
                val provider = target as SurfaceProvider
                val request = argument as SurfaceRequest
                val holder = value as CompleterHolder
                val handler = provider.surfaceReadyHandler
                // The previous request is cancelled before the new one is looked at. A set
                // invalidateNextRequest flag is then consumed once: this request is cancelled, its
                // release completer gets null, and the handler's stored request state stays as it
                // was.
                handler.cancelPreviousRequest()
                if (handler.invalidateNextRequest) {
                    handler.invalidateNextRequest = false
                    request.cancel()
                    request.releaseCompleter.set(null)
                } else {
                    handler.surfaceRequest = request
                    handler.completerHolder = holder
                    val resolution = request.resolution
                    handler.targetSize = resolution
                    handler.surfaceProvided = false
                    // When tryToComplete returns false, the holder is given the requested size,
                    // for example 1920x1080. SurfaceHolder.setFixedSize makes the SurfaceView
                    // produce a surface of that size later.
                    if (!handler.tryToComplete()) {
                        Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        handler.implementation.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
                return
            }
            12 -> {
                val loader = target as EmojiLoader
                val callback = argument as EmojiCompatCallback
                val executor = value as ThreadPoolExecutor
                try {
                    // A null config becomes a RuntimeException here, so it takes the same catch
                    // path as a failing load.
                    val config = MathUtils.createFontRequestConfig(loader.fontRequestDispatcher) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val state = config.metadataLoader as EmojiCompatState
                    // The executor is stored under the state's lock before load is called, so the
                    // load sees it from the start.
                    synchronized(state.lock) {
                        state.loadExecutor = executor
                    }
                    config.metadataLoader.load(FontCallback(callback, executor))
                } catch (t: Throwable) {
                    callback.onFailed(t)
                    executor.shutdown()
                }
                return
            }
            13 -> {
                `BarcodeScanAndCountView$initCamera$2`.a(target as BarcodeScanAndCountView, argument as ByteArray, value as CaptureInfo)
                return
            }
            14 -> {
                val b = target as PreviewFrameProcessor
                val view = argument as CameraPreviewView
                val data = value as ByteArray
                // One flag is shared by every FrameTask built for this frame and by the final
                // submitFrame call.
                val flag = AtomicBoolean(false)
                val previewWidth = b.previewWidth
                val previewHeight = b.previewHeight
                val cameraInfo = android.hardware.Camera.CameraInfo()
                val controller = b.view
                // The camera id comes from the host, and only the facing field of the returned
                // info is read below.
                Camera.getCameraInfo((controller.cameraHost as BaseCameraHost).getCameraId(), cameraInfo)
                // For a front camera (facing 1) whose controller orientation is 90 or 270, 180
                // degrees is added to the view's orientation modulo 360, so 90 becomes 270. In
                // every other case the view's own orientation is used.
                val rotation = if (cameraInfo.facing == 1 && 0 != controller.displayOrientation % 180) (view.displayOrientation + 180) % 360 else view.displayOrientation
                // Normalised 0 to 1 crop covering the whole frame. It stays like this when there
                // are no camera parameters or the mode is FIT_IN.
                var cropRect = RectF(0f, 0f, 1f, 1f)
                val frameRect: Rect?
                val params = view.cameraParameters
                if (params != null) {
                    val previewSize = params.previewSize
                    // Preview frame size as seen in the rotated view: portrait for 90/270, landscape otherwise
                    val frameWidth: Int
                    val frameHeight: Int
                    // Example: a 1920x1080 preview at rotation 90 gives a 1080x1920 frame, and at
                    // rotation 0 it gives 1920x1080.
                    if (rotation != 0 && rotation != 180) {
                        frameWidth = minOf(previewSize.width, previewSize.height)
                        frameHeight = maxOf(previewSize.width, previewSize.height)
                    } else {
                        frameWidth = maxOf(previewSize.width, previewSize.height)
                        frameHeight = minOf(previewSize.width, previewSize.height)
                    }
                    val cameraHost = view.cameraHost as CameraHostImpl
                    val hostMode = cameraHost.previewMode
                    val parent = view.parent?.parent
                    var insetsRect: RectF? = null
                    // The finder is looked up in the preview view's grandparent. A finderViewId of
                    // -1, a missing view or a non-ViewGroup grandparent leaves insetsRect null.
                    if (parent != null && parent is ViewGroup) {
                        val container = parent
                        val finderId = view.finderViewId
                        if (finderId != -1) {
                            val finder = container.findViewById<View>(finderId)
                            if (finder != null) {
                                // Visibility 0 is View.VISIBLE, so invisible or gone finders
                                // produce no finder rectangle.
                                if (finder.visibility == 0) {
                                    val containerWidth = container.measuredWidth
                                    val containerHeight = container.measuredHeight
                                    val finderBounds = Rect()
                                    finder.getDrawingRect(finderBounds)
                                    // The finder's drawing rect is moved into the container's
                                    // coordinates so it can be compared with the container's
                                    // measured size.
                                    container.offsetDescendantRectToMyCoords(finder, finderBounds)
                                    var insetLeft = finder.paddingLeft
                                    var insetTop = finder.paddingTop
                                    var insetRight = finder.paddingRight
                                    var insetBottom = finder.paddingBottom
                                    // A FinderOverlayView replaces the view paddings with its
                                    // overlay paddings for all four edges.
                                    if (finder is FinderOverlayView) {
                                        insetLeft = finder.overlayLeftPadding
                                        insetRight = finder.overlayRightPadding
                                        insetTop = finder.overlayTopPadding
                                        insetBottom = finder.overlayBottomPadding
                                    }
                                    val autoCalculatedCropRect = Rect(finderBounds.left + insetLeft, finderBounds.top + insetTop, finderBounds.right - insetRight, finderBounds.bottom - insetBottom)
                                    // Example: a 1000x2000 container and a 1080x1920 frame give
                                    // heightRatio 1.0417 and widthRatio 0.9259. FILL_IN takes the
                                    // else branch, so the frame becomes 1125x2000 and xShift is
                                    // 62. Other modes take the first branch, so the frame becomes
                                    // 1000x1777 and yShift is -111, because integer division
                                    // truncates toward zero.
                                    val heightRatio = containerHeight / frameHeight.toDouble()
                                    val widthRatio = containerWidth / frameWidth.toDouble()
                                    val newWidth: Int
                                    val newHeight: Int
                                    // FILL_IN scales the frame to cover the container, other modes to fit inside it
                                    if (if (hostMode == PreviewMode.FILL_IN) !(heightRatio > widthRatio) else heightRatio > widthRatio) {
                                        newHeight = (frameHeight.toDouble() * widthRatio).toInt()
                                        newWidth = containerWidth
                                    } else {
                                        newWidth = (frameWidth.toDouble() * heightRatio).toInt()
                                        newHeight = containerHeight
                                    }
                                    val xShift = (newWidth - containerWidth) / 2
                                    val yShift = (newHeight - containerHeight) / 2
                                    // Each finder edge is shifted into scaled-frame coordinates
                                    // and divided by the scaled size. Clamping pins finder parts
                                    // outside the frame to the frame edge, so in the FILL_IN
                                    // example a left edge of 100 gives (100+62)/1125 = 0.144.
                                    val frameTop = MathUtils.clamp((autoCalculatedCropRect.top + yShift).toFloat() / newHeight.toFloat(), 0f, 1f)
                                    val frameLeft = MathUtils.clamp((autoCalculatedCropRect.left + xShift).toFloat() / newWidth.toFloat(), 0f, 1f)
                                    val frameBottom = MathUtils.clamp((yShift + autoCalculatedCropRect.bottom).toFloat() / newHeight.toFloat(), 0f, 1f)
                                    val frameRight = MathUtils.clamp((xShift + autoCalculatedCropRect.right).toFloat() / newWidth.toFloat(), 0f, 1f)
                                    insetsRect = RectF(frameLeft, frameTop, frameRight, frameBottom)
                                }
                            }
                        }
                    }
                    // FIT_IN keeps the full frame. Every other mode computes the part of the frame
                    // that stays visible when it is scaled by the larger ratio to cover the view.
                    if (hostMode == PreviewMode.FIT_IN) {
                        cropRect = RectF(0f, 0f, 1f, 1f)
                    } else {
                        val width = view.measuredWidth
                        val height = view.measuredHeight
                        val heightRatio = height / frameHeight.toDouble()
                        val widthRatio = width / frameWidth.toDouble()
                        val scaledWidth: Int
                        val scaledHeight: Int
                        // Example: a 1000x2000 view and a 1080x1920 frame scale to 1125x2000 with
                        // xShift 62. That gives left 0.055, right 0.945, top 0 and bottom 1.
                        if (heightRatio > widthRatio) {
                            scaledWidth = (frameWidth.toDouble() * heightRatio).toInt()
                            scaledHeight = height
                        } else {
                            scaledHeight = (frameHeight.toDouble() * widthRatio).toInt()
                            scaledWidth = width
                        }
                        val xShift = (scaledWidth - width) / 2
                        val yShift = (scaledHeight - height) / 2
                        val top = MathUtils.clamp(yShift / scaledHeight.toFloat(), 0f, 1f)
                        val left = MathUtils.clamp(xShift / scaledWidth.toFloat(), 0f, 1f)
                        val bottom = MathUtils.clamp((scaledHeight - yShift) / scaledHeight.toFloat(), 0f, 1f)
                        val right = MathUtils.clamp((scaledWidth - xShift) / scaledWidth.toFloat(), 0f, 1f)
                        cropRect = RectF(left, top, right, bottom)
                    }
                    if (insetsRect != null) {
                        // The normalised finder rectangle is turned into pixels of the rotated
                        // frame, so 0.144 of a 1080-wide frame becomes 155.
                        val left = (insetsRect.left * frameWidth.toFloat()).toInt()
                        val top = (insetsRect.top * frameHeight.toFloat()).toInt()
                        val right = (frameWidth.toFloat() * insetsRect.right).toInt()
                        val bottom = (frameHeight.toFloat() * insetsRect.bottom).toInt()
                        frameRect = Rect(left, top, right, bottom)
                        // An edge outside the frame or an empty rectangle logs an error and hands
                        // the frame straight to submitFrame, without running any filter and
                        // without changing finderPolygon.
                        if (!(left in 0..frameWidth && top in 0..frameHeight && right in 0..frameWidth && bottom in 0..frameHeight && frameRect.width() > 0 && frameRect.height() > 0)) {
                            view.logger.e("Camera", "Finder overlay layout does not fit to the Camera preview frame.")
                            b.submitFrame(data, flag)
                            return
                        }
                        val topLeftPoint = PointF(insetsRect.left, insetsRect.top)
                        val topRightPoint = PointF(insetsRect.right, insetsRect.top)
                        val bottomRightPoint = PointF(insetsRect.right, insetsRect.bottom)
                        val bottomLeftPoint = PointF(insetsRect.left, insetsRect.bottom)
                        // The polygon is stored in normalised coordinates, clockwise from the
                        // top-left corner.
                        cameraHost.finderPolygon = listOf(topLeftPoint, topRightPoint, bottomRightPoint, bottomLeftPoint)
                    } else {
                        cameraHost.finderPolygon = emptyList()
                        frameRect = null
                    }
                } else {
                    frameRect = null
                }
                // Front-camera frames are decoded, mirrored horizontally for controller
                // orientation 0 or 180 and vertically otherwise, then re-encoded as JPEG, and both
                // bitmaps are recycled. Other cameras pass the raw bytes on unchanged.
                val dataBuffer = if ((view.cameraHost as CameraHostImpl).cameraModule == CameraModule.FRONT) {
                    val bitmap = BitmapUtils2.decodeFrame(previewWidth, data, previewHeight)
                    val matrix = Matrix()
                    if (0 == controller.displayOrientation || 180 == controller.displayOrientation) {
                        matrix.preScale(-1f, 1f)
                    } else {
                        matrix.preScale(1f, -1f)
                    }
                    val flipped = Bitmap.createBitmap(bitmap, 0, 0, previewWidth, previewHeight, matrix, true)
                    val jpeg = JpegEncoder.encode(flipped, previewWidth, previewHeight)
                    bitmap.recycle()
                    flipped.recycle()
                    jpeg
                } else {
                    data
                }
                // One FrameTask per filter, in the set's insertion order, with every task sharing
                // the same buffer. A shut-down executor skips submission, and a submission that
                // throws is logged without stopping the loop.
                for (filter in b.lock as LinkedHashSet<FrameFilter>) {
                    val executor = b.executor
                    if (!executor.isShutdown) {
                        try {
                            val frameRotation = rotation
                            executor.execute(FrameTask(flag, filter, dataBuffer, previewWidth, previewHeight, frameRotation, frameRect, cropRect, b.view))
                        } catch (ex: Exception) {
                            controller.logger.logException(ex)
                        }
                    }
                }
                // submitFrame receives the original data, not the mirrored JPEG, and is called
                // straight after submission without waiting for the tasks.
                b.submitFrame(data, flag)
                return
            }
            15 -> {
                val b = target as EditPolygonImageView
                val horizontalLines = argument as List<LineSegmentFloat>
                val verticalLines = value as List<LineSegmentFloat>
                // The segments are copied with new PointF objects, so the lists built below do not
                // share point instances with the caller's lines.
                val polygonLines = ArrayList<LineSegmentFloat>(horizontalLines.size)
                val horizontalIterator = horizontalLines.iterator()
                while (horizontalIterator.hasNext()) {
                    val (start, end) = horizontalIterator.next()
                    polygonLines.add(LineSegmentFloat(PointF(start.x, start.y), PointF(end.x, end.y)))
                }
                val horizontalResult = b.y
                horizontalResult.clear()
                horizontalResult.addAll(b.u.filterLines(polygonLines))
                val horizontalHelperLines = app.scan.A
                horizontalHelperLines.clear()
                val polygonIterator = polygonLines.iterator()
                while (polygonIterator.hasNext()) {
                    val (start, end) = polygonIterator.next()
                    // The helper lines are built from the unfiltered copies, not from the result
                    // of filterLines.
                    val line = PolygonViewHelper.Line()
                    line.calculateLine(start, end)
                    horizontalHelperLines.add(line)
                }
                // Vertical lines go through the same copy, filter and helper-line steps as the
                // horizontal ones.
                val cropLines = ArrayList<LineSegmentFloat>(verticalLines.size)
                val verticalIterator = verticalLines.iterator()
                while (verticalIterator.hasNext()) {
                    val (start, end) = verticalIterator.next()
                    cropLines.add(LineSegmentFloat(PointF(start.x, start.y), PointF(end.x, end.y)))
                }
                val verticalResult = b.z
                verticalResult.clear()
                verticalResult.addAll(b.u.filterLines(cropLines))
                val verticalHelperLines = app.scan.B_3
                verticalHelperLines.clear()
                val cropIterator = cropLines.iterator()
                while (cropIterator.hasNext()) {
                    val (start, end) = cropIterator.next()
                    val line = PolygonViewHelper.Line()
                    line.calculateLine(start, end)
                    verticalHelperLines.add(line)
                }
                b.m()
                b.l()
                // invalidate schedules a redraw after both line sets have been replaced.
                b.invalidate()
                return
            }
            16 -> {
                val extensionsFuture = target as CameraFuture
                val selectorRef = argument as CameraConfigBuilder
                val view = value as GalleroCameraXView
                // get blocks until the extensions future completes and rethrows its failure, so
                // this branch should not run on a thread that must stay responsive.
                val extensions = extensionsFuture.get() as androidx.camera.extensions.e_2
                var selector = selectorRef.selector as CameraSelector
                // Prefer extension mode 5, fall back to mode 2
                if (!extensions.e(selector, 5) && view.V || !extensions.d(selector, 5)) {
                    // When mode 5 is not chosen, mode 2 is applied only if both of its checks
                    // pass; otherwise the selector read above is kept as it is.
                    if ((extensions.e(selector, 2) || !view.V) && extensions.d(selector, 2)) {
                        selector = extensions.a(selector, 2)
                    }
                } else {
                    selector = extensions.a(selector, 5)
                }
                // The selector is written back and passed to the view even when no extension mode
                // was applied.
                selectorRef.selector = selector
                view.o(selector)
                return
            }
            else -> {
                val future = target as CameraFuture
                val view = argument as GalleroCameraXView
                val callback = value as PhotoCaptureCallback?
                try {
                    // get blocks until the future finishes, and a failure is only logged, not
                    // rethrown.
                    future.get()
                } catch (e: Exception) {
                    view.B_3.logException(e)
                } finally {
                    // The finally block posts a CameraViewTask of kind 6 after
                    // delayAfterFocusCompleteMs, whether the future succeeded or failed, provided
                    // a callback was given.
                    if (callback != null) {
                        val cameraView = callback.cameraView
                        cameraView.B_3.logMethod()
                        cameraView.postDelayed(CameraViewTask(cameraView, 6), cameraView.delayAfterFocusCompleteMs)
                    }
                }
                return
            }
        }
    }

    /**
     * If the controller is inactive, this resets the zoom ratio to 1.0, publishes the new state
     * and fails the completer. Otherwise it passes the requested ratio and the completer to
     * zoomImpl and refreshes the session config.
     */
    private fun reportInactiveCamera() {
        val controller = target as CameraController
        val completer = argument as CaptureCallback
        val zoomState = value as FrameResult

        if (!controller.isActive) {
            // The reset and the snapshot happen under the zoom state's lock, so another holder of
            // that lock never sees one without the other. The snapshot is published only after the
            // lock is released.
            val finalState = synchronized(controller.currentZoomState) {
                controller.currentZoomState.setZoomRatio(1.0f)
                ZoomState.create(controller.currentZoomState)
            }
            controller.updateZoomState(finalState)
            // The completer fails with a CameraException, and no zoom request reaches zoomImpl in
            // this case.
            completer.setException(CameraException("Camera is not active."))
        } else {
            // The ratio comes from the FrameResult held in value, and the completer is passed
            // along so zoomImpl completes it. The session config is refreshed only after the ratio
            // has been set.
            controller.zoomImpl.setZoomRatio(zoomState.getZoomRatio(), completer)
            controller.cameraControl.updateSessionConfig()
        }
    }
}
