/*
 * Renders a text label in one of three layouts. Each branch first reads the changed flags and may
 * skip to the group end when they match a fixed pattern and the composer is skipping. Kind 0
 * passes the label to labelText with a modifier built from the content padding. Kind 1 draws it as
 * medium-weight button text in an accent colour. Any other kind emits a padded box node whose
 * child is a string resource, formatted with the label and parsed as HTML, shown as styled body
 * text.
 */
package app.ui.compose;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import app.ocr.ui.BoxPolicies;
import app.ocr.ui.SpacingScale;
import app.ocr.ui.ReadyState;

import java.util.Arrays;

import app.ui2.ColorTokens;
import app.ui2.TextBlock;
import app.ui2.TextStyleHolder;
import app.ui2.TextStyleDefaults;
import app.ui2.LocalContentColor;

import app.lazy.BaseApplier;
import app.lazy.ComposerNode;
import app.lazy.LocalKey;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.dialog.KotlinIntrinsics;
import app.scanner.ui.ErrorFormatter;
import app.ui.common.UiUtils;
import app.core.Unit;
import app.exif.ExifReader;
import app.font.FontWeight;
import app.function.ThreeArgFunction;
import app.html.LegacyHtml;
import app.lambda.ArityLambda;
import app.layout.MeasurePolicy;
import app.list.ItemScope;
import app.modifier.Alignments;
import app.modifier.EmptyModifier;
import app.modifier.Modifier;
import app.node.KeyHashSetter;
import app.node.NodeConstructor;
import app.node.NodeOps;
import app.text.StyledText;
import app.text.TextStyle;
import app.theme.AppTypography;
import app.util.BitmapUtils2;

/**
 * One lambda class serves three composable bodies, and kind chooses which one runs. The argument
 * types of invoke depend on kind. Kind 0 expects padding, kind 1 a button scope, and any other
 * value an item scope.
 */
public final class LabelContent extends ArityLambda implements ThreeArgFunction {
    /**
     * Shown as is by kinds 0 and 1; the item branch inserts it as the single format argument of a
     * string resource.
     */
    public final String label;
    /**
     * Fixed at construction; every value other than 0 and 1, negatives included, takes the item
     * branch.
     */
    public final int kind;

    public LabelContent(String label, int kind) {
        super(3);
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                SpacingScale contentPadding = (SpacingScale) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                KotlinIntrinsics.checkNotNullParameter("contentPadding", contentPadding);
                int dirty;
                // When the caller left the padding bits (mask 14) unset, the composer compares the
                // padding itself and records 4 for changed or 2 for same.
                if ((changed & 14) == 0) {
                    dirty = changed | (((ComposerImpl) composer).changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                // Skipping needs exactly 18 under mask 91. Caller flags 16 with unchanged padding
                // give 18 and skip when the composer allows it; changed padding gives 20, which
                // masks to 16, so the text is redrawn.
                if ((dirty & 91) == 18) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The empty modifier and the padding go to a_2.n, and its result becomes the
                // modifier handed to labelText.
                Modifier paddedModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, contentPadding);
                KotlinIntrinsics.labelText(this.label, null, paddedModifier, composer, 0, 2);
                return unit;
                
            case 1:
                ReadyState buttonScope = (ReadyState) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                KotlinIntrinsics.checkNotNullParameter("$this$Button", buttonScope);
                // The button scope is not compared; the skip depends only on the caller's flags,
                // with 16 set and 1 and 64 clear under mask 81.
                if ((changed2 & 81) == 16) {
                    ComposerImpl impl3 = (ComposerImpl) composer2;
                    if (impl3.getSkipping()) {
                        impl3.skipToGroupEnd();
                        return unit;
                    }
                }
                TextStyle buttonStyle = AppTypography.INSTANCE.buttonText;
                FontWeight weight = FontWeight.MEDIUM;
                LocalKey colorKey = LocalContentColor.KEY;
                // The text colour is the accentColor of the ColorTokens consumed under
                // LocalContentColor.KEY, used with MEDIUM weight and the buttonText style.
                long textColor = ((ColorTokens) ((ComposerImpl) composer2).consume(colorKey)).accentColor();
                TextBlock.text(this.label, null, textColor, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        buttonStyle, composer2, 196608, 0, 65498);
                return unit;
                
            default:
                ItemScope itemScope = (ItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Number) obj3).intValue();
                KotlinIntrinsics.checkNotNullParameter("$this$item", itemScope);
                // Same flag-only skip rule as the button branch, applied to the item scope.
                if ((changed3 & 81) == 16) {
                    ComposerImpl impl4 = (ComposerImpl) composer3;
                    if (impl4.getSkipping()) {
                        impl4.skipToGroupEnd();
                        return unit;
                    }
                }
                Modifier widthModifier = androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.d_2.a(
                        androidx.compose.foundation.layout.d_2.a, Float.NaN, 38));
                // Padding is 16 on the horizontal slots and 12 on the vertical slots, passed to
                // a_2.r in horizontal, vertical, horizontal, vertical order.
                float horizontalPadding = 16;
                float verticalPadding = 12;
                Modifier paddedModifier2 = androidx.compose.foundation.layout.a_2.r(widthModifier, horizontalPadding,
                        verticalPadding, horizontalPadding, verticalPadding);
                MeasurePolicy boxPolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false);
                // Emit the box layout node
                ComposerImpl impl5 = (ComposerImpl) composer3;
                // The key hash and locals are read before startReusableNode, then written onto the
                // node below.
                int keyHash = impl5.compoundKeyHash;
                ComposerNode locals = impl5.currentLocals();
                Modifier materialized = UiUtils.materializeModifier(composer3, paddedModifier2);
                NodeConstructor constructor = NodeOps.CONSTRUCTOR;
                // Nodes are only built against a BaseApplier; any other applier goes to
                // invalidApplier and this branch ends.
                if (!(impl5.applier instanceof BaseApplier)) {
                    BitmapUtils2.invalidApplier();
                    throw null;
                }
                impl5.startReusableNode();
                // On insertion the node is created from NodeOps.CONSTRUCTOR; otherwise the
                // existing node is reused.
                if (impl5.inserting) {
                    impl5.createNode(constructor);
                } else {
                    impl5.useNode();
                }
                BitmapUtils2.set(composer3, boxPolicy, NodeOps.SET_MEASURE_POLICY);
                BitmapUtils2.set(composer3, locals, NodeOps.SET_LOCALS);
                KeyHashSetter keyHashSetter = NodeOps.SET_KEY_HASH;
                // The key hash is applied only when inserting or when the remembered value differs
                // from it, for example a stored 42 against a current 43.
                if (impl5.inserting || !KotlinIntrinsics.areEqual(impl5.rememberedValue(), Integer.valueOf(keyHash))) {
                    ErrorFormatter.applyKeyHash(keyHash, impl5, keyHash, keyHashSetter);
                }
                BitmapUtils2.set(composer3, materialized, NodeOps.SET_MODIFIER);
                Modifier alignedModifier = androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.d_2.p(emptyModifier, null, 3), Alignments.CENTER);
                Object[] formatArgs = {this.label};
                // This replace group wraps only the resource lookup and the HTML parse, and
                // endGroup(false) closes it before the text is emitted. The final endGroup(true)
                // then closes the node started above, so the two must stay nested in this order.
                impl5.startReplaceGroup(810899368);
                String html = BitmapUtils2.stringResource(2131755393, Arrays.copyOf(formatArgs, 1), composer3);
                int sdkInt = Build.VERSION.SDK_INT;
                Spanned spanned;
                // From API 24 the parse goes through ExifReader.fromHtml; older devices use the
                // platform Html.fromHtml.
                if (sdkInt >= 24) {
                    spanned = ExifReader.fromHtml(html);
                } else if (sdkInt >= 24) {
                    spanned = LegacyHtml.parse(html, 0);
                } else {
                    spanned = Html.fromHtml(html);
                }
                KotlinIntrinsics.checkNotNullExpressionValue("spannedString(...)", spanned);
                SpannableString spannable = SpannableString.valueOf(spanned);
                impl5.endGroup(false);
                StyledText styledText = KotlinIntrinsics.toStyledText(spannable, composer3);
                LocalKey typographyKey = TextStyleDefaults.localTextStyle;
                ComposerImpl impl6 = (ComposerImpl) composer3;
                // The body style consumed under localTextStyle is the base, and withDefaults
                // applies the content tokens' textColor to it.
                TextStyle bodyStyle = ((TextStyleHolder) impl6.consume(typographyKey)).body;
                TextBlock.annotatedText(styledText, alignedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null,
                        TextStyle.withDefaults(0, 16777214, ((ColorTokens) impl6.consume(LocalContentColor.KEY)).textColor(),
                                0L, 0L, 0L, null, bodyStyle, null, null, null, null),
                        composer3, 0, 0, 131068);
                impl5.endGroup(true);
                return unit;
                
        }
        
    }
    
}
