/*
 * Supplies scanner-related objects by $kind: kind 0 gives a new barcode result LRU storage, and
 * any other kind gives the OCR options kept in ScannerConfigHolder.
 */
package app.di;

import app.ocr2.OcrOptions;

import javax.inject.Provider;

import io.gallero.sdk.barcode.ui.result.BarcodeScannerUiResultInternalLruStorage;

public final class ScannerDependencyProvider implements Provider {
  public final int $kind;
  public final ScannerConfigHolder holder;

  public ScannerDependencyProvider(ScannerConfigHolder holder, int i) {
    this.$kind = i;
    this.holder = holder;
  }

  @Override
  public final Object get() {
    int i = this.$kind;
    ScannerConfigHolder scannerConfigHolder = this.holder;
    switch (i) {
      case 0:
        scannerConfigHolder.getClass();
        return new BarcodeScannerUiResultInternalLruStorage();
      default:
        scannerConfigHolder.getClass();
        OcrOptions ocrOptions = ScannerConfigHolder.ocrOptions;
        // With no OCR options configured, a default OcrOptions(false) is built; it is not stored
        // back, so a caller outside DoubleCheck gets a new one on each call.
        if (ocrOptions == null) {
          ocrOptions = new OcrOptions(false);
        }
        return ocrOptions;
    }
  }
}
