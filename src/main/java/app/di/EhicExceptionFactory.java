package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.ehic.EhicGradleDependencyException;

/**
 * Shared Function0 that returns a new EhicGradleDependencyException per invoke.
 */
public final class EhicExceptionFactory extends Lambda implements Function0 {
  public static final EhicExceptionFactory INSTANCE = new EhicExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new EhicGradleDependencyException();
  }

  public EhicExceptionFactory(int i) {
    super(i);
  }
}
