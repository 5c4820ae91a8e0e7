package io.gallero.sdk.process.compose;

import compose.DocumentComposer;
import composer.DocumentStoreHelper;
import io.gallero.sdk.util.device.DeviceUtils;
import processing.OcrProcessor;

import javax.inject.Provider;

/**
 * Builds a P2ComposerFactory from the device utils, the OCR, simple and JPEG composers, for the
 * SDK's provider graph.
 */
public final class P2ComposerFactory_Factory implements Provider<P2ComposerFactory> {
    private final Provider<DeviceUtils> deviceUtilsProvider;
    private final Provider<OcrProcessor> ocrComposerProvider;
    private final Provider<DocumentStoreHelper> simpleComposerProvider;
    private final Provider<DocumentComposer> jpegComposerProvider;

    private P2ComposerFactory_Factory(Provider<DeviceUtils> deviceUtilsProvider, Provider<OcrProcessor> ocrComposerProvider,
                                      Provider<DocumentStoreHelper> simpleComposerProvider, Provider<DocumentComposer> jpegComposerProvider) {
        this.deviceUtilsProvider = deviceUtilsProvider;
        this.ocrComposerProvider = ocrComposerProvider;
        this.simpleComposerProvider = simpleComposerProvider;
        this.jpegComposerProvider = jpegComposerProvider;
    }

    public static P2ComposerFactory_Factory create(Provider deviceUtilsProvider, Provider ocrComposerProvider,
                                                   Provider simpleComposerProvider, Provider jpegComposerProvider) {
        return new P2ComposerFactory_Factory(deviceUtilsProvider, ocrComposerProvider, simpleComposerProvider, jpegComposerProvider);
    }

    @Override
    public P2ComposerFactory get() {
        return new P2ComposerFactory(deviceUtilsProvider.get(), ocrComposerProvider.get(), simpleComposerProvider.get(),
                jpegComposerProvider.get());
    }
}
