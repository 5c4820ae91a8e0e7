/*
 * Pairs an integer kind with an AtomicBoolean seeded from initial; both constructor branches build
 * the flag identically, so kind changes only the stored field.
 */
package app.storage;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagState {
    public final int kind;
    public final AtomicBoolean flag;

    public FlagState(int kind, boolean initial) {
        this.kind = kind;
        if (kind != 1) {
            this.flag = new AtomicBoolean(initial);
        } else {
            this.flag = new AtomicBoolean(initial);
        }
    }
}
