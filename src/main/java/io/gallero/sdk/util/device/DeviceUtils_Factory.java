/*
 * Supplies DeviceUtils to the provider graph: create wraps a Context provider, which get then
 * reads.
 */
package io.gallero.sdk.util.device;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a DeviceUtils from the application context, for the SDK's provider graph.
 */
public final class DeviceUtils_Factory implements Provider<DeviceUtils> {
    private final Provider<Context> contextProvider;

    private DeviceUtils_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceUtils_Factory create(Provider contextProvider) {
        return new DeviceUtils_Factory(contextProvider);
    }

    @Override
    public DeviceUtils get() {
        // No caching: every call builds a new DeviceUtils from whatever context the provider
        // returns at that moment.
        return new DeviceUtils(contextProvider.get());
    }
}
