/*
 * Zero-argument Kotlin function shared through INSTANCE; each invoke builds and returns a new
 * BarcodeGradleDependencyException without throwing it, and the arity given to Lambda is 0.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.barcode.BarcodeGradleDependencyException;

public final class BarcodeExceptionFactory extends Lambda implements Function0 {
  public static final BarcodeExceptionFactory INSTANCE = new BarcodeExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new BarcodeGradleDependencyException();
  }

  public BarcodeExceptionFactory(int i) {
    super(i);
  }
}
