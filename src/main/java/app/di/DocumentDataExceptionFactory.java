package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.documentdata.DocumentDataGradleDependencyException;

/**
 * Shared stateless Function0. Each invoke returns a fresh DocumentDataGradleDependencyException.
 */
public final class DocumentDataExceptionFactory extends Lambda implements Function0 {
  public static final DocumentDataExceptionFactory INSTANCE = new DocumentDataExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new DocumentDataGradleDependencyException();
  }

  public DocumentDataExceptionFactory(int i) {
    super(i);
  }
}
