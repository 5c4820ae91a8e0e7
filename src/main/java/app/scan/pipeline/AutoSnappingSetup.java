package app.scan.pipeline;

import app.lazy.MutableState;
import app.lazy.StateRef;
import autosnap.AutoSnappingController;
import app.dialog.KotlinIntrinsics;
import core.Unit;
import frames.FrameResultSink;
import functions.Function1;
import internals.ArityLambda;
import io.gallero.sdk.document.DocumentAutoSnappingController;
import io.gallero.sdk.document.DocumentScannerFrameHandler;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

/**
 * Runs once the camera view exists. It publishes the camera, wires picture and frame callbacks,
 * attaches an auto-snapping controller and then publishes the controller.
 */
public final class AutoSnappingSetup extends ArityLambda implements Function1 {
  public final PictureTakenCallback pictureCallback;
  public final MutableState cameraState;
  public final DocumentScannerFrameHandler frameHandler;
  public final PolygonView polygonView;
  public final MutableState controllerState;
  public final AutoSnappingListener stateListener;
  public final StateRef snapState;


  public AutoSnappingSetup(MutableState cameraState,
      PictureTakenCallback pictureCallback,
      DocumentScannerFrameHandler frameHandler,
      PolygonView polygonView,
      MutableState controllerState, AutoSnappingListener stateListener, StateRef snapState) {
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
    // A null camera throws here, before any state is written.
    KotlinIntrinsics.checkNotNullParameter("camera", camera);
    this.cameraState.setValue(camera);
    camera.c(this.pictureCallback);
    FrameResultSink resultSink = this.polygonView.L;
    DocumentScannerFrameHandler handler = this.frameHandler;
    // The polygon's result sink is registered on the handler before the controller is attached to
    // that same handler.
    handler.addResultHandler(resultSink);
    AutoSnappingController controller = DocumentAutoSnappingController.Companion.attach(camera, handler);
    controller.setStateListener(this.stateListener);
    controller.setAutoSnappingCallback(new SnapStateCallback(this.snapState));
    controller.setForceAutofocusBeforeSnap(false);
    controller.setShakeDetectionEnabled(true);
    controller.setSensitivity(0.4F);
    // The controller is published last, so anyone reading controllerState gets one whose listener,
    // predicate and settings are already applied.
    this.controllerState.setValue(controller);
    return Unit.INSTANCE;
  }
}
