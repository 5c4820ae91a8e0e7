package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.creditcard.CreditCardScannerGradleDependencyException;

/**
 * Shared stateless Function0. Each invoke returns a fresh
 * CreditCardScannerGradleDependencyException.
 */
public final class CreditCardScannerExceptionFactory extends Lambda implements Function0 {
  public static final CreditCardScannerExceptionFactory INSTANCE = new CreditCardScannerExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new CreditCardScannerGradleDependencyException();
  }

  public CreditCardScannerExceptionFactory(int i) {
    super(i);
  }
}
