package app.di2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Wraps each route with a fixed integer and false. Every entry uses a different integer. All twelve
 * routes share one class and differ only by index.
 */
public abstract class ComposableRoutes {

    public static final ComposableLambda homeComposable;

    public static final ComposableLambda scanComposable;

    public static final ComposableLambda resultComposable;

    public static final ComposableLambda previewComposable;

    public static final ComposableLambda cropComposable;

    public static final ComposableLambda exportComposable;

    public static final ComposableLambda filterComposable;

    public static final ComposableLambda shareComposable;

    public static final ComposableLambda aboutComposable;

    public static final ComposableLambda settingsComposable;

    public static final ComposableLambda learnMoreComposable;

    public static final ComposableLambda acknowledgementsComposable;

    static {
        ComposableRoute home = ComposableRoute.HOME;
        homeComposable = ComposableLambdaKt.composableLambdaInstance(1152575473, false, home);
        scanComposable = ComposableLambdaKt.composableLambdaInstance(-1940536152, false, ComposableRoute.SCAN);
        resultComposable = ComposableLambdaKt.composableLambdaInstance(-1363340439, false, ComposableRoute.RESULT);
        previewComposable = ComposableLambdaKt.composableLambdaInstance(-786144726, false, ComposableRoute.PREVIEW);
        cropComposable = ComposableLambdaKt.composableLambdaInstance(-208949013, false, ComposableRoute.CROP);
        exportComposable = ComposableLambdaKt.composableLambdaInstance(368246700, false, ComposableRoute.EXPORT);
        filterComposable = ComposableLambdaKt.composableLambdaInstance(945442413, false, ComposableRoute.FILTER);
        shareComposable = ComposableLambdaKt.composableLambdaInstance(1522638126, false, ComposableRoute.SHARE);
        aboutComposable = ComposableLambdaKt.composableLambdaInstance(2099833839, false, ComposableRoute.ABOUT);
        settingsComposable = ComposableLambdaKt.composableLambdaInstance(-1617937744, false, ComposableRoute.SETTINGS);
        learnMoreComposable = ComposableLambdaKt.composableLambdaInstance(1510011031, false, ComposableRoute.LEARN_MORE);
        acknowledgementsComposable = ComposableLambdaKt.composableLambdaInstance(-1207789352, false, ComposableRoute.ACKNOWLEDGEMENTS);
    }
}
