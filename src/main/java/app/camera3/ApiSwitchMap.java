package app.camera3;

/**
 * Ordinal-to-case table for switches over CameraType; a missing constant leaves its slot at 0.
 */
public abstract class ApiSwitchMap {
    public static final int[] $SwitchMap$app$camera3$Api;

    static {
        int[] apis = new int[CameraType.values().length];
        try {
            CameraType api = CameraType.CAMERA_X;
            apis[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CameraType api = CameraType.CAMERA_X;
            apis[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$camera3$Api = apis;
    }
}
