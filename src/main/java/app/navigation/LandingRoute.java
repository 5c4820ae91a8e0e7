/*
 * Landing destination shared through the static landing instance; componentInfo ignores the stored
 * arguments and returns a new ComponentInfo naming the onboarding pattern on every call.
 */
package app.navigation;

import app.events.ComponentInfo;

public final class LandingRoute extends Route {
    public static final LandingRoute landing;

    static {
        landing = new LandingRoute("landing", null);
    }

    public LandingRoute(String route, ComponentInfo arguments) {
        super(route, arguments);
    }

    @Override
    public ComponentInfo componentInfo() {
        return new ComponentInfo("onboarding/{isReopen}", true);
    }
}
