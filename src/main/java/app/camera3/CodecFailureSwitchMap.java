/*
 * Builds a table sized to CodecFailedException.FailureType's constants that maps slots to switch
 * case numbers. Slots 0, 1 and 2 get cases 1, 2 and 3. Each is set in its own try block, so a
 * NoSuchFieldError on the referenced constant leaves that slot at 0 instead of failing class
 * initialization.
 */
package app.camera3;

import io.gallero.sdk.exceptions.camera.CodecFailedException;

public abstract class CodecFailureSwitchMap {
    public static final int[] $SwitchMap$io$gallero$sdk$exceptions$camera$CodecFailedException$FailureType;

    static {
        int[] failureTypes = new int[CodecFailedException.FailureType.values().length];
        try {
            CodecFailedException.FailureType type = CodecFailedException.FailureType.ENCODE_FAILED;
            failureTypes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CodecFailedException.FailureType type = CodecFailedException.FailureType.ENCODE_FAILED;
            failureTypes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CodecFailedException.FailureType type = CodecFailedException.FailureType.ENCODE_FAILED;
            failureTypes[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$io$gallero$sdk$exceptions$camera$CodecFailedException$FailureType = failureTypes;
    }
}
