/*
 * Keeps one VisibilityTransition in current plus a started flag, and updates both from the
 * overridden callbacks a, b, c and d. SetVisibilityBlock reads the same current, started and a
 * fields. d replaces the transition after calling super and sets started. a and b clear started. c
 * forwards each event to the current transition's events object.
 */
package app.scan;

import kotlin.jvm.functions.Function2;

public final class VisibilityController extends app.callbacks.A_2 {
    public R5.D_2 scope;
    public Function2 transition;
    public VisibilityTransition current;
    public boolean started;

    public VisibilityController(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void a() {
        VisibilityTransition instance = this.current;
        if (instance != null) {
            instance.cancel();
        }
        VisibilityTransition instance2 = this.current;
        if (instance2 != null) {
            instance2.active = false;
        }
        this.started = false;
    }

    @Override
    public final void b() {
        VisibilityTransition instance = this.current;
        // A transition that is no longer active is cancelled and dropped, so a fresh one built
        // with false takes its place below.
        if (instance != null && !instance.active) {
            instance.cancel();
            this.current = null;
        }
        if (this.current == null) {
            this.current = new VisibilityTransition(this.scope, false, this.transition, this);
        }
        VisibilityTransition instance2 = this.current;
        if (instance2 != null) {
            ((T5.m_2) instance2.events).e(null);
        }
        VisibilityTransition instance3 = this.current;
        if (instance3 != null) {
            instance3.active = false;
        }
        this.started = false;
    }

    @Override
    public final void c(a.b_2 event) {
        super.c(event);
        VisibilityTransition instance = this.current;
        if (instance != null) {
            ((T5.m_2) instance.events).l(event);
        }
    }

    @Override
    public final void d(a.b_2 event) {
        super.d(event);
        VisibilityTransition instance = this.current;
        if (instance != null) {
            instance.cancel();
        }
        // When a is false, the cancelled transition stays in current and no new one is built.
        if (this.a) {
            this.current = new VisibilityTransition(this.scope, true, this.transition, this);
        }
        this.started = true;
    }
}
