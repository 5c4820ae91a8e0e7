/*
 * Holds one credit card scan outcome: detection and scanning status, the optional recognized card
 * document, and the card outline as pixel points and as normalized points. It can be built from a
 * JSON object through a generic map and written back with toJson. It can also be sent through a
 * Parcel or deep-copied with clone. Closing releases the card document once, and later close calls
 * do nothing.
 */
package io.gallero.sdk.creditcard

import android.graphics.Point
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable


import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.genericdocument.entity.GenericDocument

import jsonutil.JsonMapConverter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class CreditCardScanningResult constructor(
    val detectionStatus: DocumentDetectionStatus,
    val scanningStatus: CreditCardScanningStatus,
    val creditCard: GenericDocument?,

    // original pixel coordinates of quad
    val quad: List<Point>,

    // normalized coordinates of quad. 0f <= x,y <= 1f
    val quadNormalized: List<PointF>
) : AutoCloseable, Parcelable {

    /**
     * Every key must be present, because getValue throws NoSuchElementException otherwise; a
     * creditCard value of JSONObject.NULL yields null. Coordinates accept any Number, and pixel
     * values are truncated by toInt, so 12.7 becomes 12.
     */
    constructor(source: Map<String, Any?>) : this(
            detectionStatus = DocumentDetectionStatus.fromJson(source.getValue("detectionStatus") as String),
            scanningStatus = CreditCardScanningStatus.fromJson(source.getValue("scanningStatus") as String),
            creditCard = if (source.getValue("creditCard") != JSONObject.NULL) GenericDocument(source.getValue("creditCard") as Map<String, Any?>) else null,
            quad = (source.getValue("quad") as List<Any?>).map { p ->
                val point = p as Map<String, Any?>
                Point((point["x"] as Number).toInt(), (point["y"] as Number).toInt())
            }.toList(),
            quadNormalized = (source.getValue("quadNormalized") as List<Any?>).map { p ->
                val point = p as Map<String, Any?>
                PointF((point["x"] as Number).toFloat(), (point["y"] as Number).toFloat())
            }.toList()
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.jsonToMap(json))

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; an instance made by
     * copy starts unclosed yet holds the same creditCard reference.
     */
    private var _closed = false

    /**
     * The write order must match createFromParcel's reads: both enum names, then the card, then
     * each point list preceded by its size.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(detectionStatus.name)
        out.writeString(scanningStatus.name)
        out.writeParcelable(creditCard, flags)
        out.writeInt(quad.size)
        quad.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeInt(quadNormalized.size)
        quadNormalized.forEach {
            out.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the same keys and point shapes that the map constructor reads; a null card is written
     * as JSONObject.NULL.
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) =
            JSONObject()
                    .put("detectionStatus", detectionStatus.toJson())
                    .put("scanningStatus", scanningStatus.toJson())
                    .put("creditCard", creditCard?.toJson(config) ?: JSONObject.NULL)
                    .put("quad", quad.fold(JSONArray()) { acc, p -> acc.put(JSONObject().put("x", p.x).put("y", p.y)) })
                    .put("quadNormalized", quadNormalized.fold(JSONArray()) { acc, p -> acc.put(JSONObject().put("x", p.x).put("y", p.y)) })

    /**
     * Builds new Point and PointF objects and calls clone on the card, whereas copy would share
     * all of them.
     */
    fun clone(): CreditCardScanningResult {
        return CreditCardScanningResult(
                detectionStatus,
                scanningStatus,
                creditCard?.clone(),
                quad.map { Point(it) },
                quadNormalized.map { PointF(it.x, it.y) }
        )
    }

    override fun close() {
        if (_closed) return
        creditCard?.close()
        _closed = true
    }

    class Creator : Parcelable.Creator<CreditCardScanningResult> {
        /**
         * Reads in exactly writeToParcel's order; enum names written with name are parsed with
         * valueOf, and the !! makes a missing name or point fail with NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = CreditCardScanningResult(
                DocumentDetectionStatus.valueOf(parcel.readString()!!),
                CreditCardScanningStatus.valueOf(parcel.readString()!!),
                parcel.readParcelable(CreditCardScanningResult::class.java.classLoader),
                List(parcel.readInt()) {
                    parcel.readParcelable<Point>(CreditCardScanningResult::class.java.classLoader)!!
                },
                List(parcel.readInt()) {
                    parcel.readParcelable<PointF>(CreditCardScanningResult::class.java.classLoader)!!
                }
        )

        override fun newArray(size: Int): Array<CreditCardScanningResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the Parcelable creator through this static CREATOR field.
         */
        @JvmField val CREATOR: Parcelable.Creator<CreditCardScanningResult> = Creator()
    }
}
