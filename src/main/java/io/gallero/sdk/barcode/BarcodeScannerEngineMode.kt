/*
 * Engine modes map to JSON by constant name; fromJson uses valueOf, so names are case-sensitive
 * and unknown ones throw.
 */
package io.gallero.sdk.barcode

enum class BarcodeScannerEngineMode {
    LEGACY,
    NEXT_GEN_LOW_POWER,
    NEXT_GEN,
    NEXT_GEN_LOW_POWER_FAR_DISTANCE,
    NEXT_GEN_FAR_DISTANCE;

    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): BarcodeScannerEngineMode {
            return BarcodeScannerEngineMode.valueOf(json)
        }
    }
}
