/*
 * Adapts two different calls to one two-argument function, and the constructor used fixes kind and
 * decides which argument set is stored. Kind 0 keeps a DocumentListState in payload and a String
 * in label and forwards to ComposeHelpersKt.w. Kind 1 keeps an extra StateRef in payload and an
 * F5.a_2 callback in label and forwards to CloseableUtils.F. invoke unboxes the flag argument and
 * hands off to renderContent, which unpacks the shared fields and makes the call for the stored
 * kind.
 */
package app.ocr.result;

import C.CloseableUtils;
import G5.ArityLambda;
import U5.DocumentListState;
import app.demo.events.ComposeHelpersKt;
import app.lazy.StateRef;

/**
 * label and payload are typed Object because what they hold depends on kind, so they may only be
 * cast the way renderContent casts them for that same kind.
 */
public final class ContentWrapper extends ArityLambda implements F5.e_2 {
    public final int changed;
    public final int kind;
    public final Object label;
    public final Object payload;
    public final StateRef state;
    public final StateRef pageState;
    public final StateRef selectedState;
    public final StateRef loadingState;
    public final StateRef errorState;
    public final F5.c_2 onAction;
    public final F5.c_2 onDismiss;

    /**
     * Builds the kind 0 form: the String label comes last in the signature but is stored in label,
     * and channel is stored in payload.
     */
    public ContentWrapper(StateRef state, DocumentListState channel, StateRef pageState, StateRef selectedState, StateRef loadingState, StateRef errorState, F5.c_2 onAction, F5.c_2 onDismiss, String label, int changed) {
        super(2);
        this.kind = 0;
        this.state = state;
        this.payload = channel;
        this.pageState = pageState;
        this.selectedState = selectedState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.label = label;
        this.changed = changed;
    }

    /**
     * Builds the kind 1 form, where onClick is stored in label and extraState in payload, so both
     * fields hold different types than in kind 0.
     */
    public ContentWrapper(StateRef state, StateRef pageState, StateRef selectedState, StateRef loadingState, StateRef errorState, StateRef extraState, F5.a_2 onClick, F5.c_2 onAction, F5.c_2 onDismiss, int changed) {
        super(2);
        this.kind = 1;
        this.state = state;
        this.pageState = pageState;
        this.selectedState = selectedState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.payload = extraState;
        this.label = onClick;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int flags = ((Number) changedFlags).intValue();
        renderContent((z0.o_2) composer, flags);
        return s5.w_2.a;
    }

    public final void renderContent(z0.o_2 composer, int changedFlags) {
        int kind = this.kind;
        int changed = this.changed;
        Object label = this.label;
        Object payload = this.payload;
        // Only 0 selects the first branch; the second constructor sets 1, which falls through to
        // default.
        switch (kind) {
            case 0: {
                DocumentListState channel = (DocumentListState) payload;
                String text = (String) label;
                // Both branches set the lowest bit of the stored changed value before passing it
                // through z0.t_2.p, so a stored changed of 6 reaches p as 7.
                int updatedFlags = z0.t_2.p(changed | 1);
                StateRef state = this.state;
                StateRef pageState = this.pageState;
                StateRef selectedState = this.selectedState;
                StateRef loadingState = this.loadingState;
                StateRef errorState = this.errorState;
                ComposeHelpersKt.w(state, channel, pageState, selectedState, loadingState, errorState, this.onAction, this.onDismiss, text, composer, updatedFlags);
                return;
            }
            default: {
                StateRef extraState = (StateRef) payload;
                F5.a_2 onClick = (F5.a_2) label;
                int updatedFlags = z0.t_2.p(changed | 1);
                StateRef state = this.state;
                StateRef pageState = this.pageState;
                StateRef selectedState = this.selectedState;
                StateRef loadingState = this.loadingState;
                StateRef errorState = this.errorState;
                CloseableUtils.F(state, pageState, selectedState, loadingState, errorState, extraState, onClick, this.onAction, this.onDismiss, composer, updatedFlags);
                return;
            }
        }
    }
}
