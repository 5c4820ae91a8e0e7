package camera.preview;

import providers.ValueProvider;

public final class ValueHolder extends DetectionResult {
    public Object value;

    /**
     * provider is ignored, and value starts as null.
     */
    public ValueHolder(ValueProvider provider) {
    }
}
