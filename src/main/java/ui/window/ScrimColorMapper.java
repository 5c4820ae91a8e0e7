/*
 * Maps a ColorValue to a new ColorValue: it unpacks the long, passes it with
 * ScrimDefaults.scrimColor to a_2.m and wraps the returned long. INSTANCE is the shared mapper
 * that ScrimDefaults exposes.
 */
package ui.window;

import base.ArityLambda;

import app.canvas.ColorValue;

import functions.Function1;

public final class ScrimColorMapper extends ArityLambda implements Function1 {

    public static final ScrimColorMapper INSTANCE = new ScrimColorMapper(1);

    @Override
    public final Object invoke(Object obj) {
        long j = ((ColorValue) obj).packedValue;
        long composited = androidx.compose.ui.graphics.a_2.m(ScrimDefaults.scrimColor, j);
        return new ColorValue(composited);
    }

    public ScrimColorMapper(int i) {
        super(i);
    }
}
