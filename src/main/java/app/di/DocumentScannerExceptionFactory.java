package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.document.DocumentScannerGradleDependencyException;

/**
 * Shared stateless Function0. Each invoke returns a fresh
 * DocumentScannerGradleDependencyException.
 */
public final class DocumentScannerExceptionFactory extends Lambda implements Function0 {
  public static final DocumentScannerExceptionFactory INSTANCE = new DocumentScannerExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new DocumentScannerGradleDependencyException();
  }

  public DocumentScannerExceptionFactory(int i) {
    super(i);
  }
}
