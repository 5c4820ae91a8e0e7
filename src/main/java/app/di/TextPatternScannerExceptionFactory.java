package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.textpattern.TextPatternScannerGradleDependencyException;

/**
 * Zero-argument Kotlin function shared through INSTANCE; every invoke returns a new
 * TextPatternScannerGradleDependencyException and does not throw it, with arity 0 given to Lambda.
 */
public final class TextPatternScannerExceptionFactory extends Lambda implements Function0 {
  public static final TextPatternScannerExceptionFactory INSTANCE = new TextPatternScannerExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new TextPatternScannerGradleDependencyException();
  }

  public TextPatternScannerExceptionFactory(int i) {
    super(i);
  }
}
