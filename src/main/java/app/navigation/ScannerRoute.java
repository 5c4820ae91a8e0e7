/*
 * Scanner destination whose auto-start flag comes from the lowest bit of an int mask; toString
 * appends "true" or "false" to "scanner/", while componentInfo always returns null.
 */
package app.navigation;

import android.net.Uri;

import app.camera.tasks.FormatUtils;

import app.events.ComponentInfo;

public final class ScannerRoute extends Route {
    public final boolean isAutoStart;
    public final ComponentInfo fallbackArguments;

    public ScannerRoute(int mask) {
        super("scanner", null);
        // Only bit 0 counts: masks 1 and 3 give true, while 0 and 2 give false.
        this.isAutoStart = ((mask & 1) != 0);
        this.fallbackArguments = null;
    }

    @Override
    public ComponentInfo componentInfo() {
        return this.fallbackArguments;
    }

    @Override
    public String toString() {
        String bool = String.valueOf(this.isAutoStart);
        String encoded = Uri.encode(bool);
        return FormatUtils.format("scanner/", encoded);
    }
}
