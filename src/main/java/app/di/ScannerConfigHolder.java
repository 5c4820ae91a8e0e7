package app.di;

import app.ocr2.OcrOptions;

import io.gallero.sdk.document.DocumentScannerConfiguration;

public final class ScannerConfigHolder {

  public static DocumentScannerConfiguration defaultConfiguration = new DocumentScannerConfiguration(null, null, 3, null);

  /**
   * When this is null, ScannerDependencyProvider substitutes a default OcrOptions.
   */
  public static OcrOptions ocrOptions;

}
