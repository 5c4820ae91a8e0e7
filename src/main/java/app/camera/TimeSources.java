/*
 * Exposes the shared current-time function as a single static entry point.
 */
package app.camera;

public abstract class TimeSources {
    public static final CurrentTimeFunction timeSource = CurrentTimeFunction.INSTANCE;
}
