/*
 * Fixed pipeline settings. The only constructor enables torch, autofocus and auto-exposure, allows
 * four attempts and a parallelism of two, and every field is final.
 */
package app.camera;

public final class PipelineConfig {
    public final boolean torchEnabled;
    public final boolean autoFocusEnabled;
    public final boolean autoExposureEnabled;
    public final int maxAttempts;
    public final int parallelism;

    public PipelineConfig() {
        this.torchEnabled = true;
        this.autoFocusEnabled = true;
        this.autoExposureEnabled = true;
        this.maxAttempts = 4;
        this.parallelism = 2;
    }
}
