/*
 * Processes one camera preview frame for the CameraX view. It works out the finder rectangle and
 * the visible crop in frame coordinates, publishes the finder corners on the view, and offers the
 * frame to the dispatcher's frame filters. Every return decrements the dispatcher's
 * framesInProcessing counter once, whether the frame is rejected or processed. Filters are taken
 * from a snapshot copied under the set's lock, so the set may change while a frame is handled. The
 * first filter that returns true keeps the remaining ones from seeing the frame.
 */
package app.camera3;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.dialog.KotlinIntrinsics;

import camera.preview.FrameData;
import camera.preview.FrameFilter;
import camera.preview.PreviewMode;

import io.gallero.sdk.ui.camera.GalleroCameraXView;

import kotlin.collections.CollectionsKt;

import camerax.FrameHandlerDispatcher;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class FinderFrameProcessor implements Runnable {
    public final byte[] frameBytes;
    public final int frameHeight;
    public final int frameWidth;
    public final FrameHandlerDispatcher processorState;
    public final int rotationDegrees;
    public final GalleroCameraXView view;

    public FinderFrameProcessor(int rotationDegrees, int frameWidth, int frameHeight, GalleroCameraXView view, FrameHandlerDispatcher processorState, byte[] frameBytes) {
        this.rotationDegrees = rotationDegrees;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.view = view;
        this.processorState = processorState;
        this.frameBytes = frameBytes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int rotation = this.rotationDegrees;
        int frameWidth = this.frameWidth;
        int frameHeight = this.frameHeight;
        GalleroCameraXView view = this.view;
        FrameHandlerDispatcher dispatcher = this.processorState;
        byte[] frameData = this.frameBytes;
        KotlinIntrinsics.checkNotNullParameter("this$0", view);
        KotlinIntrinsics.checkNotNullParameter("this$1", dispatcher);
        KotlinIntrinsics.checkNotNullParameter("$finalFrame", frameData);
        RectF cropRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        // Frame size in the orientation of the rotated preview
        int width;
        int height;
        // For rotation 0 or 180 the longer side becomes the width; for any other rotation it
        // becomes the height. Example: a 640x480 frame gives width 640 and height 480 at 0
        // degrees, and width 480 and height 640 at 90 degrees.
        if (rotation == 0 || rotation == 180) {
            width = frameWidth < frameHeight ? frameHeight : frameWidth;
            height = frameWidth >= frameHeight ? frameHeight : frameWidth;
        } else {
            width = frameWidth > frameHeight ? frameHeight : frameWidth;
            height = frameWidth <= frameHeight ? frameHeight : frameWidth;
        }
        // The finder rectangle is multiplied by the oriented size below, so its edges act as
        // fractions of the frame; null means there is no finder.
        RectF finderRect = GalleroCameraXView.finderRectFor(view, width, height, view.previewMode);
        // FIT_IN keeps the full 0..1 crop; every other mode computes a centered crop from the
        // view's measured size.
        if (view.previewMode == PreviewMode.FIT_IN) {
            cropRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        } else {
            // Part of the frame that stays visible when it fills the view
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            double heightValue = height;
            double scaleY = measuredHeight / heightValue;
            double widthValue = width;
            double scaleX = measuredWidth / widthValue;
            int scaledHeight;
            int scaledWidth;
            // The frame is scaled by the larger of the two ratios so it covers the view, and the
            // overflow is split evenly on both sides. Example: a 480x640 frame in a 1080x1920 view
            // gives scaleX 2.25 and scaleY 3.0, so scaledWidth is 1440, scaledHeight is 1920,
            // offsetX is 180 and offsetY is 0.
            if (scaleY > scaleX) {
                scaledWidth = (int) (widthValue * scaleY);
                scaledHeight = measuredHeight;
            } else {
                scaledHeight = (int) (heightValue * scaleX);
                scaledWidth = measuredWidth;
            }
            int offsetX = (scaledWidth - measuredWidth) / 2;
            int offsetY = (scaledHeight - measuredHeight) / 2;
            float scaledHeightValue = scaledHeight;
            // Offsets become float fractions of the scaled frame, each passed through clamp01.
            // With the numbers above, left is 180/1440 = 0.125, right is 1260/1440 = 0.875, top is
            // 0 and bottom is 1.
            float top = GalleroCameraXView.clamp01(offsetY / scaledHeightValue);
            float scaledWidthValue = scaledWidth;
            float left = GalleroCameraXView.clamp01(offsetX / scaledWidthValue);
            float bottom = GalleroCameraXView.clamp01((scaledHeight - offsetY) / scaledHeightValue);
            float right = GalleroCameraXView.clamp01((scaledWidth - offsetX) / scaledWidthValue);
            cropRect = new RectF(left, top, right, bottom);
        }
        boolean handled = false;
        Rect rect = null;
        if (finderRect != null) {
            float widthF = width;
            float heightF = height;
            // Converts the fractional finder to pixels of the oriented frame, and each cast
            // truncates toward zero. Example: a left of 0.1 on width 480 gives 48.
            rect = new Rect((int) (finderRect.left * widthF), (int) (finderRect.top * heightF), (int) (widthF * finderRect.right), (int) (heightF * finderRect.bottom));
            int left = rect.left;
            // Each edge must lie within the oriented frame, and the rectangle must have positive
            // width and height. Otherwise the frame is logged and dropped, its framesInProcessing
            // slot is released, no filter sees it, and the view's finderPolygon keeps its previous
            // value.
            if (left < 0 || left > width) {
                view.logger.e("Camera", "Finder overlay layout does not fit to the Camera preview frame.");
                ((AtomicInteger) dispatcher.framesInProcessing).decrementAndGet();
                return;
            }
            int top = rect.top;
            if (top < 0 || top > height) {
                view.logger.e("Camera", "Finder overlay layout does not fit to the Camera preview frame.");
                ((AtomicInteger) dispatcher.framesInProcessing).decrementAndGet();
                return;
            }
            int right = rect.right;
            if (right < 0 || right > width) {
                view.logger.e("Camera", "Finder overlay layout does not fit to the Camera preview frame.");
                ((AtomicInteger) dispatcher.framesInProcessing).decrementAndGet();
                return;
            }
            int bottom = rect.bottom;
            if (bottom < 0 || bottom > height || rect.width() <= 0 || rect.height() <= 0) {
                view.logger.e("Camera", "Finder overlay layout does not fit to the Camera preview frame.");
                ((AtomicInteger) dispatcher.framesInProcessing).decrementAndGet();
                return;
            }
            // The polygon keeps the fractional corners rather than the pixel ones, in the order
            // (left, top), (right, top), (right, bottom), (left, bottom).
            PointF pointF = new PointF(finderRect.left, finderRect.top);
            PointF pointF2 = new PointF(finderRect.right, finderRect.top);
            PointF pointF3 = new PointF(finderRect.right, finderRect.bottom);
            PointF[] points = {pointF, pointF2, pointF3, new PointF(finderRect.left, finderRect.bottom)};
            view.finderPolygon = Arrays.asList(points);
        } else {
            // Without a finder the polygon is emptied and rect stays null, so filters receive a
            // null rect.
            view.finderPolygon = Collections.emptyList();
        }
        Iterable processors;
        // The set is copied under its own lock and iterated outside it, so filter work does not
        // hold that lock.
        synchronized ((LinkedHashSet) dispatcher.frameProcessors) {
            processors = CollectionsKt.toList((LinkedHashSet) dispatcher.frameProcessors);
        }
        for (FrameFilter frameFilter : (Iterable<FrameFilter>) processors) {
            // Once a filter returns true, later filters are skipped, though the loop still walks
            // the snapshot to its end.
            if (handled) {
                continue;
            }
            // Each filter gets the frame size as received rather than the oriented one, plus the
            // rotation, the pixel finder rect, the fractional crop and the view's inner and outer
            // finder thresholds.
            handled = frameFilter.processFrame(new FrameData(frameData, frameWidth, frameHeight, rotation, rect, cropRect, view.finderInnerThresholdPx, view.finderOuterThresholdPx));
        }
        ((AtomicInteger) dispatcher.framesInProcessing).decrementAndGet();
    }
}
