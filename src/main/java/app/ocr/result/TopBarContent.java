/*
 * Draws a top bar inside a box: it emits the box node, reads the title state, builds or reuses a
 * shared back-arrow icon, and passes title, icon, a cached back callback and a TopBarActions
 * lambda to ComposeHelpersKt.p. When showIndicator holds true it also places an indicator in the
 * box, colored from the current ColorTokens. Most constructor arguments are not read here but
 * handed to TopBarActions, which receives every field except showIndicator.
 */
package app.ocr.result;

import B.MathUtils;
import G5.ArityLambda;
import H0.LambdaDefaults;
import L0.ModifierCompanion;
import Y0.ImageVectorBuilder;
import Y0.VectorDefaults;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.d_2;
import app.canvas.ColorValue;
import app.demo.events.ComposeHelpersKt;
import app.dialog.KotlinIntrinsics;
import app.lazy.ComposerApplier;
import app.lazy.ComposerNode;
import app.lazy.StateRef;
import app.scanner.ui.ErrorFormatter;
import app.ui.common.UiUtils;
import app.ui2.ColorTokens;
import h1.BoxMeasurer;
import l5.BitmapUtils2;

public final class TopBarContent extends ArityLambda implements F5.e_2 {
    public final StateRef title;
    public final F5.c_2 onNavigate;
    public final StateRef showIndicator;
    public final StateRef selectedPage;
    public final F5.a_2 onClose;
    public final z0.n0_2 pagerState;
    public final z0.k0_2 listState;
    public final F5.c_2 onPageChanged;
    public final String heading;
    public final StateRef selectionState;
    public final F5.a_2 onSelect;

    public TopBarContent(
        StateRef title,
        F5.c_2 onNavigate,
        StateRef showIndicator,
        StateRef selectedPage,
        F5.a_2 onClose,
        z0.n0_2 pagerState,
        z0.k0_2 listState,
        F5.c_2 onPageChanged,
        String heading,
        StateRef selectionState,
        F5.a_2 onSelect
    ) {
        super(2);
        this.title = title;
        this.onNavigate = onNavigate;
        this.showIndicator = showIndicator;
        this.selectedPage = selectedPage;
        this.onClose = onClose;
        this.pagerState = pagerState;
        this.listState = listState;
        this.onPageChanged = onPageChanged;
        this.heading = heading;
        this.selectionState = selectionState;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        z0.o_2 composer = (z0.o_2) composerArg;
        // The body is skipped only when the flags masked with 11 equal 2, as for 2 or 6, and
        // composerImpl.y() is true; then N() is called and nothing is emitted, while a value such
        // as 3 always runs the full body.
        if ((((Number) changedArg).intValue() & 11) == 2) {
            z0.s_2 composerImpl = (z0.s_2) composer;
            if (composerImpl.y()) {
                composerImpl.N();
                return s5.w_2.a;
            }
        }
        // Box holding the top bar and, while busy, a progress indicator.
        BoxMeasurer measurePolicy = e0.r_2.e(L0.b_2.a, false);
        z0.s_2 composerImpl = (z0.s_2) composer;
        int compositeKeyHash = composerImpl.P;
        ComposerNode localMap = composerImpl.n();
        ModifierCompanion companion = ModifierCompanion.b;
        L0.r_2 modifierNodeElement = UiUtils.V(composer, companion);
        j1.j_2 factory = j1.k_2.b;
        // If BitmapUtils2.j0() returns, throw null raises a NullPointerException, so the node
        // below is never emitted under another applier type.
        if (!(composerImpl.a instanceof ComposerApplier)) {
            BitmapUtils2.j0();
            throw null;
        }
        composerImpl.X();
        // composerImpl.O picks between m(factory) and g0(), and the same flag also forces the
        // key-hash write below.
        if (composerImpl.O) {
            composerImpl.m(factory);
        } else {
            composerImpl.g0();
        }
        // The measure policy, local map and modifier are each written with E0 against their own
        // j1.k_2 field, with the key hash handled between the second and third.
        BitmapUtils2.E0(composer, measurePolicy, j1.k_2.f);
        BitmapUtils2.E0(composer, localMap, j1.k_2.e);
        j1.i_2 setter = j1.k_2.i;
        // ErrorFormatter.x runs when O is set or the slot value differs from the boxed
        // compositeKeyHash, so an unchanged hash is not written again.
        if (composerImpl.O || !KotlinIntrinsics.W(composerImpl.I(), Integer.valueOf(compositeKeyHash))) {
            ErrorFormatter.x(compositeKeyHash, composerImpl, compositeKeyHash, setter);
        }
        BitmapUtils2.E0(composer, modifierNodeElement, j1.k_2.c);
        b_2 boxScope = b_2.a;
        String titleText = (String) this.title.getValue();
        // The icon is built once per process and kept in the static MathUtils.cachedArrowBackIcon,
        // so every TopBarContent after the first reuses it; its path is drawn on a 24 by 24
        // builder filled with ColorValue.b.
        Y0.g_2 arrowBackIcon = MathUtils.cachedArrowBackIcon;
        if (arrowBackIcon == null) {
            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
            int defaultFillType = VectorDefaults.a;
            S0.Z_2 solidColor = new S0.Z_2(ColorValue.b);
            Y0.h_2 pathBuilder = new Y0.h_2();
            pathBuilder.g(20.0f, 11.0f);
            pathBuilder.c(7.83f);
            pathBuilder.f(5.59f, -5.59f);
            pathBuilder.e(12.0f, 4.0f);
            pathBuilder.f(-8.0f, 8.0f);
            pathBuilder.f(8.0f, 8.0f);
            pathBuilder.f(1.41f, -1.41f);
            pathBuilder.e(7.83f, 13.0f);
            pathBuilder.c(20.0f);
            pathBuilder.k(-2.0f);
            pathBuilder.a();
            ImageVectorBuilder.a(imageVectorBuilder, pathBuilder.a, solidColor);
            arrowBackIcon = imageVectorBuilder.b();
            MathUtils.cachedArrowBackIcon = arrowBackIcon;
        }
        composerImpl.T(-2067110883);
        F5.c_2 onNavigate = this.onNavigate;
        boolean navigateChanged = composerImpl.g(onNavigate);
        Object cached = composerImpl.I();
        // onBack is rebuilt with ErrorFormatter.o and 17 only when g reports onNavigate or the
        // slot holds z0.n_2.a.
        if (navigateChanged || cached == z0.n_2.a) {
            cached = ErrorFormatter.o(17, onNavigate, composerImpl);
        }
        F5.a_2 onBack = (F5.a_2) cached;
        composerImpl.q(false);
        // The key 1699824995 given to LambdaDefaults.c ties the actions lambda to this call; title
        // is handed on as a StateRef, so TopBarActions reads its value itself rather than the
        // String read above.
        ComposeHelpersKt.p(
            3072,
            0,
            composer,
            arrowBackIcon,
            titleText,
            onBack,
            LambdaDefaults.c(
                1699824995,
                new TopBarActions(
                    this.selectedPage,
                    this.onNavigate,
                    this.onClose,
                    this.pagerState,
                    this.listState,
                    this.onPageChanged,
                    this.heading,
                    this.title,
                    this.selectionState,
                    this.onSelect
                ),
                composer
            )
        );
        composerImpl.T(-2066997894);
        // The indicator is emitted only while showIndicator is true; its modifier starts from
        // d_2.b(companion, 2), adds d_2.a and is placed at L0.b_2.u through boxScope.a.
        if (((Boolean) this.showIndicator.getValue()).booleanValue()) {
            L0.r_2 indicatorModifier = boxScope.a(
                d_2.b(companion, 2).a(d_2.a),
                L0.b_2.u
            );
            long indicatorColor = ((ColorTokens) composerImpl.l(q0.g0_2.a)).d();
            app.ui2.H1_2.a(indicatorModifier, indicatorColor, ColorValue.f, 0, composer, 384, 8);
        }
        // q(false) pairs with T(-2066997894), and the single q(true) after it comes once all
        // children of the box are emitted.
        composerImpl.q(false);
        composerImpl.q(true);
        return s5.w_2.a;
    }
}
