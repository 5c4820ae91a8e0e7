/*
 * Holds a recognized patient info box (four corner points, recognized fields, a content flag) and
 * converts it to and from JSON, a key-value map and a Parcel. JSON input goes through toMap into
 * the map constructor, which reads the same keys toJson writes. Each field handles its own JSON,
 * parcel and copy work.
 */
package io.gallero.sdk.mc

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

public data class MedicalCertificatePatientInfoBox(
    /** Four corner positions  */
    public val quad: List<PointF>,
    /** An array consisting of 0 or more patient information fields.  */
    public val fields: List<MedicalCertificatePatientInfoField>,
    /** Whether the box contains: MedicalCertificatePatientInfoField s */
    public val hasContents: Boolean = false
) : Parcelable {
    /**
     * Each point becomes an object with x and y keys, and the same config is passed to every
     * field's toJson.
     */
    @Throws(JSONException::class)
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put(
                "quad", quad.fold(JSONArray()) { array, point ->
                    array.put(JSONObject().put("x", point.x).put("y", point.y))
                })
            put("fields", fields.fold(JSONArray()) { array, field -> array.put(field.toJson(config)) })
            put("hasContents", hasContents)
        }

    }

    override fun describeContents(): Int = 0

    /**
     * Each list is prefixed by its count, and fields are written inline with their own
     * writeToParcel rather than writeParcelable, so the reader must call the field CREATOR
     * directly in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(quad.size)
        quad.forEach { out.writeParcelable(it, flags) }
        out.writeInt(fields.size)
        fields.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (hasContents) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MedicalCertificatePatientInfoBox> =
            object : Parcelable.Creator<MedicalCertificatePatientInfoBox> {
                // Reads in the exact order writeToParcel wrote; the flag is stored as an int, so
                // any nonzero value reads as true.
                override fun createFromParcel(parcel: Parcel): MedicalCertificatePatientInfoBox {
                    val quadSize = parcel.readInt()
                    val quad = ArrayList<PointF>(quadSize)
                    repeat(quadSize) {
                        quad.add(parcel.readParcelable<PointF>(MedicalCertificatePatientInfoBox::class.java.classLoader)!!)
                    }
                    val fieldsSize = parcel.readInt()
                    val fields = ArrayList<MedicalCertificatePatientInfoField>(fieldsSize)
                    repeat(fieldsSize) {
                        fields.add(MedicalCertificatePatientInfoField.CREATOR.createFromParcel(parcel))
                    }
                    return MedicalCertificatePatientInfoBox(
                        quad,
                        fields,
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<MedicalCertificatePatientInfoBox?>(size)
            }

    }

    @Throws(JSONException::class)
    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * Expects quad as a list of maps with numeric x and y, e.g. {"x": 1, "y": 2.5} gives
     * PointF(1f, 2.5f); a missing or wrongly typed key fails the cast.
     */
    public constructor(source: Map<String, Any?>) : this(
        quad = (source["quad"] as List<Any?>).map {
            it as Map<String, Any?>
            PointF(
                (it["x"] as Number).toFloat(),
                (it["y"] as Number).toFloat()
            )
        }.toList(),
        fields = (source["fields"] as List<Any?>).map {
            MedicalCertificatePatientInfoField(
                it as Map<String, Any?>
            )
        }.toList(),
        hasContents = if (source.containsKey("hasContents")) {
            source["hasContents"] as Boolean
        } else {
            false
        })


    /**
     * Builds new PointF objects, since PointF is mutable, and clones each field, so the copy
     * shares no points with the original.
     */
    public fun clone(): MedicalCertificatePatientInfoBox =
        MedicalCertificatePatientInfoBox(
            quad.map { PointF(it.x, it.y) },
            fields.map { it.clone() },
            hasContents
        )

}
