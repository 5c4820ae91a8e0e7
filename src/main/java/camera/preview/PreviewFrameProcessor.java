/*
 * Receives camera preview frames and moves their processing onto one background thread.
 * setPreviewSize reattaches this object as the view's preview callback and gives the camera two
 * NV21 buffers sized for the new dimensions. onPreviewFrame drops frames while framesInProcessing
 * is at least 1 and posts the buffer to the main handler instead. Otherwise it queues two tasks on
 * the single-thread executor. setPreviewSize and onPreviewFrame are both synchronized on this
 * object, so a size change never runs in the middle of a frame's dispatch.
 */
package camera.preview;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import androidx.appcompat.widget.h_2;

import camera.CameraViewBase;
import app.dialog.KotlinIntrinsics;
import app.camera.tasks.CameraTaskRunnable;
import runnables.FrameSubmitTask;
import tasks.TaskRunnable;

import java.util.LinkedHashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreviewFrameProcessor implements PreviewBufferBase, Camera.PreviewCallback {
    public final ThreadPoolExecutor executor;
    public final AutoFocusCameraView view;

    public final LinkedHashSet lock = new LinkedHashSet();
    public int previewWidth;
    public int previewHeight;
    public final AtomicInteger framesInProcessing;

    public PreviewFrameProcessor(AutoFocusCameraView view) {
        this.view = view;
        framesInProcessing = new AtomicInteger(0);
        // One core thread and one maximum thread over an unbounded queue run tasks one at a time
        // in submission order. DiscardPolicy drops tasks rejected after shutdown without throwing.
        executor = new ThreadPoolExecutor(
                1,
                1,
                0,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(),
                new AppModule(),
                new ThreadPoolExecutor.DiscardPolicy()
        );
    }

    public synchronized void setPreviewSize(int width, int height) {
        view.setPreviewCallbackSync(null);

        previewWidth = width;
        previewHeight = height;

        view.setPreviewCallbackSync(this);

        // Two NV21 buffers sized for the new preview dimensions
        CameraViewBase cameraView = view;
        int pixelCount = width * height;
        // NV21 uses 12 bits per pixel, so 640x480 gives 307200 pixels and a 460800-byte buffer.
        byte[] buffer = new byte[ImageFormat.getBitsPerPixel(ImageFormat.NV21) * pixelCount / 8];
        Camera camera = cameraView.activeCamera;
        // With no active camera, the buffer is discarded and never reaches the camera.
        if (camera != null) {
            camera.addCallbackBuffer(buffer);
        }
        CameraViewBase cameraView1 = view;
        byte[] buffer1 = new byte[ImageFormat.getBitsPerPixel(ImageFormat.NV21) * pixelCount / 8];
        Camera camera1 = cameraView1.activeCamera;
        if (camera1 != null) {
            camera1.addCallbackBuffer(buffer1);
        }
    }

    public void submitFrame(byte[] data, AtomicBoolean frameReceived) {
        if (!this.executor.isShutdown()) {
            try {
                ThreadPoolExecutor threadPoolExecutor = this.executor;
                AutoFocusCameraView autoFocusCameraView = this.view;
                threadPoolExecutor.execute(new FrameSubmitTask(autoFocusCameraView, frameReceived, this, data, 8));
            } catch (Exception e) {
                // Execution failures are logged rather than thrown back to the caller.
                this.view.logger.logException(e);
            }
        }
    }


    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        KotlinIntrinsics.checkParameterNotNull("camera", camera);
        if (data == null) {
            return;
        }
        // This method only reads the counter; any value of 1 or more turns the frame away.
        if (framesInProcessing.get() >= 1) {
            final AutoFocusCameraView autoFocusCameraView = view;
            final byte[] previewBuffer = data;
            CameraViewBase.mainHandler.post(new h_2(8, autoFocusCameraView, previewBuffer));
            view.logger.e("Camera", "Frame rejected - too many frames in processing");
        } else {
            synchronized (lock) {
                if (!executor.isShutdown()) {
                    try {
                        AutoFocusCameraView view1 = view;
                        executor.execute(new TaskRunnable(16, view1, this));

                        // Both tasks go to the same single thread, so the TaskRunnable finishes
                        // before the frame task for this data starts.
                        executor.execute(new CameraTaskRunnable(this, view1, data, 14));
                    } catch (Exception e) {
                        view.logger.logException(e);
                    }
                }
            }
        }
    }
}
