/*
 * Carries a Drawable, a boolean, an int and a String, each stored as given in a final field by the
 * constructor.
 */
package b3;

import android.graphics.drawable.Drawable;

public final class a_2 {
    public final Drawable a;
    public final boolean b;
    public final int c;
    public final String d;

    public a_2(Drawable drawable, boolean flag, int code, String text) {
        a = drawable;
        this.b = flag;
        this.c = code;
        this.d = text;
    }
}
