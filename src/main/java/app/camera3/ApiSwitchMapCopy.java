/*
 * Builds a table sized to Api's constants. Slots 0 and 1 get case numbers 1 and 2, and a
 * NoSuchFieldError leaves that slot at 0.
 */
package app.camera3;

public abstract class ApiSwitchMapCopy {
    public static final int[] $SwitchMap$app$camera3$Api;

    static {
        int[] apis = new int[Api.values().length];
        try {
            Api api = Api.CAMERA_X;
            apis[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Api api = Api.CAMERA_X;
            apis[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$camera3$Api = apis;
    }
}
