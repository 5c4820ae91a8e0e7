/*
 * Stores the given ValueProvider in the mutable, untyped value field of a DetectionResult subtype.
 */
package camera.preview;

import providers.ValueProvider;

public final class ValueHolder extends DetectionResult {
    public Object value;

    public ValueHolder(ValueProvider provider) {
        this.value = provider;
    }
}
