/*
 * Exposes one shared stateless ActionVariant instance, compared by identity.
 */
package app.ocr.result;

public final class PrimaryActionVariant implements ActionVariant {
    public static final PrimaryActionVariant primaryInstance = new PrimaryActionVariant();
}
