/*
 * Offers two shared stateless instances that are both ItemVariant2 and VariantMarker and differ
 * only by identity.
 */
package app.ocr.result;

import app.dialog.VariantMarker;

public final class ToggleVariant implements ItemVariant2, VariantMarker {
    public static final ToggleVariant toggleOn = new ToggleVariant();
    public static final ToggleVariant toggleOff = new ToggleVariant();
}
