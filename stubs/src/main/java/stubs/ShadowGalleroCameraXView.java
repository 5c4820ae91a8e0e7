package stubs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import io.gallero.sdk.ui.camera.GalleroCameraXView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the camera device behind GalleroCameraXView (CameraX has no camera under
 * Robolectric). Starting the camera opens a virtual camera that "sees" a scene: the picture named
 * by the system property {@code camera.scene} (decoded with BitmapFactory), one set with
 * {@link #setScene}, or else a plain light page on a dark background. The view's preview starts
 * streaming at once and, while it runs (until the camera stops or the view is detached), the scene
 * goes as an NV21 frame to the view's own frame analyzer every {@link #FRAME_INTERVAL_MS} ms, as
 * CameraX's analysis use case does; tests may turn that off with {@link #setStreaming} and hand
 * frames at their own pace with {@link #feedFrame}. Taking a picture hands the scene as a JPEG to
 * the view's own capture path.
 */
@Implements(value = GalleroCameraXView.class, isInAndroidSdk = false)
public class ShadowGalleroCameraXView extends ShadowViewGroup {
    private static final long FRAME_INTERVAL_MS = 100;
    private static Bitmap scene;
    private static boolean streaming = true;
    private static ScheduledExecutorService frameClock;

    @RealObject
    private GalleroCameraXView realView;

    public static void setScene(Bitmap bitmap) {
        scene = bitmap;
    }

    public static void setStreaming(boolean on) {
        streaming = on;
    }

    @Resetter
    public static void reset() {
        scene = null;
        streaming = true;
        if (frameClock != null) {
            frameClock.shutdownNow();
            frameClock = null;
        }
    }

    /** The scene the camera sees: the given one, the picture named by camera.scene, or its own. */
    private static synchronized Bitmap scene() {
        if (scene == null && !System.getProperty("camera.scene", "").isEmpty()) {
            scene = BitmapFactory.decodeFile(System.getProperty("camera.scene"));
        }
        if (scene == null) {
            int width = 640;
            int height = 480;
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int x = i % width;
                int y = i / width;
                boolean page = x >= 120 && x < 520 && y >= 40 && y < 440;
                pixels[i] = page ? Color.rgb(235, 235, 230) : Color.rgb(40, 40, 45);
            }
            scene = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        return scene;
    }

    @Implementation
    protected void startCamera() {
        realView.post(realView::onPreviewStreaming);
        if (!streaming) {
            return;
        }
        synchronized (ShadowGalleroCameraXView.class) {
            if (frameClock == null) {
                frameClock = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread thread = new Thread(r, "camera stand-in frames");
                    thread.setDaemon(true);
                    return thread;
                });
            }
        }
        Bitmap frame = scene();
        int width = frame.getWidth() & ~1;
        int height = frame.getHeight() & ~1;
        byte[] nv21 = toNv21(frame, width, height);
        ScheduledFuture<?>[] stream = new ScheduledFuture<?>[1];
        stream[0] = frameClock.scheduleAtFixedRate(() -> {
            if (!realView.isAttachedToWindow() || realView.frameExecutor.isShutdown()) {
                stream[0].cancel(false);
            } else if (realView.previewResumed) {
                realView.dispatcher.dispatchFrame(nv21, width, height, 0);
            }
        }, FRAME_INTERVAL_MS, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    @Implementation
    protected void takePicture(boolean acquireFocus) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        scene().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        realView.onPictureCaptured(jpeg.toByteArray(), 0);
    }

    /**
     * Hands the scene to the view's frame analyzer as one NV21 frame and waits until the frame
     * processors are done with it; false when the view dropped the frame.
     */
    public static boolean feedFrame(GalleroCameraXView view) throws InterruptedException, ExecutionException {
        Bitmap frame = scene();
        int width = frame.getWidth() & ~1;
        int height = frame.getHeight() & ~1;
        boolean dispatched = view.dispatcher.dispatchFrame(toNv21(frame, width, height), width, height, 0);
        view.frameExecutor.submit(() -> { }).get();
        return dispatched;
    }

    private static byte[] toNv21(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                nv21[y * width + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
                if (y % 2 == 0 && x % 2 == 0) {
                    nv21[uv++] = (byte) Math.max(0, Math.min(255, (500 * r - 419 * g - 81 * b) / 1000 + 128));
                    nv21[uv++] = (byte) Math.max(0, Math.min(255, (-169 * r - 331 * g + 500 * b) / 1000 + 128));
                }
            }
        }
        return nv21;
    }
}
