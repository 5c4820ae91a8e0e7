/*
 * Captures the arguments of one of three composable calls so the call can be replayed later as a
 * two-argument function of composer and changed flags. Each constructor fixes kind and stores its
 * arguments in the shared modifier, packedValue and three untyped slots. invoke casts its inputs
 * and forwards them to deferredContent. deferredContent switches on kind and casts the slots back
 * to the types that the matching constructor stored.
 */
package app.dialog;

import popup.PopupOptions;

import android.text.Spannable;

import runtime.Unit;

import app.lazy.Composer;
import app.lazy.MutableValue;
import app.lazy.Recomposer;

import base.ArityLambda;

import functions.Function1;
import functions.Function2;
import functions.ThreeArgFunction;

import painter.Painter;

import ui.UiModifier;

public final class DeferredComposable extends ArityLambda implements Function2 {

    /**
     * 0 calls popupHost, 1 calls popupContent and 2 calls imageCaption; only the constructors set
     * it, and it decides how the untyped slots are cast.
     */
    public final int kind;
    public final long packedValue;
    public final int changed;
    public final UiModifier modifier;
    /**
     * The three slots hold different types for each kind. A new kind therefore needs both a
     * constructor and a matching case in deferredContent, or the casts fail with
     * ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int defaultFlags;

    /**
     * Kind 1 constructor; it differs from the kind 0 constructor by taking the state before the
     * long, and that parameter order is how the two overloads are told apart.
     */
    public DeferredComposable(UiModifier modifier, MutableValue state, long j, PopupOptions options, Function1 callback, int i, int i2) {
        super(2);
        this.kind = 1;
        this.modifier = modifier;
        this.firstArg = state;
        this.packedValue = j;
        this.secondArg = options;
        this.thirdArg = callback;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // All three cases do the same thing: the composer is cast and the boxed second argument is
        // unboxed through Number.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                deferredContent(composer, intValue);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                deferredContent(composer2, intValue2);
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                deferredContent(composer3, intValue3);
                return unit;
        }
    }

    public final void deferredContent(Composer composer, int i) {
        int kind = this.kind;
        int changed = this.changed;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (kind) {
            case 0:
                // The stored changed flags get bit 1 set before passing through
                // Recomposer.updateChangedFlags, while defaultFlags is passed unchanged; the other
                // two cases follow the same rule.
                KotlinIntrinsics.popupHost(this.modifier, this.packedValue, (MutableValue) first, (PopupOptions) second, (ThreeArgFunction) third, composer, Recomposer.updateChangedFlags(changed | 1), this.defaultFlags);
                return;
            case 1:
                KotlinIntrinsics.popupContent(this.modifier, (MutableValue) first, this.packedValue, (PopupOptions) second, (Function1) third, composer, Recomposer.updateChangedFlags(changed | 1), this.defaultFlags);
                return;
            default:
                Painter painter = (Painter) first;
                String str = (String) second;
                Spannable spannable = (Spannable) third;
                KotlinIntrinsics.imageCaption(this.modifier, painter, str, spannable, this.packedValue, composer, Recomposer.updateChangedFlags(changed | 1), this.defaultFlags);
                return;
        }
    }

    /**
     * Kind 2 constructor: the painter, the text and the spannable fill the first, second and third
     * slots in that order.
     */
    public DeferredComposable(UiModifier modifier, Painter painter, String str, Spannable spannable, long j, int i, int i2) {
        super(2);
        this.kind = 2;
        this.modifier = modifier;
        this.firstArg = painter;
        this.secondArg = str;
        this.thirdArg = spannable;
        this.packedValue = j;
        this.changed = i;
        this.defaultFlags = i2;
    }

    public DeferredComposable(UiModifier modifier, long j, MutableValue state, PopupOptions options, ThreeArgFunction content, int i, int i2) {
        super(2);
        this.kind = 0;
        this.modifier = modifier;
        this.packedValue = j;
        this.firstArg = state;
        this.secondArg = options;
        this.thirdArg = content;
        this.changed = i;
        this.defaultFlags = i2;
    }
}
