/*
 * Stores every argument of a content-painter call so it can be replayed later as a two-argument
 * function of a composer and an int. When run, it passes the stored values unchanged to
 * KotlinIntrinsics.contentPainter, along with the given composer and a changed-flags value rebuilt
 * from the stored changed field.
 */
package ui.painter;

import modifier.Alignment;
import modifier.Modifier;

import layout.ContentScale;

import app.canvas.ColorFilter;

import functions.Function1;
import functions.Function2;

import lambdas.ArityLambda;

import app.lazy.Composer;
import app.lazy.ComposerUtils;

import app.dialog.KotlinIntrinsics;

import core.Unit;

public final class ContentPainterComposable extends ArityLambda implements Function2 {
    public final Alignment alignment;
    public final float alpha;
    public final int changed;
    public final int changed2;
    public final ColorFilter colorFilter;
    public final String contentDescription;
    public final ContentScale contentScale;
    public final int flags;
    public final Modifier modifier;
    public final Function1 onLoading;
    public final Function1 onSuccess;
    public final Object painter;

    /**
     * Parameter order differs from field order. The tenth argument goes into changed2, which is
     * forwarded to the painter call as is. The eleventh goes into changed, which only feeds the
     * flags value computed in invoke.
     */
    public ContentPainterComposable(Object obj, String str, Modifier modifier, Function1 function1, Function1 function12, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, int i, int i2, int i3) {
        super(2);
        this.painter = obj;
        this.contentDescription = str;
        this.modifier = modifier;
        this.onLoading = function1;
        this.onSuccess = function12;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = colorFilter;
        this.changed2 = i;
        this.changed = i2;
        this.flags = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the two generic arguments to Composer and Number, and always returns
        // Unit.INSTANCE, so callers using the Function2 view get no result.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // OR-ing in 1 sets the lowest bit before updateChangedFlags derives the value passed on.
        // For example, a stored changed of 4 goes in as 5.
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        KotlinIntrinsics.contentPainter(this.painter, this.contentDescription, this.modifier, this.onLoading, this.onSuccess, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.changed2, composer, changedFlags, this.flags);
    }
}
