/*
 * Companion lambda class to the navigation graph's routes: thirty shared instances, ids 0 to 29,
 * each act as one callback picked by routeId. invoke sends ids 0, 9, 10 and 15 to set a navigation
 * argument's type, a fixed list of ids to exitTransition, and every other id to enterTransition.
 * Transitions are slides from ScannerTransitions on a 250 ms fast-out-slow-in tween, or null.
 */
package app.di2;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;
import app.scanner.ui.ScannerTransitions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteTransitions extends Lambda implements Function1 {
    public static final RouteTransitions newDocumentArg;
    public static final RouteTransitions scannerEnter;
    public static final RouteTransitions scannerExit;
    public static final RouteTransitions scannerPopEnter;
    public static final RouteTransitions scannerPopExit;
    public static final RouteTransitions previewEnter;
    public static final RouteTransitions previewExit;
    public static final RouteTransitions previewPopEnter;
    public static final RouteTransitions previewPopExit;
    public static final RouteTransitions documentIdArg;
    public static final RouteTransitions documentNoEditEnter;
    public static final RouteTransitions documentNoEditExit;
    public static final RouteTransitions documentNoEditPopEnter;
    public static final RouteTransitions documentNoEditPopExit;
    public static final RouteTransitions documentNoEditDefault;
    public static final RouteTransitions croppingPageIdArg;
    public static final RouteTransitions croppingEnter;
    public static final RouteTransitions croppingExit;
    public static final RouteTransitions croppingPopEnter;
    public static final RouteTransitions croppingPopExit;
    public static final RouteTransitions reorderingEnter;
    public static final RouteTransitions reorderingExit;
    public static final RouteTransitions reorderingPopEnter;
    public static final RouteTransitions reorderingPopExit;
    public static final RouteTransitions aboutUsEnter;
    public static final RouteTransitions aboutUsExit;
    public static final RouteTransitions aboutUsPopEnter;
    public static final RouteTransitions aboutUsPopExit;
    public static final RouteTransitions learnMoreEnter;
    public static final RouteTransitions learnMoreExit;

    /**
     * Fixed at construction, 0 to 29; the switch statements read nothing else.
     */
    public final int routeId;

    static
    {
        newDocumentArg = new RouteTransitions(0);
        scannerEnter = new RouteTransitions(1);
        scannerExit = new RouteTransitions(2);
        scannerPopEnter = new RouteTransitions(3);
        scannerPopExit = new RouteTransitions(4);
        previewEnter = new RouteTransitions(5);
        previewExit = new RouteTransitions(6);
        previewPopEnter = new RouteTransitions(7);
        previewPopExit = new RouteTransitions(8);
        documentIdArg = new RouteTransitions(9);
        documentNoEditEnter = new RouteTransitions(10);
        documentNoEditExit = new RouteTransitions(11);
        documentNoEditPopEnter = new RouteTransitions(12);
        documentNoEditPopExit = new RouteTransitions(13);
        documentNoEditDefault = new RouteTransitions(14);
        croppingPageIdArg = new RouteTransitions(15);
        croppingEnter = new RouteTransitions(16);
        croppingExit = new RouteTransitions(17);
        croppingPopEnter = new RouteTransitions(18);
        croppingPopExit = new RouteTransitions(19);
        reorderingEnter = new RouteTransitions(20);
        reorderingExit = new RouteTransitions(21);
        reorderingPopEnter = new RouteTransitions(22);
        reorderingPopExit = new RouteTransitions(23);
        aboutUsEnter = new RouteTransitions(24);
        aboutUsExit = new RouteTransitions(25);
        aboutUsPopEnter = new RouteTransitions(26);
        aboutUsPopExit = new RouteTransitions(27);
        learnMoreEnter = new RouteTransitions(28);
        learnMoreExit = new RouteTransitions(29);
    }

    public RouteTransitions(int routeId) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.routeId = routeId;
    }

    /**
     * Reached only for ids 0, 9, 10 and 15: 0 and 10 set a boolean type, so scanner's
     * isNewDocumentArg and onboarding's isReopen are booleans, while 9 and 15 fall to the string
     * type.
     */
    public final void defineArguments(NavArgumentBuilder builder) {
        switch (routeId) {
            case 0:
            case 10:
                builder.setType(NavType.BoolType);
                break;

            default:
                builder.setType(NavType.StringType);
                break;
        }
    }

    /**
     * The default label shares the first group, so any id not listed, such as 29, gets a
     * direction-0 slide; id 3 slides with direction 1, and the last group gets null. Through
     * invoke this method sees ids 1, 3, 5, 7, 11, 13, 16, 18, 20, 21, 23, 25, 27 and 29.
     */
    public final EnterTransition enterTransition(AnimatedContentTransitionScope scope) {
        switch (routeId) {
            default:
            case 1:
            case 5:
            case 11:
            case 16:
            case 20:
            case 25:
                return ScannerTransitions.enterSlide(scope, 0,
                        AnimationSpecKt.tween(250, 0, EasingKt.getFastOutSlowInEasing()));
            case 3:
                return ScannerTransitions.enterSlide(scope, 1,
                        AnimationSpecKt.tween(250, 0, EasingKt.getFastOutSlowInEasing()));
            case 7:
            case 13:
            case 18:
            case 21:
            case 23:
            case 27:
                return null;
        }
    }

    /**
     * Any id not listed, such as 28, gets the direction-1 slide, as do 4, 8, 14, 19 and 24; the
     * ids in the second group give null.
     */
    public final ExitTransition exitTransition(AnimatedContentTransitionScope scope) {
        switch (routeId) {
            default:
            case 4:
            case 8:
            case 14:
            case 19:
            case 24:
                return ScannerTransitions.exitSlide(scope, 1,
                        AnimationSpecKt.tween(250, 0, EasingKt.getFastOutSlowInEasing()));
            case 2:
            case 6:
            case 12:
            case 17:
            case 22:
            case 26:
                return null;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        // Each instance must be passed where its branch's argument type arrives, or the cast fails
        // with ClassCastException.
        switch (routeId) {
            case 0:
            case 9:
            case 10:
            case 15:
                // The builder is changed in place, so the lambda itself returns Unit.
                defineArguments((NavArgumentBuilder) obj);
                return result;
            case 2:
            case 4:
            case 6:
            case 8:
            case 12:
            case 14:
            case 17:
            case 19:
            case 22:
            case 24:
            case 26:
            case 28:
                // These twelve ids always take the exit path; ids 2, 6, 12, 17, 22 and 26 among
                // them return null.
                return exitTransition((AnimatedContentTransitionScope) obj);
            default:
                // Every id not matched above, including 1 and 3, ends here; ids 7, 13, 18, 21, 23
                // and 27 return null.
                return enterTransition((AnimatedContentTransitionScope) obj);
        }
    }
}
