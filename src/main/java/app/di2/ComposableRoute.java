/*
 * Destination lambdas for composable screens: twelve shared instances, each carrying an index,
 * that callers invoke with four arguments. invoke casts the first three arguments to the animation
 * scope, the back-stack entry and the Composer, unboxes the fourth, and passes the first three on
 * to render. render passes scope and entry to checkParameter, then calls the screen that index
 * selects, with the about screen as the fallback. ComposableRoutes wraps each instance once, when
 * its class loads.
 */
package app.di2;



import app.dialog.KotlinIntrinsics;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import app.demo.LandingScreenKt;
import app.document.PreviewScreenKt;
import app.scan.pipeline.ScannerScreenKt;
import io.gallero.demo.documentscanner.ui.screen.aboutus.AboutUsScreenKt;
import io.gallero.demo.documentscanner.ui.screen.cropping.CroppingScreenKt;
import io.gallero.demo.documentscanner.ui.screen.documentpreview.DocumentPreviewScreenKt;
import io.gallero.demo.documentscanner.ui.screen.reordering.ReorderingScreenKt;
import io.gallero.demo.documentscanner.ui.screen.acknowledgement.AcknowledgementsScreenKt;
import io.gallero.demo.documentscanner.ui.screen.learnmore.LearnMoreScreenKt;
import io.gallero.demo.documentscanner.ui.screen.onboarding.OnBoardingScreenKt;

/**
 * One class stands for all twelve routes. The index picks the screen in both invoke and render, so the two
 * switches must stay in step with the constants below.
 */
public final class ComposableRoute extends Lambda implements Function4 {
    /**
     * Constant names do not match what render shows: HOME shows onboarding, SETTINGS the landing
     * screen, EXPORT the document preview, FILTER cropping and SHARE reordering. Go by render's
     * switch when wiring a route.
     */
    public static final ComposableRoute HOME = new ComposableRoute(0);
    public static final ComposableRoute SETTINGS = new ComposableRoute(1);
    public static final ComposableRoute SCAN = new ComposableRoute(2);
    public static final ComposableRoute RESULT = new ComposableRoute(3);
    public static final ComposableRoute PREVIEW = new ComposableRoute(4);
    public static final ComposableRoute CROP = new ComposableRoute(5);
    public static final ComposableRoute EXPORT = new ComposableRoute(6);
    public static final ComposableRoute FILTER = new ComposableRoute(7);
    public static final ComposableRoute SHARE = new ComposableRoute(8);
    public static final ComposableRoute ABOUT = new ComposableRoute(9);
    public static final ComposableRoute LEARN_MORE = new ComposableRoute(10);
    public static final ComposableRoute ACKNOWLEDGEMENTS = new ComposableRoute(11);
    /**
     * Ranges from 0 to 11. Index 9 (ABOUT) has no case of its own and falls through to the code
     * after each switch, as any other value would.
     */
    public final int index;

    /**
     * The casts throw ClassCastException on wrong argument types, and unboxing a null fourth
     * argument throws NullPointerException before render is reached.
     */
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // All nine cases and the code after the switch run the same steps, so the outcome here
        // does not depend on index; only render's switch picks the screen.
        switch (index) {
            case 0: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }
            case 6: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }
            case 7: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }
            case 8: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                render(scope, entry, composer);
                return Unit.INSTANCE;
            }

        }
        // Reached for indices 9, 10 and 11 and any other value, with the same effect as the cases
        // above.
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        render(scope, entry, composer);
        return Unit.INSTANCE;
    }

    /**
     * super(4) sets the lambda's arity to four, which matches Function4 and invoke's four
     * parameters. index is stored without any range check.
     */
    public ComposableRoute(int index) {
        super(4);
        this.index = index;
    }

    /**
     * scope and entry are handed to checkParameter under their Kotlin names and are otherwise
     * unused; only composer is passed to the screen.
     */
    public final void render(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer) {
        switch (index) {
            // Each screen call passes null first and the composer next, followed by two ints; only
            // ScannerScreen takes two leading nulls.
            case 0:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                OnBoardingScreenKt.OnBoardingScreen(null, composer, 0, 1);
                return;
            case 1:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                LandingScreenKt.LandingScreen(null, composer, 0, 1);
                return;
            case 2:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                ScannerScreenKt.ScannerScreen(null, null, composer, 0, 3);
                return;
            // PREVIEW (4) shows PreviewScreen, while EXPORT (6) shows DocumentPreviewScreen, which
            // is a different screen.
            case 4:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                PreviewScreenKt.PreviewScreen(null, composer, 0, 1);
                return;
            case 6:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                DocumentPreviewScreenKt.DocumentPreviewScreen(null, composer, 0, 1);
                return;
            case 7:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                CroppingScreenKt.CroppingScreen(null, composer, 0, 1);
                return;
            case 8:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                ReorderingScreenKt.ReorderingScreen(null, composer, 0, 1);
                return;
            case 10:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                LearnMoreScreenKt.LearnMoreScreen(null, composer, 0, 1);
                return;
            case 11:
                KotlinIntrinsics.checkParameter("$this$composable", scope);
                KotlinIntrinsics.checkParameter("it", entry);
                AcknowledgementsScreenKt.AcknowledgementsScreen(null, composer, 0, 1);
                return;
        }
        // Reached for ABOUT and for any index without a case (RESULT and CROP, whose screens no
        // route shows). A new route needs its own case above, or it will show this screen too.
        KotlinIntrinsics.checkParameter("$this$composable", scope);
        KotlinIntrinsics.checkParameter("it", entry);
        // No check is made on the index that arrived here, so an unknown route raises no error and
        // simply shows this screen.
        AboutUsScreenKt.AboutUsScreen(null, composer, 0, 1);

    }
}
