/*
 * Preview destination whose arguments object is stored twice, in the base arguments and in
 * previewArgs, so componentInfo returns that same object either way.
 */
package app.navigation;

import app.events.ComponentInfo;

public final class PreviewRoute extends Route {
    public final ComponentInfo previewArgs;

    public PreviewRoute(ComponentInfo previewArgs) {
        super("preview", previewArgs);
        this.previewArgs = previewArgs;
    }

    @Override
    public ComponentInfo componentInfo() {
        return this.previewArgs;
    }
}
