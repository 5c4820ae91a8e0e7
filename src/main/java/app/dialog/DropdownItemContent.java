/*
 * Renders the body of a dropdown menu row: an icon tinted with color, then a call that takes
 * ModifierRoot with the value 12, then the label text in the same color. The text style is derived
 * from the typography read through the composer, so the row uses the item style supplied by the
 * surrounding composition.
 */
package app.dialog;

import layout.ItemRowScope;

import app.ui2.TextBlock;
import app.ui2.TextStyleHolder;
import app.ui2.TextStyleDefaults;
import app.ui2.IconView;

import text.LayoutDirection;

import runtime.Unit;

import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.LocalKey;

import base.ArityLambda;

import functions.ThreeArgFunction;

import ui.ModifierRoot;

import vector.VectorImage;

public final class DropdownItemContent extends ArityLambda implements ThreeArgFunction {

    public final VectorImage icon;
    public final long color;
    public final String label;

    public DropdownItemContent(VectorImage icon, long j, String str) {
        super(3);
        this.icon = icon;
        this.color = j;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ItemRowScope rowScope = (ItemRowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        KotlinIntrinsics.checkNotNullParameter("$this$DropdownMenuItem", rowScope);
        ComposerImpl composerImpl;
        // When the changed bits masked with 81 equal 16 and the composer is skipping, the group is
        // skipped and nothing new is emitted.
        if ((intValue & 81) == 16 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            IconView.icon(this.icon, null, null, this.color, composer, 48, 4);
            ModifierRoot modifier = ModifierRoot.INSTANCE;
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.l(modifier, 12), composer);
            LocalKey localKey = TextStyleDefaults.localTypography;
            LayoutDirection itemStyle = ((TextStyleHolder) ((ComposerImpl) composer).consume(localKey)).itemStyle;
            // A style is derived from the consumed itemStyle, with this.color among the arguments,
            // and that style is handed to the text call below.
            LayoutDirection style = LayoutDirection.derive(0, 16777214, this.color, 0L, 0L, 0L, null, itemStyle, null, null, null, null);
            TextBlock.text(this.label, modifier, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
        }
        return Unit.INSTANCE;
    }
}
