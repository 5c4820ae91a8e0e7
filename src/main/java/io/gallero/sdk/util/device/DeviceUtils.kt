package io.gallero.sdk.util.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Facts about the device the SDK's work depends on.
 */
class DeviceUtils(private val context: Context) {
    /** True while the device is plugged in (the battery's sticky broadcast says so). */
    fun isDeviceOnCharger(): Boolean {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return (battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
    }
}
