package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.mrz.MrzGradleDependencyException;

/**
 * Zero-argument Kotlin function shared through INSTANCE; invoke only creates and returns a new
 * MrzGradleDependencyException, never throwing it, and the Lambda arity is 0.
 */
public final class MrzExceptionFactory extends Lambda implements Function0 {
  public static final MrzExceptionFactory INSTANCE = new MrzExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new MrzGradleDependencyException();
  }

  public MrzExceptionFactory(int i) {
    super(i);
  }
}
