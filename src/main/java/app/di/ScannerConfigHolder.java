package app.di;

import javax.inject.Provider;
import app.ocr2.OcrOptions;

import io.gallero.sdk.document.DocumentScannerConfiguration;

public final class ScannerConfigHolder {

  public static DocumentScannerConfiguration defaultConfiguration = new DocumentScannerConfiguration();

  /**
   * When this is null, ScannerDependencyProvider substitutes a default OcrOptions.
   */
  public static OcrOptions ocrOptions;

  /**
   * Whether the SDK clears the scan results it keeps when the app starts; set from the initializer.
   */
  public static boolean resultStorage;

}
