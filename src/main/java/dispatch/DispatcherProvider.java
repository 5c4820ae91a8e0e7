package dispatch;

import binarizer.BitmapBinarizer;

import javax.inject.Provider;

/**
 * Builds the SDK's bitmap binarizer, for the SDK's provider graph.
 */
public final class DispatcherProvider implements Provider<BitmapBinarizer> {
    @Override
    public BitmapBinarizer get() {
        return new BitmapBinarizer();
    }
}
