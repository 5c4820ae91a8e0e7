package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.exceptions.mc.MedicalCertificateGradleDependencyException;

/**
 * Zero-argument Kotlin function shared through INSTANCE; each invoke builds and returns a new
 * MedicalCertificateGradleDependencyException without throwing it, with arity 0 given to Lambda.
 */
public final class MedicalCertificateExceptionFactory extends Lambda implements Function0 {
  public static final MedicalCertificateExceptionFactory INSTANCE = new MedicalCertificateExceptionFactory(0);

  @Override
  public final Object invoke() {
    return new MedicalCertificateGradleDependencyException();
  }

  public MedicalCertificateExceptionFactory(int i) {
    super(i);
  }
}
