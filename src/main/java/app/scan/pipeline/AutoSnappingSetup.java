/*
 * Hands a newly created camera view to the auto-snapping pipeline when invoked with it as the
 * single argument. It stores the camera in cameraState, registers the picture callback, and adds
 * the polygon view's snap runnable as a frame result handler. It then attaches an auto-snapping
 * controller to the camera and frame handler, configures it, and publishes it through
 * controllerState.
 */
package app.scan.pipeline;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import autosnap.AutoSnappingController;
import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.gallero.sdk.document.DocumentAutoSnappingController;
import io.gallero.sdk.document.DocumentScannerFrameHandler;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

public final class AutoSnappingSetup extends Lambda implements Function1 {
  public final PictureTakenCallback pictureCallback;
  public final MutableState cameraState;
  public final DocumentScannerFrameHandler frameHandler;
  public final PolygonView polygonView;
  public final MutableState controllerState;
  public final AutoSnappingListener stateListener;
  public final State snapState;


  public AutoSnappingSetup(MutableState cameraState,
      PictureTakenCallback pictureCallback,
      DocumentScannerFrameHandler frameHandler,
      PolygonView polygonView,
      MutableState controllerState, AutoSnappingListener stateListener, State snapState) {
    super(1);
    this.cameraState = cameraState;
    this.pictureCallback = pictureCallback;
    this.frameHandler = frameHandler;
    this.polygonView = polygonView;
    this.controllerState = controllerState;
    this.stateListener = stateListener;
    this.snapState = snapState;
  }

  @Override
  public final Object invoke(Object object) {
    GalleroCameraXView camera = (GalleroCameraXView)object;
    // A null camera is rejected here, before any state is written, so this path never stores null
    // in cameraState.
    KotlinIntrinsics.checkNotNullParameter("camera", camera);
    this.cameraState.setValue(camera);
    camera.addPhotoCallback(this.pictureCallback);
    DocumentScannerFrameHandler.ResultHandler resultSink = this.polygonView.getSnapRunnable();
    DocumentScannerFrameHandler handler = this.frameHandler;
    handler.addResultHandler(resultSink);
    AutoSnappingController controller = DocumentAutoSnappingController.Companion.attach(camera, handler);
    controller.setStateListener(this.stateListener);
    // The callback answers true only while snapState holds false, and it reads the state on every
    // call. A null value in snapState would throw when unboxed.
    controller.setAutoSnappingCallback(() -> !(Boolean) this.snapState.getValue());
    controller.setForceAutofocusBeforeSnap(false);
    controller.setShakeDetectionEnabled(true);
    controller.setSensitivity(0.4F);
    // The controller is published only after every setting is applied, so readers of
    // controllerState see it fully configured.
    this.controllerState.setValue(controller);
    return Unit.INSTANCE;
  }
}
