package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.docprocessing.PdfiumPdfExtractorGradleDependencyException;

/**
 * Zero-argument Kotlin function shared through INSTANCE; each invoke returns a newly built
 * PdfiumPdfExtractorGradleDependencyException without throwing it, and the arity passed to Lambda
 * is 0.
 */
public final class PdfiumPdfExtractorExceptionFactory extends Lambda implements Function0 {
  public static final PdfiumPdfExtractorExceptionFactory INSTANCE = new PdfiumPdfExtractorExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new PdfiumPdfExtractorGradleDependencyException();
  }

  public PdfiumPdfExtractorExceptionFactory(int i) {
    super(i);
  }
}
