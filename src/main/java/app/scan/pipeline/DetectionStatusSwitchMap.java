/*
 * Builds a table from detection status ordinals to case numbers 1 to 5 for five of the statuses;
 * every other status maps to 0.
 */
package app.scan.pipeline;

import io.gallero.sdk.document.DocumentDetectionStatus;

public abstract class DetectionStatusSwitchMap {
  public static final int[] $SwitchMap$io$gallero$sdk$document$DocumentDetectionStatus;

  static {
    int[] mapping = new int[DocumentDetectionStatus.values().length];
    try {
      mapping[DocumentDetectionStatus.OK_BUT_BAD_ANGLES.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[DocumentDetectionStatus.ERROR_TOO_DARK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[DocumentDetectionStatus.OK_BUT_TOO_SMALL.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[DocumentDetectionStatus.ERROR_TOO_NOISY.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$io$gallero$sdk$document$DocumentDetectionStatus = mapping;
  }
}
