/*
 * Holds a result launcher assigned later by registration; launch forwards the input to it and
 * throws IllegalStateException if none has been assigned yet.
 */
package app.scan;

import launch.ResultLauncher;

import runtime.UnitValue;

public final class LauncherHolder {
    public ResultLauncher launcher;

    public final void launch(String input) {
        ResultLauncher current = launcher;
        UnitValue result;
        if (current != null) {
            current.launch(input);
            result = UnitValue.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }
}
