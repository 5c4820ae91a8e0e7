/*
 * Six stateless FilterState singletons created once in the static initializer; they differ only by
 * identity, so callers compare them by reference, and FilterActionCallback writes Option5 into
 * selectionFlag.
 */
package app.document;

public final class PlainFilterState extends FilterState {
    public static final PlainFilterState Option1;
    public static final PlainFilterState Option2;
    public static final PlainFilterState Option3;
    public static final PlainFilterState Option4;
    public static final PlainFilterState Option5;
    public static final PlainFilterState Option6;

    static {
        Option1 = new PlainFilterState();
        Option2 = new PlainFilterState();
        Option3 = new PlainFilterState();
        Option4 = new PlainFilterState();
        Option5 = new PlainFilterState();
        Option6 = new PlainFilterState();
    }
}
