/*
 * Stores the arguments of a renderDialog call and, when invoked with a composer, calls
 * DialogScreen.renderDialog again with them. Kinds 0 and 1 take the same path, and the int
 * argument is unboxed but not used.
 */
package app.dialog;

import s5.w_2;

import app.lazy.v1_2;

public final class DialogStateRenderer extends G5.l_2 implements F5.e_2 {
    public final int kind;
    public final v1_2 dialogState;
    public final F5.a_2 onCancelClick;
    public final int flags;

    public DialogStateRenderer(v1_2 dialogState, F5.a_2 onCancelClick, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.dialogState = dialogState;
        this.onCancelClick = onCancelClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        w_2 unit = w_2.a;
        int savedFlags = flags;
        v1_2 dialogState = this.dialogState;
        F5.a_2 onCancelClick = this.onCancelClick;
        switch (kind) {
            case 0:
                {
                    z0.o_2 composer = (z0.o_2) p1;
                    ((Number) p2).intValue();
                    // The saved flags are the caller's original changed bits, not the ones
                    // renderDialog computed. Bit 0 is forced on before z0.t_2.p, so a saved 4
                    // becomes 5.
                    int changed = z0.t_2.p(savedFlags | 1);
                    DialogScreen.renderDialog(dialogState, onCancelClick, composer, changed);
                    return unit;
                }
            default:
                {
                    z0.o_2 composer = (z0.o_2) p1;
                    ((Number) p2).intValue();
                    int changed = z0.t_2.p(savedFlags | 1);
                    DialogScreen.renderDialog(dialogState, onCancelClick, composer, changed);
                    return unit;
                }
        }
    }
}
