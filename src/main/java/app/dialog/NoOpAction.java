/*
 * Casts its argument to DocumentEvent, passes it to k_2.j0 under the name "it", and returns w_2.a.
 */
package app.dialog;

import app.document.DocumentEvent;

import s5.w_2;

public final class NoOpAction extends G5.l_2 implements F5.c_2 {

    public static final NoOpAction INSTANCE = new NoOpAction(1);

    @Override
    public final Object invoke(Object obj) {
        k_2.j0("it", (DocumentEvent) obj);
        return w_2.a;
    }

    public NoOpAction(int arity) {
        super(arity);
    }
}
