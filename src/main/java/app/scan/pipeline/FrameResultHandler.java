/*
 * Handles frame detection results in one of two ways, chosen by kind. With kind 0 the owner is the
 * view model: each successful result launches a status coroutine in the view model scope. While
 * isDetecting is true, an OK-family status also launches ClearPendingFlagJob, and false is
 * returned. Any other kind delegates to the owner controller's result handler and returns its
 * answer.
 */
package app.scan.pipeline;

import androidx.lifecycle.ViewModelKt;

import camera.preview.DetectionResult;
import camera.preview.DetectionSuccess;
import app.dialog.KotlinIntrinsics;
import io.gallero.sdk.document.DocumentAutoSnappingController;
import io.gallero.sdk.document.DocumentDetectionStatus;
import io.gallero.sdk.document.DocumentScannerFrameHandler;

public final class FrameResultHandler implements DocumentScannerFrameHandler.ResultHandler {
  public final int kind;
  /**
   * The expected type depends on kind: the view model for 0 and the auto-snapping controller
   * otherwise. A mismatch throws ClassCastException inside handle.
   */
  public final Object owner;

  public FrameResultHandler(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final boolean handle(DetectionResult it) {
    int kind = this.kind;
    Object owner = this.owner;
    switch (kind) {
      case 0: {
        DocumentScanViewModel viewModel = (DocumentScanViewModel)owner;
        KotlinIntrinsics.checkNotNullParameter("this$0", viewModel);
        KotlinIntrinsics.checkNotNullParameter("it", it);
        if (it instanceof DetectionSuccess) {
          KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new DetectionStatusCoroutine(viewModel, it), 3);
          // isDetecting must hold a non-null Boolean, because the cast unboxes it.
          if ((Boolean)viewModel.isDetecting.getValue()) {
            DocumentDetectionStatus detectionStatus = ((DocumentScannerFrameHandler.DetectedFrame)((DetectionSuccess)it).value).detectionStatus;
            // Error statuses such as ERROR_TOO_DARK fall to default and launch nothing. Only OK
            // and the four OK_BUT variants clear the flag.
            switch (detectionStatus) {
              case OK:
              case OK_BUT_TOO_SMALL:
              case OK_BUT_BAD_ANGLES:
              case OK_BUT_BAD_ASPECT_RATIO:
              case OK_BUT_OFF_CENTER: {
                KotlinIntrinsics.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ClearPendingFlagJob(viewModel, null), 3);
                break;
              }
              default:
                break;
            }
          }
        }

        return false;
      }
      default:
        return ((DocumentAutoSnappingController)owner).getResultHandler().handle(it);
    }
  }
}
