/*
 * Zero-argument Kotlin function reachable through INSTANCE; every invoke returns a newly built
 * CommonOCRGradleDependencyException and never throws it, with arity 0 given to Lambda.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.ocr.CommonOCRGradleDependencyException;

public final class CommonOcrExceptionFactory extends Lambda implements Function0 {
  public static final CommonOcrExceptionFactory INSTANCE = new CommonOcrExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new CommonOCRGradleDependencyException();
  }

  public CommonOcrExceptionFactory(int i) {
    super(i);
  }
}
