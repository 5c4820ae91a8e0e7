/*
 * Reacts to each captured photo in two steps. It launches a coroutine that hides the polygon view
 * and clears visibleState, then hands the image bytes and capture info to onPictureTaken.
 */
package app.scan.pipeline;

import androidx.compose.runtime.MutableState;
import camera.preview.PhotoCallback;
import app.dialog.KotlinIntrinsics;
import kotlin.jvm.functions.Function2;
import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.ui.PolygonView;
import kotlinx.coroutines.CoroutineScope;

public final class PictureTakenCallback extends PhotoCallback {
  public final CoroutineScope scope;
  public final Function2 onPictureTaken;
  public final PolygonView polygonView;
  public final MutableState visibleState;

  public PictureTakenCallback(CoroutineScope scope, Function2 onPictureTaken, PolygonView polygonView, MutableState visibleState) {
    this.scope = scope;
    this.onPictureTaken = onPictureTaken;
    this.polygonView = polygonView;
    this.visibleState = visibleState;
  }

  @Override
  public final void onPictureTaken(byte[] image, CaptureInfo info) {
    // A null image is rejected before anything is launched or forwarded.
    KotlinIntrinsics.checkNotNullParameter("image", image);
    HidePolygonCoroutine hidePolygon = new HidePolygonCoroutine(this.polygonView, this.visibleState, null);
    // The launch is not awaited, so onPictureTaken is called without waiting for the hide to
    // finish.
    KotlinIntrinsics.launch(this.scope, null, null, hidePolygon, 3);
    this.onPictureTaken.invoke(image, info);
  }
}
