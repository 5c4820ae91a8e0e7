/*
 * Exposes one shared, stateless instance that is both an ItemVariant2 and a VariantMarker.
 */
package app.ocr.result;

import app.dialog.VariantMarker;

public final class DefaultVariant implements ItemVariant2, VariantMarker {
    public static final DefaultVariant defaultInstance = new DefaultVariant();
}
