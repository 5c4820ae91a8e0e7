/*
 * Exposes one shared stateless ActionVariant instance, compared by identity.
 */
package app.ocr.result;

public final class SecondaryActionVariant implements ActionVariant {
    public static final SecondaryActionVariant secondaryInstance = new SecondaryActionVariant();
}
