/*
 * Declares four shared BottomTab instances, and each is a distinct object, so comparing by
 * identity tells them apart.
 */
package app.screen;

public final class BottomTab extends BottomTabBase {
    public static final BottomTab primary = new BottomTab();
    public static final BottomTab secondary = new BottomTab();
    public static final BottomTab tertiary = new BottomTab();
    public static final BottomTab quaternary = new BottomTab();
}
