package app.ocr;

/**
 * Maps {@link EngineMode} ordinals to the cases handled by {@link OcrEngineFactory}.
 */
public abstract class EngineModeMap {
    public static final int[] ENGINE_MODE_CASES;

    static {
        // Ordinal 0 maps to case 1 and ordinal 1 to case 2. Any ordinal without an entry stays 0
        // and reaches the factory's default branch.
        int[] cases = new int[EngineMode.values().length];
        // Each entry is guarded in case the constant is missing at runtime.
        try {
            EngineMode mode = EngineMode.TESSERACT;
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EngineMode mode = EngineMode.TESSERACT;
            cases[1] = 2;
        } catch (NoSuchFieldError e) {}
        ENGINE_MODE_CASES = cases;
    }
}
