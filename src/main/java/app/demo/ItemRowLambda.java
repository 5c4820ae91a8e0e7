/*
 * Holds every argument of one documentListItem call so the composer can replay that row later.
 * invoke casts the composer, derives fresh flags from changed and passes the stored arguments
 * through unchanged.
 */
package app.demo;

import android.net.Uri;

import app.compose.ArityLambda;
import app.core.UnitValue;
import app.demo.events.ComposeHelpersKt;
import app.functions.Function1;
import app.functions.Function2;
import app.layout.Modifier;
import app.lazy.Composer;
import app.lazy.ComposerUtils;

public final class ItemRowLambda extends ArityLambda implements Function2 {
    public final Modifier modifier;
    public final String id;
    public final String title;
    public final int pageCount;
    public final boolean selectionMode;
    public final boolean selected;
    public final boolean highlighted;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Uri thumbnail;
    public final int changed;
    public final int defaults;

    /**
     * Arguments are stored by position. The three booleans map to selectionMode, selected and
     * highlighted, the two callbacks to onClick and onLongClick, and the trailing ints to changed
     * and defaults.
     */
    public ItemRowLambda(Modifier modifier, String str, String str2, int i, boolean z, boolean z2, boolean z3, Function1 function1, Function1 function12, Uri uri, int i2, int i3) {
        super(2);
        this.modifier = modifier;
        this.id = str;
        this.title = str2;
        this.pageCount = i;
        this.selectionMode = z;
        this.selected = z2;
        this.highlighted = z3;
        this.onClick = function1;
        this.onLongClick = function12;
        this.thumbnail = uri;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the stored flags before conversion, so 0 becomes 1 and 4 becomes
        // 5; defaults is passed on as stored.
        int iP = ComposerUtils.updateChangedFlags(this.changed | 1);
        Function1 function1 = this.onLongClick;
        ComposeHelpersKt.documentListItem(this.modifier, this.id, this.title, this.pageCount, this.selectionMode, this.selected, this.highlighted, this.onClick, function1, this.thumbnail, composer, iP, this.defaults);
        return UnitValue.INSTANCE;
    }
}
