package app.events;

/**
 * What a navigation target tells the host beyond its path: the entry to pop up to, if any.
 */
public interface RouteInfo {
    ComponentInfo componentInfo();
}
