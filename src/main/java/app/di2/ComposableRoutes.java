/*
 * Keeps the twelve route lambdas already wrapped by ComposableLambdaKt.composableLambdaInstance.
 * They are built once when the class is first initialized and reused after that. Each wrapper
 * delegates to one ComposableRoute constant, so the screen it shows depends on that constant's
 * index.
 */
package app.di2;

import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Wraps each route with a fixed integer and false. Every entry uses a different integer. All twelve
 * routes share one class and differ only by index.
 */
public abstract class ComposableRoutes {

    public static final Function4 homeComposable;

    public static final Function4 scanComposable;

    public static final Function4 resultComposable;

    public static final Function4 previewComposable;

    public static final Function4 cropComposable;

    public static final Function4 exportComposable;

    public static final Function4 filterComposable;

    public static final Function4 shareComposable;

    public static final Function4 aboutComposable;

    public static final Function4 settingsComposable;

    public static final Function4 learnMoreComposable;

    public static final Function4 acknowledgementsComposable;

    static {
        // Field names follow the ComposableRoute constants, not the screens: homeComposable shows
        // onboarding, settingsComposable the landing screen, and aboutComposable reaches render's
        // fallback. Each assignment uses only its own constant, so their order has no effect.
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
