/*
 * One lambda class stands for many navigation callbacks, chosen by routeId: seventeen shared
 * instances, ids 0 to 16, are built once. invoke casts its argument to the type the id needs. Some
 * ids give an enter or exit slide, or null, for an animated transition scope; id 14 registers ten
 * screens on a NavGraphBuilder; id 15 makes a popUpTo inclusive; id 16 sets navigate options that
 * pop back to the onboarding route. The screens registered by id 14 use both these instances and
 * RouteTransitions instances as transition and argument callbacks.
 */
package app.di2;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import app.dialog.KotlinIntrinsics;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import kotlin.collections.CollectionsKt;
import app.scanner.ui.ScannerTransitions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NavGraphRoutes extends Lambda implements Function1 {
    /**
     * What each field does follows from the id it gets in the static block, not from its name; for
     * example scannerRoute has id 2 and so yields an exit slide.
     */
    public static final NavGraphRoutes onboardingRoute;
    public static final NavGraphRoutes landingRoute;
    public static final NavGraphRoutes scannerRoute;
    public static final NavGraphRoutes previewRoute;
    public static final NavGraphRoutes documentNoEditRoute;
    public static final NavGraphRoutes croppingRoute;
    public static final NavGraphRoutes reorderingRoute;
    public static final NavGraphRoutes aboutUsRoute;
    public static final NavGraphRoutes learnMoreRoute;
    public static final NavGraphRoutes acknowledgementsRoute;
    public static final NavGraphRoutes navDefaultEnter;
    public static final NavGraphRoutes navDefaultExit;
    public static final NavGraphRoutes navDefaultPopEnter;
    public static final NavGraphRoutes navDefaultPopExit;
    public static final NavGraphRoutes navDefaultAlt;
    public static final NavGraphRoutes navDefaultPopUp;
    public static final NavGraphRoutes navDefaultFallback;

    /**
     * Fixed at construction, 0 to 16; it alone picks the branch in invoke.
     */
    public final int routeId;

    static
    {
        onboardingRoute = new NavGraphRoutes(0);
        landingRoute = new NavGraphRoutes(1);
        scannerRoute = new NavGraphRoutes(2);
        previewRoute = new NavGraphRoutes(3);
        documentNoEditRoute = new NavGraphRoutes(4);
        croppingRoute = new NavGraphRoutes(5);
        reorderingRoute = new NavGraphRoutes(6);
        aboutUsRoute = new NavGraphRoutes(7);
        learnMoreRoute = new NavGraphRoutes(8);
        acknowledgementsRoute = new NavGraphRoutes(9);
        navDefaultEnter = new NavGraphRoutes(10);
        navDefaultExit = new NavGraphRoutes(11);
        navDefaultPopEnter = new NavGraphRoutes(12);
        navDefaultPopExit = new NavGraphRoutes(13);
        navDefaultAlt = new NavGraphRoutes(14);
        navDefaultPopUp = new NavGraphRoutes(15);
        navDefaultFallback = new NavGraphRoutes(16);
    }

    public NavGraphRoutes(int routeId) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.routeId = routeId;
    }

    /**
     * Only id 4 yields an animation: a slide with direction 0 over a tween of 250 ms, no delay and
     * fast-out-slow-in easing; ids 1, 6, 8, 10 and any other id get null.
     */
    public final EnterTransition enterTransition(AnimatedContentTransitionScope scope) {
        switch (routeId) {
            case 1:
            case 6:
            case 8:
            case 10:
                return null;
            case 4:
                return ScannerTransitions.enterSlide(scope, 0,
                        AnimationSpecKt.tween(250, 0, EasingKt.getFastOutSlowInEasing()));
            default:
                return null;
        }
    }

    /**
     * Id 2 slides with direction 0, and ids 3 and 7 slide with direction 1, both on the same 250
     * ms tween; every other id gets null.
     */
    public final ExitTransition exitTransition(AnimatedContentTransitionScope scope) {
        switch (routeId) {
            case 0:
            case 5:
            case 9:
            case 11:
                return null;
            case 2:
                return ScannerTransitions.exitSlide(scope, 0,
                        AnimationSpecKt.tween(250, 0, EasingKt.getFastOutSlowInEasing()));
            case 3:
            case 7:
                return ScannerTransitions.exitSlide(scope, 1,
                        AnimationSpecKt.tween(250, 0, EasingKt.getFastOutSlowInEasing()));
            default:
                return null;
        }
    }

    @Override
    public final Object invoke(Object p1) {
        Unit result = Unit.INSTANCE;
        // A wrong argument type for the id fails the cast with ClassCastException, so each
        // instance must only be handed where its branch's type arrives.
        switch (routeId) {
            case 0:
            case 2:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
                // Of these ids only 2, 3 and 7 produce a transition; the rest reach exitTransition
                // and get null.
                return exitTransition((AnimatedContentTransitionScope) p1);
            case 1:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
                // Of these ids only 4 produces a transition; 1, 6, 8, 10 and 12 get null.
                return enterTransition((AnimatedContentTransitionScope) p1);
            case 14: {
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) p1;
                KotlinIntrinsics.checkParam("$this$NavHost", navGraphBuilder);
                // Each call gives the route, its arguments, no deep links, then the enter, exit,
                // pop-enter and pop-exit callbacks, null, and the screen content; here isReopen is
                // typed by RouteTransitions id 10, which sets a boolean type.
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "onboarding/{isReopen}",
                        CollectionsKt.listOf(NamedNavArgumentKt.navArgument("isReopen", RouteTransitions.documentNoEditEnter)), CollectionsKt.emptyList(),
                        RouteTransitions.reorderingExit, NavGraphRoutes.scannerRoute,
                        NavGraphRoutes.learnMoreRoute, NavGraphRoutes.acknowledgementsRoute,
                        null, ComposableRoutes.homeComposable);
                // Landing's four callbacks are ids 10 to 13 of this class; traced through invoke,
                // 10 and 12 reach enterTransition, 11 and 13 reach exitTransition, and all four
                // return null.
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "landing", CollectionsKt.emptyList(), CollectionsKt.emptyList(), NavGraphRoutes.navDefaultEnter,
                        NavGraphRoutes.navDefaultExit, NavGraphRoutes.navDefaultPopEnter,
                        NavGraphRoutes.navDefaultPopExit, null, ComposableRoutes.settingsComposable);
                // The isNewDocumentArg type comes from RouteTransitions id 0, a boolean.
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "scanner/{isNewDocumentArg}",
                        CollectionsKt.listOf(NamedNavArgumentKt.navArgument("isNewDocumentArg", RouteTransitions.newDocumentArg)), CollectionsKt.emptyList(),
                        RouteTransitions.scannerEnter, RouteTransitions.scannerExit,
                        RouteTransitions.scannerPopEnter, RouteTransitions.scannerPopExit,
                        null, ComposableRoutes.scanComposable);
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "preview", CollectionsKt.emptyList(), CollectionsKt.emptyList(), RouteTransitions.previewEnter,
                        RouteTransitions.previewExit, RouteTransitions.previewPopEnter,
                        RouteTransitions.previewPopExit, null, ComposableRoutes.previewComposable);
                // documentIdArg uses RouteTransitions id 9 and the pageId below uses id 15, so
                // both are string-typed.
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "documentNoEditPreview/{documentIdArg}",
                        CollectionsKt.listOf(NamedNavArgumentKt.navArgument("documentIdArg", RouteTransitions.documentIdArg)), CollectionsKt.emptyList(),
                        RouteTransitions.documentNoEditExit, RouteTransitions.documentNoEditPopEnter,
                        RouteTransitions.documentNoEditPopExit, RouteTransitions.documentNoEditDefault,
                        null, ComposableRoutes.exportComposable);
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "cropping/{pageId}",
                        CollectionsKt.listOf(NamedNavArgumentKt.navArgument("pageId", RouteTransitions.croppingPageIdArg)), CollectionsKt.emptyList(),
                        RouteTransitions.croppingEnter, RouteTransitions.croppingExit,
                        RouteTransitions.croppingPopEnter, RouteTransitions.croppingPopExit,
                        null, ComposableRoutes.filterComposable);
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "reordering", CollectionsKt.emptyList(), CollectionsKt.emptyList(), RouteTransitions.reorderingEnter,
                        RouteTransitions.reorderingPopEnter,
                        RouteTransitions.reorderingPopExit, RouteTransitions.aboutUsEnter,
                        null, ComposableRoutes.shareComposable);
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "aboutUs", CollectionsKt.emptyList(), CollectionsKt.emptyList(), RouteTransitions.aboutUsExit,
                        RouteTransitions.aboutUsPopEnter, RouteTransitions.aboutUsPopExit,
                        RouteTransitions.learnMoreEnter, null, ComposableRoutes.aboutComposable);
                // Here the last three callbacks are ids 0, 1 and 3: 0 and 1 give null, while 3
                // gives a direction-1 exit slide on pop-exit.
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "learnMore", CollectionsKt.emptyList(), CollectionsKt.emptyList(), RouteTransitions.learnMoreExit,
                        NavGraphRoutes.onboardingRoute, NavGraphRoutes.landingRoute,
                        NavGraphRoutes.previewRoute, null, ComposableRoutes.learnMoreComposable);
                // Ids 4 to 7 fill the four slots: enter is a direction-0 slide, exit and pop-enter
                // are null, and pop-exit is a direction-1 slide.
                NavGraphBuilderKt.composable(navGraphBuilder,
                        "acknowledgements", CollectionsKt.emptyList(), CollectionsKt.emptyList(), NavGraphRoutes.documentNoEditRoute,
                        NavGraphRoutes.croppingRoute, NavGraphRoutes.reorderingRoute,
                        NavGraphRoutes.aboutUsRoute, null, ComposableRoutes.acknowledgementsComposable);
                return result;
            }
            case 15: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder) p1;
                KotlinIntrinsics.checkParam("$this$popUpTo", popUpToBuilder);
                // Inclusive means the popUpTo target entry itself is removed as well, not only the
                // entries above it.
                popUpToBuilder.setInclusive(true);
                return result;
            }
            default: {
                // Only id 16 lands here; navigating with it clears the back stack down to the
                // onboarding route and, through id 15, removes that route too.
                NavOptionsBuilder navigateBuilder = (NavOptionsBuilder) p1;
                KotlinIntrinsics.checkParam("$this$navigate", navigateBuilder);
                navigateBuilder.popUpTo("onboarding/{isReopen}", NavGraphRoutes.navDefaultPopUp);
                return result;
            }
        }
    }
}
