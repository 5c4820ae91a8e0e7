/*
 * ResolutionLimit that holds a 1920x1080 Size, with FULL_HD_LIMIT as its shared instance.
 */
package app.camera3;

import camera.control.ResolutionLimit;

import android.util.Size;

public final class FullHdResolutionLimit extends ResolutionLimit {
    public static final FullHdResolutionLimit FULL_HD_LIMIT = new FullHdResolutionLimit(new Size(1920, 1080));

    /**
     * Accepts any value, but ResolutionFilter casts it to Size.
     */
    public FullHdResolutionLimit(Object value) {
        super(value);
    }
}
