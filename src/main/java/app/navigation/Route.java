/*
 * Base for navigation destinations: it stores a route pattern and optional arguments, returning
 * the arguments from componentInfo and the pattern from toString unless a subclass overrides
 * either.
 */
package app.navigation;

import app.events.ComponentInfo;
import app.events.RouteInfo;

public abstract class Route implements RouteInfo {
    public final String route;
    public final ComponentInfo arguments;

    public Route(String route, ComponentInfo arguments) {
        this.route = route;
        this.arguments = arguments;
    }

    @Override
    public ComponentInfo componentInfo() {
        return arguments;
    }

    @Override
    public String toString() {
        return route;
    }
}
