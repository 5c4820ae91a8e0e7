/*
 * Fixed set of argument-less destinations, each created once when the class initializes and shared
 * through a static field.
 */
package app.navigation;

import app.events.ComponentInfo;

public final class StaticRoute extends Route {
    public static final StaticRoute acknowledgements;
    public static final StaticRoute back;
    public static final StaticRoute reordering;
    public static final StaticRoute sharingFailed;
    public static final StaticRoute openAppSettings;
    public static final StaticRoute learnMore;
    public static final StaticRoute aboutUs;
    public static final StaticRoute importPages;

    static {
        // Route does not override equals, so these compare by reference: a new StaticRoute("back",
        // null) is not equal to back.
        acknowledgements = new StaticRoute("acknowledgements", null);
        back = new StaticRoute("back", null);
        reordering = new StaticRoute("reordering", null);
        sharingFailed = new StaticRoute("sharingFailed", null);
        openAppSettings = new StaticRoute("openAppSettings", null);
        learnMore = new StaticRoute("learnMore", null);
        aboutUs = new StaticRoute("aboutUs", null);
        // This name starts with a capital letter, unlike the others here, and must be matched with
        // that exact spelling.
        importPages = new StaticRoute("ImportPages", null);
    }

    /**
     * The constructor is public, so callers can build instances beyond the static ones, and each
     * of those is a distinct object.
     */
    public StaticRoute(String route, ComponentInfo arguments) {
        super(route, arguments);
    }
}
