/*
 * Provides eight shared stateless ItemVariant2 instances; with no fields and no equals override
 * they differ only by identity, so any check against them must use reference equality.
 */
package app.ocr.result;

public final class ItemVariant implements ItemVariant2 {
    public static final ItemVariant variantA = new ItemVariant();
    public static final ItemVariant variantB = new ItemVariant();
    public static final ItemVariant variantC = new ItemVariant();
    public static final ItemVariant variantD = new ItemVariant();
    public static final ItemVariant variantE = new ItemVariant();
    public static final ItemVariant variantF = new ItemVariant();
    public static final ItemVariant variantG = new ItemVariant();
    public static final ItemVariant variantH = new ItemVariant();
}
