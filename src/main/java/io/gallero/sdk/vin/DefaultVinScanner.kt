/*
 * Delegates VIN scanning of NV21 frames to a JniVinScanner built from the current configuration;
 * setting a configuration replaces that native scanner.
 */
package io.gallero.sdk.vin

import android.graphics.Rect
import io.gallero.vin.JniVinScanner

class DefaultVinScanner : VinScanner {

    private var jniVinScanner: JniVinScanner = JniVinScanner(VinScannerConfiguration.default())
    private var configuration: VinScannerConfiguration = VinScannerConfiguration.default()

    override fun copyCurrentConfiguration(): VinScannerConfiguration = configuration.copy()

    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): VinScannerResult? {
        return jniVinScanner.scan(nv21, width, height, orientation, finderRect)
    }

    override fun setConfiguration(configuration: VinScannerConfiguration) {
        // Stores a copy, so later changes to the caller's object do not show up in
        // copyCurrentConfiguration.
        this.configuration = configuration.copy()
        // A new JniVinScanner is built so that later scan calls use the new settings.
        jniVinScanner = JniVinScanner(configuration)
    }
}
