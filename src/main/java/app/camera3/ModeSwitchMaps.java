/*
 * Builds two lookup tables, one sized to PreviewMode's constants and one to CameraModule's, each
 * mapping slots to switch case numbers. In both tables, slots 0 and 1 get cases 1 and 2. Each is
 * set in its own try block, so a NoSuchFieldError on the referenced constant leaves that slot at 0
 * instead of failing class initialization.
 */
package app.camera3;

import camera.preview.CameraModule;
import camera.preview.PreviewMode;

public abstract class ModeSwitchMaps {
    public static final int[] $SwitchMap$camera$preview$PreviewMode;
    public static final int[] $SwitchMap$camera$preview$CameraModule;

    static {
        int[] previewModes = new int[PreviewMode.values().length];
        try {
            PreviewMode previewMode = PreviewMode.FIT_IN;
            previewModes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PreviewMode previewMode = PreviewMode.FIT_IN;
            previewModes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$camera$preview$PreviewMode = previewModes;
        int[] cameraModules = new int[CameraModule.values().length];
        try {
            CameraModule cameraModule = CameraModule.BACK;
            cameraModules[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CameraModule cameraModule = CameraModule.BACK;
            cameraModules[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$camera$preview$CameraModule = cameraModules;
    }
}
