package app.di2;

/**
 * Wraps each route with a fixed integer and false. Every entry uses a different integer. All ten
 * routes share one class and differ only by index.
 */
public abstract class ComposableRoutes {

    public static final H0.c_2 homeComposable;

    public static final H0.c_2 scanComposable;

    public static final H0.c_2 resultComposable;

    public static final H0.c_2 previewComposable;

    public static final H0.c_2 cropComposable;

    public static final H0.c_2 exportComposable;

    public static final H0.c_2 filterComposable;

    public static final H0.c_2 shareComposable;

    public static final H0.c_2 aboutComposable;

    public static final H0.c_2 settingsComposable;

    static {
        ComposableRoute home = ComposableRoute.HOME;
        Object defaults = H0.d_2.a;
        homeComposable = new H0.c_2(1152575473, home, false);
        scanComposable = new H0.c_2(-1940536152, ComposableRoute.SCAN, false);
        resultComposable = new H0.c_2(-1363340439, ComposableRoute.RESULT, false);
        previewComposable = new H0.c_2(-786144726, ComposableRoute.PREVIEW, false);
        cropComposable = new H0.c_2(-208949013, ComposableRoute.CROP, false);
        exportComposable = new H0.c_2(368246700, ComposableRoute.EXPORT, false);
        filterComposable = new H0.c_2(945442413, ComposableRoute.FILTER, false);
        shareComposable = new H0.c_2(1522638126, ComposableRoute.SHARE, false);
        aboutComposable = new H0.c_2(2099833839, ComposableRoute.ABOUT, false);
        settingsComposable = new H0.c_2(-1617937744, ComposableRoute.SETTINGS, false);
    }
}
