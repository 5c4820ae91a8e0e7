/*
 * Stateless ScanState variant, used through its single shared instance.
 */
package app.demo;

/** Таңдау жоқ. */
public final class NoSelection extends ScanState {
    public static final NoSelection instance = new NoSelection();
}
