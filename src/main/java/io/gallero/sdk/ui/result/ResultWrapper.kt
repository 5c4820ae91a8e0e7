/*
 * Parcelable pair of a result id and a class, so both can pass through a Parcel; CREATOR reads
 * them back in the same order writeToParcel writes them, string first.
 */
package io.gallero.sdk.ui.result

import io.gallero.sdk.common.initParcelCreator

import android.os.Parcel
import android.os.Parcelable

data  class ResultWrapper<T>(
    val resultId: String,
    val clazz: Class<T>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultWrapper<*>> = initParcelCreator { parcel ->
            ResultWrapper(parcel.readString()!!, parcel.readSerializable() as Class<*>)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resultId)
        out.writeSerializable(clazz)
    }

    override fun describeContents(): Int = 0
}
