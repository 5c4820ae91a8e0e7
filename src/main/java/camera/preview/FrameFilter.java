/*
 * Base for frame filters that can be switched off: processFrame and processResult both return
 * false without doing any work while isEnabled is false.
 */
package camera.preview;

import kotlin.jvm.functions.Function0;

import app.dialog.KotlinIntrinsics;

public abstract class FrameFilter {
    public boolean enabled = true;

    public abstract boolean handleFrame(FrameData frame);

    public boolean isEnabled() {
        return this.enabled;
    }

    public final boolean processFrame(FrameData previewFrame) {
        // A null frame fails this check before handleFrame is reached, even when the filter is
        // disabled.
        KotlinIntrinsics.checkParameterNotNull("previewFrame", previewFrame);
        return isEnabled() && handleFrame(previewFrame);
    }

    public final boolean processResult(Function0 block) {
        KotlinIntrinsics.checkParameterNotNull("block", block);
        return isEnabled() && ((Boolean) block.invoke()).booleanValue();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
