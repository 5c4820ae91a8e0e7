/*
 * Single-method callback interface; implementers supply onImageCaptured, which takes no arguments
 * and returns nothing.
 */
package camera.preview;

public interface ImageCaptureListener {
    void onImageCaptured();
}
