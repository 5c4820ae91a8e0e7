/*
 * Re-invokes one of two composables with arguments captured at construction. Each constructor sets
 * kind and fills the shared fields in its own way. Kind 0 keeps a Function1 in firstArg and a
 * SpacingScale in secondArg, and render passes them to CloseableUtils.layout. Kind 1 keeps two
 * DocumentListState values there, and render passes them to KotlinIntrinsics.documentList along
 * with the content StateRef. invoke unpacks the Composer and int and calls render.
 */
package app.demo;

import androidx.compose.runtime.Composer;
import app.dialog.KotlinIntrinsics;
import app.flow.DocumentListState;
import app.layout.CloseableUtils;
import app.lazy.ComposerUtils;
import app.lazy.StateRef;
import app.ocr.ui.SpacingScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DocumentsLambda extends Lambda implements Function2 {
    public final int flags;
    /**
     * The type of this field depends on kind: it is a Function1 for kind 0 and a DocumentListState
     * for kind 1. render's casts rely on this pairing, and secondArg follows the same rule with
     * SpacingScale and DocumentListState.
     */
    public final Object firstArg;
    public final StateRef content;
    public final Function1 onAction;
    public final Object secondArg;
    public final StateRef stateA;
    public final StateRef stateB;
    public final StateRef stateC;
    public final int kind;

    /**
     * This constructor is kind 0. Its second Function1 goes into firstArg and the SpacingScale
     * into secondArg.
     */
    public DocumentsLambda(StateRef stateRef, StateRef stateRef2, StateRef stateRef3, StateRef stateRef4, Function1 function1, Function1 function12, SpacingScale spacingScale, int n) {
        super(2);
        this.kind = 0;
        this.content = stateRef;
        this.stateA = stateRef2;
        this.stateB = stateRef3;
        this.stateC = stateRef4;
        this.onAction = function1;
        this.firstArg = function12;
        this.secondArg = spacingScale;
        this.flags = n;
    }

    /**
     * This constructor is kind 1. Its two DocumentListState values go into firstArg and secondArg,
     * in that order.
     */
    public DocumentsLambda(StateRef stateRef, DocumentListState documentListState, DocumentListState documentListState2, StateRef stateRef2, StateRef stateRef3, StateRef stateRef4, Function1 function1, int n) {
        super(2);
        this.kind = 1;
        this.content = stateRef;
        this.firstArg = documentListState;
        this.secondArg = documentListState2;
        this.stateA = stateRef2;
        this.stateB = stateRef3;
        this.stateC = stateRef4;
        this.onAction = function1;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n;
        // Both paths call render the same way; the real choice by kind happens there.
        switch (this.kind) {
            case 1: {
                this.render((Composer)object, n = ((Number)object2).intValue());
                return Unit.INSTANCE;
            }
        }
        this.render((Composer)object, n = ((Number)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int n) {
        switch (this.kind) {
            // This branch handles kind 1 and any value other than 0. The constructors only ever
            // set 0 or 1, so here firstArg and secondArg always hold DocumentListState values.
            default: {
                DocumentListState documentListState = (DocumentListState)this.firstArg;
                DocumentListState documentListState2 = (DocumentListState)this.secondArg;
                // Bit 1 is ORed into the captured flags before ComposerUtils.updateChangedFlags.
                // render's own int argument is never used.
                int n2 = ComposerUtils.updateChangedFlags(this.flags | 1);
                StateRef stateRef = this.stateA;
                StateRef stateRef2 = this.stateB;
                KotlinIntrinsics.documentList(this.content, documentListState, documentListState2, stateRef, stateRef2, this.stateC, this.onAction, composer, n2);
                return;
            }
            case 0: {
                Function1 function1 = (Function1)this.firstArg;
                SpacingScale spacingScale = (SpacingScale)this.secondArg;
                int n3 = ComposerUtils.updateChangedFlags(this.flags | 1);
                StateRef stateRef = this.stateA;
                StateRef stateRef3 = this.stateB;
                CloseableUtils.layout(this.content, stateRef, stateRef3, this.stateC, this.onAction, function1, spacingScale, composer, n3);
            }
        }
    }
}
