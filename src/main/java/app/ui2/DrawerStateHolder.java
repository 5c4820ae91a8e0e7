/*
 * Pairs a drawer state with a coroutine scope, both fixed at construction.
 */
package app.ui2;

public final class DrawerStateHolder {
    public final DrawerState drawerState;
    public final CoroutineScope scope;

    public DrawerStateHolder(DrawerState drawerState, CoroutineScope coroutineScope) {
        this.drawerState = drawerState;
        this.scope = coroutineScope;
    }
}
