package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.docqualityanalyzer.DocumentQualityAnalyzerGradleDependencyException;

/**
 * Shared stateless Function0 that returns a new DocumentQualityAnalyzerGradleDependencyException
 * on every invoke.
 */
public final class DocumentQualityAnalyzerExceptionFactory extends Lambda implements Function0 {
  public static final DocumentQualityAnalyzerExceptionFactory INSTANCE = new DocumentQualityAnalyzerExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new DocumentQualityAnalyzerGradleDependencyException();
  }

  public DocumentQualityAnalyzerExceptionFactory(int i) {
    super(i);
  }
}
