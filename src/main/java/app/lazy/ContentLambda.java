/*
 * Holds several two-argument Compose lambda bodies in one class, picking one by `_classId`; the
 * `callback` is shared by every body. `invoke` either passes its first argument straight to
 * `callback` (id 0) or treats the arguments as a `Composer` plus change bits and calls `render`.
 * `render` draws one of three bodies: a forwarding call, a rounded row of two icon buttons, or a
 * padded column with a close icon, logo, title, subtitle and button. The remaining ids wrap a
 * fresh id-3 instance inside a rounded container, so that column is always built through this
 * class.
 */
package app.lazy;

import B.MathUtils;
import C.CloseableUtils;
import C1.LambdaAdapter;
import F5.Function0;
import F5.Function1;
import F5.Function2;
import G5.ArityLambda;
import H0.LambdaDefaults;
import I1.JsonMapConverter;
import N.UiUtils;
import S0.StrokeFlags;
import X.ErrorFormatter;
import Y0.VectorDefaults;
import app.R;
import app.ocr.ui.BoxMeasurePolicy;
import app.ocr.ui.RowLayout;
import app.ocr.ui.ScopeSpacing;
import l5.BitmapUtils2;
import app.ui2.ColorTokens;
import app.ui2.IconButtonWrapper;
import app.ui2.IconView;
import app.ui2.LocalContentColor;
import app.ui2.TextBlock;
import app.dialog.KotlinIntrinsics;
import r1.LayoutDirection;
import s5.Unit;
import app.demo.HeaderSingletons;

import java.util.Locale;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;

public final class ContentLambda extends ArityLambda implements Function2 {
    // Selects which of the bundled lambda bodies runs.
    public final int _classId;
    /**
     * The same function is invoked directly by id 0 and is the key for every remembered click
     * handler built in `render`, so a new callback rebuilds those handlers on the next
     * recomposition.
     */
    public final Function1 callback;

    /**
     * Always returns `Unit.a`; for ids other than 0 it assumes `first` is a `Composer` and
     * `second` a `Number`, or the casts throw.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.a;
        switch (this._classId) {
            case 0:
                // `second` is ignored here.
                this.callback.invoke(first);
                return unit;
            case 1:
                render((Composer) first, ((Number) second).intValue());
                return unit;
            case 2:
                render((Composer) first, ((Number) second).intValue());
                return unit;
            case 3:
                render((Composer) first, ((Number) second).intValue());
                return unit;
            default:
                render((Composer) first, ((Number) second).intValue());
                return unit;
        }
    }

    /**
     * For ids other than 1, 2 and 3 (including 0 when called directly) the default branch runs and
     * hosts the id-3 body.
     */
    public final void render(Composer composer, int changed) {
        X.c0_2 empty = n_2.a;
        L0.o_2 modifier = L0.o_2.b;
        switch (this._classId) {
            case 1:
                // The body is skipped only when the masked change bits equal 2 and `y()` on the
                // composer is true; otherwise it runs even with unchanged inputs.
                if ((changed & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        break;
                    }
                }
                // The id-1 body does no layout of its own and only hands `callback` and the
                // composer on.
                CloseableUtils.k(this.callback, composer, 0);
                break;
            case 2:
                if ((changed & 11) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.y()) {
                        composerImpl2.N();
                        break;
                    }
                }
                // The row fills its parent and is clipped to a 23-unit rounded shape; each button
                // below rounds only the two corners on its own side, so the pair together matches
                // that outer outline.
                FillElement fillSize = androidx.compose.foundation.layout.d_2.c;
                float cornerRadius = 23;
                L0.r_2 clipped = androidx.compose.ui.draw.a_2.b(fillSize, k0.f_2.a(cornerRadius));
                e0.d0_2 rowPolicy = RowLayout.a(e0.l_2.a, L0.b_2.w, composer, 0);
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                int compoundKey = composerImpl3.P;
                ComposerNode localMap = composerImpl3.n();
                L0.r_2 materialized = UiUtils.materializeModifier(composer, clipped);
                j1.l_2.m.getClass();
                j1.j_2 nodeFactory = j1.k_2.b;
                // Node emission needs the composer's applier `a` to be an `f_2`; any other applier
                // ends in `j0()` and a thrown error before a node is created.
                if (!(composerImpl3.a instanceof f_2)) {
                    BitmapUtils2.j0();
                    throw null;
                }
                composerImpl3.X();
                // When `O` is set a new node is made from the factory; otherwise `g0()` is called
                // instead. The policy, locals, key and modifier below are then written either way.
                if (composerImpl3.O) {
                    composerImpl3.m(nodeFactory);
                } else {
                    composerImpl3.g0();
                }
                BitmapUtils2.E0(composer, rowPolicy, j1.k_2.f);
                BitmapUtils2.E0(composer, localMap, j1.k_2.e);
                j1.i_2 setCompoundKey = j1.k_2.i;
                // The compound key is written when `O` is set or when the value read back from
                // `I()` differs from `compoundKey`, so an unchanged key is not written again.
                if (composerImpl3.O || !KotlinIntrinsics.W(composerImpl3.I(), Integer.valueOf(compoundKey))) {
                    ErrorFormatter.x(compoundKey, composerImpl3, compoundKey, setCompoundKey);
                }
                BitmapUtils2.E0(composer, materialized, j1.k_2.c);
                ScopeSpacing scopeSpacing = ScopeSpacing.a;
                composerImpl3.T(-1664466415);
                // Each click handler is cached inside its own keyed group: it is rebuilt through
                // `ErrorFormatter.v` only if `callback` changed or the slot still holds the empty
                // sentinel, and is reused otherwise. The selector 4 here (5, 7 and 8 below) sets
                // which handler is built.
                boolean firstChanged = composerImpl3.g(this.callback);
                Object firstRemembered = composerImpl3.I();
                if (firstChanged || firstRemembered == empty) {
                    firstRemembered = ErrorFormatter.v(4, this.callback, composerImpl3);
                }
                Function0 function0 = (Function0) firstRemembered;
                composerImpl3.q(false);
                L0.r_2 weighted = ErrorFormatter.H(scopeSpacing, modifier);
                LocalKey localKey = LocalContentColor.a;
                ComposerImpl composerImpl4 = (ComposerImpl) composer;
                long buttonColor = ((ColorTokens) composerImpl4.l(localKey)).g();
                S0.Q_2 shape = StrokeFlags.a;
                L0.r_2 background = androidx.compose.foundation.a_2.d(weighted, buttonColor, shape);
                // Both buttons take the same weighted share of the row and the `ColorTokens.g()`
                // background; the corner argument (23, 0, 0, 23) rounds the first and fourth
                // positions, the mirrored (0, 23, 23, 0) on the second button rounds the others.
                IconButtonWrapper.a(function0, androidx.compose.ui.draw.a_2.b(background, k0.f_2.b(cornerRadius, 0.0f, 0.0f, cornerRadius, 6)), false, null, HeaderSingletons.a, composer, 24576, 12);
                // A 1-unit-wide divider, padded by 8, separates the buttons.
                L0.r_2 divider = androidx.compose.foundation.layout.d_2.l(modifier, 1).a(androidx.compose.foundation.layout.d_2.b);
                float dividerPadding = 8;
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.a_2.s(divider, 0.0f, dividerPadding, 0.0f, dividerPadding, 5), Y3.a_2.h, shape), composer);
                composerImpl3.T(-1664435984);
                boolean secondChanged = composerImpl3.g(this.callback);
                Object secondRemembered = composerImpl3.I();
                if (secondChanged || secondRemembered == empty) {
                    secondRemembered = ErrorFormatter.v(5, this.callback, composerImpl3);
                }
                Function0 function02 = (Function0) secondRemembered;
                composerImpl3.q(false);
                IconButtonWrapper.a(function02, androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.d(ErrorFormatter.H(scopeSpacing, modifier), ((ColorTokens) composerImpl4.l(localKey)).g(), shape), k0.f_2.b(0.0f, cornerRadius, cornerRadius, 0.0f, 9)), false, null, HeaderSingletons.b, composer, 24576, 12);
                // `q(true)` closes the node group opened for this row.
                composerImpl3.q(true);
                return;
            case 3:
                if ((changed & 11) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer;
                    if (composerImpl5.y()) {
                        composerImpl5.N();
                        return;
                    }
                }
                // The id-3 column is padded by 16 and follows the same node-emission and key steps
                // as the id-2 row.
                L0.r_2 padded = androidx.compose.foundation.layout.a_2.o(modifier, 16);
                BoxMeasurePolicy columnPolicy = e0.y_2.a(e0.l_2.c, L0.b_2.z, composer, 0);
                ComposerImpl composerImpl6 = (ComposerImpl) composer;
                int columnKey = composerImpl6.P;
                ComposerNode columnLocalMap = composerImpl6.n();
                L0.r_2 columnMaterialized = UiUtils.materializeModifier(composer, padded);
                j1.l_2.m.getClass();
                j1.j_2 columnNodeFactory = j1.k_2.b;
                if (!(composerImpl6.a instanceof f_2)) {
                    BitmapUtils2.j0();
                    throw null;
                }
                composerImpl6.X();
                if (composerImpl6.O) {
                    composerImpl6.m(columnNodeFactory);
                } else {
                    composerImpl6.g0();
                }
                BitmapUtils2.E0(composer, columnPolicy, j1.k_2.f);
                BitmapUtils2.E0(composer, columnLocalMap, j1.k_2.e);
                j1.i_2 setColumnKey = j1.k_2.i;
                if (composerImpl6.O || !KotlinIntrinsics.W(composerImpl6.I(), Integer.valueOf(columnKey))) {
                    ErrorFormatter.x(columnKey, composerImpl6, columnKey, setColumnKey);
                }
                BitmapUtils2.E0(composer, columnMaterialized, j1.k_2.c);
                Y0.g_2 closeIcon = MathUtils.f;
                // The close vector is built only while the static `MathUtils.f` is null and then
                // stored there, so later recompositions and other instances reuse the same image.
                if (closeIcon == null) {
                    Y0.e_2 iconBuilder = new Y0.e_2("Outlined.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int defaultFillType = VectorDefaults.a;
                    S0.Z_2 fill = new S0.Z_2(S0.v_2.b);
                    Y0.h_2 path = new Y0.h_2();
                    // The twelve points trace an X shape inside a 24 by 24 viewport, ending back
                    // at the start point before the path is closed.
                    path.g(19.0f, 6.41f);
                    path.e(17.59f, 5.0f);
                    path.e(12.0f, 10.59f);
                    path.e(6.41f, 5.0f);
                    path.e(5.0f, 6.41f);
                    path.e(10.59f, 12.0f);
                    path.e(5.0f, 17.59f);
                    path.e(6.41f, 19.0f);
                    path.e(12.0f, 13.41f);
                    path.e(17.59f, 19.0f);
                    path.e(19.0f, 17.59f);
                    path.e(13.41f, 12.0f);
                    path.e(19.0f, 6.41f);
                    path.a();
                    Y0.e_2.a(iconBuilder, path.a, fill);
                    closeIcon = iconBuilder.b();
                    MathUtils.f = closeIcon;
                }
                long closeTint = BitmapUtils2.T(composer).a();
                L0.r_2 closeSize = androidx.compose.foundation.layout.d_2.h(modifier, 24);
                L0.g_2 endAlignment = L0.b_2.B;
                // The 24-unit close icon is aligned on its own within the column instead of using
                // the column's alignment.
                L0.r_2 closeModifier = closeSize.a(new HorizontalAlignElement(endAlignment));
                composerImpl6.T(392973509);
                boolean closeChanged = composerImpl6.g(this.callback);
                Object closeRemembered = composerImpl6.I();
                if (closeChanged || closeRemembered == empty) {
                    closeRemembered = ErrorFormatter.v(7, this.callback, composerImpl6);
                }
                composerImpl6.q(false);
                // The close icon uses the handler built with selector 7 as its click action.
                IconView.b(closeIcon, null, androidx.compose.foundation.a_2.g(closeModifier, false, null, (Function0) closeRemembered, 7), closeTint, composer, 48, 0);
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.b(modifier, 12), composer);
                // A 56-unit logo follows, then title, subtitle and button, with a 12-unit spacer
                // before each.
                X0.c_2 logo = MathUtils.v0(R.drawable.ic_scan_restaurant_menu, composer, 0);
                long logoTint = BitmapUtils2.T(composer).a();
                L0.r_2 logoModifier = androidx.compose.foundation.layout.d_2.h(modifier, 56).a(new HorizontalAlignElement(L0.b_2.A));
                IconView.a(logo, null, logoModifier, logoTint, composer, 56, 0);
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.b(modifier, 12), composer);
                String title = BitmapUtils2.Q0(R.string.onboarding_title, composer);
                LayoutDirection titleBase = BitmapUtils2.e0(composer).f;
                LayoutDirection titleStyle = LayoutDirection.a(0, 16777210, BitmapUtils2.T(composer).a(), 0L, 0L, 0L, null, titleBase, null, w1.m_2.t, null, null);
                FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
                TextBlock.b(title, fillWidth, 0L, 0L, null, null, null, 0L, null, new LambdaAdapter(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65020);
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.b(modifier, 12), composer);
                String subtitle = BitmapUtils2.Q0(R.string.onboarding_subtitle, composer);
                LayoutDirection subtitleBase = BitmapUtils2.e0(composer).i;
                LayoutDirection subtitleStyle = LayoutDirection.a(0, 16777214, BitmapUtils2.T(composer).a(), 0L, 0L, 0L, null, subtitleBase, null, null, null, null);
                TextBlock.b(subtitle, fillWidth, 0L, 0L, null, null, null, 0L, null, new LambdaAdapter(3), 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65020);
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.b(modifier, 12), composer);
                // `Locale.ROOT` keeps the upper-casing the same on every device locale, so the
                // button label does not change with the user's language rules.
                String strUpperCase = BitmapUtils2.Q0(R.string.onboarding_button, composer).toUpperCase(Locale.ROOT);
                KotlinIntrinsics.h0("toUpperCase(...)", strUpperCase);
                long buttonBackground = BitmapUtils2.T(composer).g();
                long buttonContent = BitmapUtils2.T(composer).d();
                // The button is 38 units tall, spans the full width and is inset by 15 on each
                // side; its click action is the selector-8 handler.
                L0.r_2 buttonModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.d_2.b(fillWidth, 38), 15, 0.0f, 15, 0.0f, 10);
                composerImpl6.T(393034653);
                boolean buttonChanged = composerImpl6.g(this.callback);
                Object buttonRemembered = composerImpl6.I();
                if (buttonChanged || buttonRemembered == empty) {
                    buttonRemembered = ErrorFormatter.v(8, this.callback, composerImpl6);
                }
                composerImpl6.q(false);
                KotlinIntrinsics.w(buttonModifier, strUpperCase, (Function0) buttonRemembered, buttonBackground, buttonContent, null, null, composer, 6, 96);
                composerImpl6.q(true);
                return;
            default:
                if ((changed & 11) == 2) {
                    ComposerImpl composerImpl7 = (ComposerImpl) composer;
                    if (composerImpl7.y()) {
                        composerImpl7.N();
                        return;
                    }
                }
                // The default body places a new id-3 `ContentLambda` inside a container with
                // 16-unit rounded corners and the `c()` colour token, so the column above renders
                // as a rounded card.
                k0.e_2 surfaceShape = k0.f_2.a(16);
                LocalKey surfaceColorKey = LocalContentColor.a;
                Composer composer2 = composer;
                JsonMapConverter.y(null, surfaceShape, ((ColorTokens) ((ComposerImpl) composer).l(surfaceColorKey)).c(), 0L, null, 0.0f, LambdaDefaults.c(-67772152, new ContentLambda(3, this.callback), composer), composer2, 1572864, 57);
                return;
        }
    }

    /**
     * Arity 2 is passed to the base class, matching `Function2`.
     */
    public ContentLambda(int classId, Function1 callback) {
        super(2);
        this._classId = classId;
        this.callback = callback;
    }
}
