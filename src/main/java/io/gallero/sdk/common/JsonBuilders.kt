package io.gallero.sdk.common

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Builds a JSONObject by running [block] on a new one. The configuration is passed on by the
 * callers; plain values need none of it.
 */
internal inline fun json(
    @Suppress("UNUSED_PARAMETER") config: ToJsonConfiguration = ToJsonConfiguration.default(),
    block: JSONObject.() -> Unit
): JSONObject = JSONObject().apply(block)

/**
 * A Parcelable.Creator that reads one value with [read].
 */
internal inline fun <reified T> initParcelCreator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T = read(parcel)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
