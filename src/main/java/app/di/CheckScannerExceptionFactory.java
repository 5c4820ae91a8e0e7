/*
 * Zero-argument Kotlin function shared through INSTANCE; each invoke creates and returns, without
 * throwing, a new CheckScannerGradleDependencyException, and the arity given to Lambda is 0.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.check.CheckScannerGradleDependencyException;

public final class CheckScannerExceptionFactory extends Lambda implements Function0 {
  public static final CheckScannerExceptionFactory INSTANCE = new CheckScannerExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new CheckScannerGradleDependencyException();
  }

  public CheckScannerExceptionFactory(int i) {
    super(i);
  }
}
