package stubs;

import android.graphics.Bitmap;

import io.gallero.sdk.ui.camera.GalleroCameraXView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the camera device behind GalleroCameraXView (CameraX has no camera under
 * Robolectric). Starting the camera opens a virtual camera that "sees" the scene set with
 * {@link #setScene}: the view's preview starts streaming at once, {@link #feedFrame} hands the
 * scene as an NV21 preview frame to the view's own frame analyzer, and taking a picture hands the
 * scene as a JPEG to the view's own capture path.
 */
@Implements(value = GalleroCameraXView.class, isInAndroidSdk = false)
public class ShadowGalleroCameraXView extends ShadowViewGroup {
    private static Bitmap scene;

    @RealObject
    private GalleroCameraXView realView;

    public static void setScene(Bitmap bitmap) {
        scene = bitmap;
    }

    @Implementation
    protected void startCamera() {
        realView.post(realView::onPreviewStreaming);
    }

    @Implementation
    protected void takePicture(boolean acquireFocus) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        realView.onPictureCaptured(jpeg.toByteArray(), 0);
    }

    /**
     * Hands the scene to the view's frame analyzer as one NV21 frame and waits until the frame
     * processors are done with it; false when the view dropped the frame.
     */
    public static boolean feedFrame(GalleroCameraXView view) throws InterruptedException, ExecutionException {
        int width = scene.getWidth() & ~1;
        int height = scene.getHeight() & ~1;
        boolean dispatched = view.dispatcher.dispatchFrame(toNv21(scene, width, height), width, height, 0);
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
