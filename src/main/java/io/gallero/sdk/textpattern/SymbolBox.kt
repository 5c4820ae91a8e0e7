/*
 * Holds one recognized symbol with its bounding rectangle and confidence, and converts it to and
 * from a Parcel, a JSON object or a string-keyed map. The JSON form stores the rectangle as x, y,
 * width and height. The map constructor rebuilds right and bottom from those values, so toJson
 * output can be read back through the JSON constructor.
 */
package io.gallero.sdk.textpattern

import jsonutil.JsonMapConverter

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

data class SymbolBox(
    val symbol: String,
    val boundingRect: Rect,
    val recognitionConfidence: Double,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymbolBox> = object : Parcelable.Creator<SymbolBox> {
            override fun createFromParcel(parcel: Parcel): SymbolBox = SymbolBox(parcel)
            override fun newArray(size: Int): Array<SymbolBox?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. The non-null assertions
     * throw if the parcel holds a null string or a null rectangle.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(SymbolBox::class.java.classLoader)!!,
        parcel.readDouble(),
    )

    constructor(json: JSONObject) : this(
        JsonMapConverter.toMap(json),
    )

    /**
     * Each key is required: a missing key makes getValue throw, and a value of the wrong type
     * fails the cast. For example, x 10, y 20, width 30 and height 5 give Rect(10, 20, 40, 25).
     */
    constructor(source: Map<String, Any?>) : this(
        symbol = source.getValue("symbol") as String,
        boundingRect = (source.getValue("boundingRect") as Map<String, Any?>).run {
            val x = (get("x") as Number).toInt()
            val y = (get("y") as Number).toInt()
            val right = x + (get("width") as Number).toInt()
            val bottom = y + (get("height") as Number).toInt()
            Rect(x, y, right, bottom)
        },
        recognitionConfidence = (source.getValue("recognitionConfidence") as Number).toDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(symbol)
            writeParcelable(boundingRect, flags)
            writeDouble(recognitionConfidence)
        }
    }

    override fun describeContents(): Int = 0

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("symbol", symbol)
            put("boundingRect", JSONObject().apply {
                put("x", boundingRect.left)
                put("y", boundingRect.top)
                put("width", boundingRect.width())
                put("height", boundingRect.height())
            })
            put("recognitionConfidence", recognitionConfidence)
        }
    }

    /**
     * Copies the Rect because Rect is mutable, so changing the copy's rectangle leaves this
     * instance untouched.
     */
    fun deepCopy(): SymbolBox {
        return SymbolBox(symbol, Rect(boundingRect), recognitionConfidence)
    }
}
