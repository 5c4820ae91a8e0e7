/*
 * Abstract cloneable base; each concrete subclass must implement the no-argument prepare step.
 */
package app.anim.compat;

public abstract class CloneableState implements Cloneable {
    public abstract void prepare();
}
