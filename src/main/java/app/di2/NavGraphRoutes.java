package app.di2;

import app.animation.AnimationSpecs;
import app.demo.events.ComposeHelpersKt;
import app.dialog.KotlinIntrinsics;
import app.navigation.NavGraphBuilder;
import app.navigation.NavigateBuilder;
import app.navigation.PopUpToBuilder;
import app.scanner.ui.IdleState;
import app.scanner.ui.NavTransitionScope;
import app.scanner.ui.ReadyState;
import app.scanner.ui.ScannerTransitions;
import app.util.CloseableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Like RouteTransitions, routeId selects the branch in invoke. Ids 0 to 13 are transitions, 14
 * builds the graph, 15 configures popUpTo, and any other id configures navigate.
 */
public final class NavGraphRoutes extends Lambda implements Function1 {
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
        super(1);
        this.routeId = routeId;
    }

    /**
     * Only id 4 slides in. Ids 1, 6, 8 and 10, and every other id, return null.
     */
    public final IdleState enterTransition(NavTransitionScope scope) {
        switch (routeId) {
            case 1:
            case 6:
            case 8:
            case 10:
                return null;
            case 4:
                return ScannerTransitions.enterSlide(scope, 0,
                        AnimationSpecs.tween(250, 0, null, 6));
            default:
                return null;
        }
    }

    /**
     * Id 2 slides out with direction 0, and ids 3 and 7 with direction 1. All other ids return
     * null.
     */
    public final ReadyState exitTransition(NavTransitionScope scope) {
        switch (routeId) {
            case 0:
            case 5:
            case 9:
            case 11:
                return null;
            case 2:
                return ScannerTransitions.exitSlide(scope, 0,
                        AnimationSpecs.tween(250, 0, null, 6));
            case 3:
            case 7:
                return ScannerTransitions.exitSlide(scope, 1,
                        AnimationSpecs.tween(250, 0, null, 6));
            default:
                return null;
        }
    }

    @Override
    public final Object invoke(Object p1) {
        Unit result = Unit.INSTANCE;
        // This case list, not each helper's own cases, decides which helper runs. Id 12 reaches
        // enterTransition and id 13 reaches exitTransition, and both fall to their null defaults.
        switch (routeId) {
            case 0:
            case 2:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
                return exitTransition((NavTransitionScope) p1);
            case 1:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
                return enterTransition((NavTransitionScope) p1);
            case 14: {
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) p1;
                KotlinIntrinsics.checkParam("$this$NavHost", navGraphBuilder);
                // Each destination takes a route, an optional argument list, four transition
                // lambdas, a composable and a trailing number. Calls with an argument list pass
                // 132, and calls with null pass 134. Each lambda acts by its id's branch. For
                // acknowledgements, documentNoEditRoute (4) slides in, croppingRoute (5) and
                // reorderingRoute (6) return null, and aboutUsRoute (7) slides out with direction
                // 1.
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "onboarding/{isReopen}",
                        CloseableUtils.navArguments(
                                CloseableUtils.namedArgument("isReopen", RouteTransitions.documentNoEditEnter)),
                        RouteTransitions.reorderingExit, NavGraphRoutes.scannerRoute,
                        NavGraphRoutes.learnMoreRoute, NavGraphRoutes.acknowledgementsRoute,
                        ComposableRoutes.homeComposable, 132);
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "landing", null, NavGraphRoutes.navDefaultEnter,
                        NavGraphRoutes.navDefaultExit, NavGraphRoutes.navDefaultPopEnter,
                        NavGraphRoutes.navDefaultPopExit, ComposableRoutes.settingsComposable, 134);
                // Each placeholder name in braces must equal the namedArgument name passed with
                // it, such as isNewDocumentArg here.
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "scanner/{isNewDocumentArg}",
                        CloseableUtils.navArguments(
                                CloseableUtils.namedArgument("isNewDocumentArg", RouteTransitions.newDocumentArg)),
                        RouteTransitions.scannerEnter, RouteTransitions.scannerExit,
                        RouteTransitions.scannerPopEnter, RouteTransitions.scannerPopExit,
                        ComposableRoutes.scanComposable, 132);
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "preview", null, RouteTransitions.previewEnter,
                        RouteTransitions.previewExit, RouteTransitions.previewPopEnter,
                        RouteTransitions.previewPopExit, ComposableRoutes.previewComposable, 134);
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "documentNoEditPreview/{documentIdArg}",
                        CloseableUtils.navArguments(
                                CloseableUtils.namedArgument("documentIdArg", RouteTransitions.documentIdArg)),
                        RouteTransitions.documentNoEditExit, RouteTransitions.documentNoEditPopEnter,
                        RouteTransitions.documentNoEditPopExit, RouteTransitions.documentNoEditDefault,
                        ComposableRoutes.exportComposable, 132);
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "cropping/{pageId}",
                        CloseableUtils.navArguments(
                                CloseableUtils.namedArgument("pageId", RouteTransitions.croppingPageIdArg)),
                        RouteTransitions.croppingEnter, RouteTransitions.croppingExit,
                        RouteTransitions.croppingPopEnter, RouteTransitions.croppingPopExit,
                        ComposableRoutes.filterComposable, 132);
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "reordering", null, RouteTransitions.reorderingEnter,
                        RouteTransitions.reorderingPopEnter,
                        RouteTransitions.reorderingPopExit, RouteTransitions.aboutUsEnter,
                        ComposableRoutes.shareComposable, 134);
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "aboutUs", null, RouteTransitions.aboutUsExit,
                        RouteTransitions.aboutUsPopEnter, RouteTransitions.aboutUsPopExit,
                        RouteTransitions.learnMoreEnter, ComposableRoutes.aboutComposable, 134);
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "learnMore", null, RouteTransitions.learnMoreExit,
                        NavGraphRoutes.onboardingRoute, NavGraphRoutes.landingRoute,
                        NavGraphRoutes.previewRoute, ComposableRoutes.learnMoreComposable, 134);
                ComposeHelpersKt.addComposableDestination(navGraphBuilder,
                        "acknowledgements", null, NavGraphRoutes.documentNoEditRoute,
                        NavGraphRoutes.croppingRoute, NavGraphRoutes.reorderingRoute,
                        NavGraphRoutes.aboutUsRoute, ComposableRoutes.acknowledgementsComposable, 134);
                return result;
            }
            case 15: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder) p1;
                KotlinIntrinsics.checkParam("$this$popUpTo", popUpToBuilder);
                // inclusive pops the onboarding destination as well as everything above it.
                popUpToBuilder.inclusive = true;
                return result;
            }
            default: {
                // Id 16 (navDefaultFallback) lands here, since no case lists it.
                NavigateBuilder navigateBuilder = (NavigateBuilder) p1;
                KotlinIntrinsics.checkParam("$this$navigate", navigateBuilder);
                // This string must match the onboarding route registered in the graph branch
                // exactly, because popUpTo finds the destination by route.
                navigateBuilder.popUpTo("onboarding/{isReopen}", NavGraphRoutes.navDefaultPopUp);
                return result;
            }
        }
    }
}
