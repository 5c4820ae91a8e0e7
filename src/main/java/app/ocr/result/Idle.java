/*
 * Singleton result state that holds no page data and no other fields.
 */
package app.ocr.result;

public final class Idle implements ResultState {
    public static final Idle INSTANCE = new Idle();
}
