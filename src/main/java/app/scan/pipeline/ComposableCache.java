/*
 * Builds the shared defaultContent once at class load, wrapping PreviewVariantLambda.sampleDefault
 * with a fixed integer.
 */
package app.scan.pipeline;

public abstract class ComposableCache {
    public static final H0.c_2 defaultContent;

    static {
        PreviewVariantLambda content = PreviewVariantLambda.sampleDefault;
        Object lambdaHolder = H0.d_2.a;
        defaultContent = new H0.c_2(439017756, content, false);
    }
}
