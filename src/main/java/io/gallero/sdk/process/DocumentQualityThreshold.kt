/*
 * Holds two doubles, symbolQuality and symbolRatio. A threshold can be built from a map or a
 * JSONObject, written back to JSON, and passed through a Parcel. Both keys are required, and any
 * Number value is widened to Double.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject
import jsonutil.toMap

data class DocumentQualityThreshold(
    val symbolQuality: Double,
    val symbolRatio: Double,
) : Parcelable {
    /**
     * getValue throws NoSuchElementException when a key is absent, and the cast fails for a
     * non-numeric value; an integer such as 3 becomes 3.0.
     */
    constructor(source: Map<String, Any?>) : this(
        symbolQuality = (source.getValue("symbolQuality") as Number).toDouble(),
        symbolRatio = (source.getValue("symbolRatio") as Number).toDouble(),
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents(): Int = 0

    @Throws(JSONException::class)
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject = JSONObject().apply {
        put("symbolQuality", symbolQuality)
        put("symbolRatio", symbolRatio)
    }

    /**
     * The write order, symbolQuality then symbolRatio, must stay identical to the read order in
     * createFromParcel, or the two values swap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(symbolQuality)
        out.writeDouble(symbolRatio)
    }

    companion object CREATOR : Parcelable.Creator<DocumentQualityThreshold> {
        override fun createFromParcel(parcel: Parcel): DocumentQualityThreshold {
            return DocumentQualityThreshold(
                symbolQuality = parcel.readDouble(),
                symbolRatio = parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<DocumentQualityThreshold?> = arrayOfNulls(size)
    }

    /**
     * Creates deep copy of this object.
     */
    fun clone(): DocumentQualityThreshold {
        // A shallow copy() is enough here because both fields are immutable Double values with no
        // nested state.
        return copy()
    }
}
