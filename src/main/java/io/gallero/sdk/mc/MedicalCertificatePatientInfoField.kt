/*
 * Represents one recognized patient field with its type, text value and confidence, and converts
 * it to and from JSON, a map and a Parcel. The type is stored by enum constant name in every form,
 * so each reader turns it back into the enum with valueOf.
 */
package io.gallero.sdk.mc

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONException
import org.json.JSONObject

public data class MedicalCertificatePatientInfoField(
    /** A field type.  */
    public val type: MedicalCertificatePatientInfoFieldType,
    /** The recognized value.  */
    public val value: String,
    /** The recognition confidence.  */
    public val recognitionConfidence: Double
) : Parcelable {
    @Throws(JSONException::class)
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("type", type.toJson())
            put("value", value)
            put("recognitionConfidence", recognitionConfidence)
        }
    }

    @Throws(JSONException::class)
    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * All three keys are required; the confidence may be any Number, e.g. an integer 1 becomes
     * 1.0.
     */
    public constructor(source: Map<String, Any?>) : this(
        type = MedicalCertificatePatientInfoFieldType.fromJson(source["type"] as String),
        value = source["value"] as String,
        recognitionConfidence = (source["recognitionConfidence"] as Number).toDouble()
    )


    override fun describeContents(): Int = 0

    /**
     * The order here (type name, value, confidence) must match createFromParcel below.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(value)
        out.writeDouble(recognitionConfidence)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MedicalCertificatePatientInfoField> =
            object : Parcelable.Creator<MedicalCertificatePatientInfoField> {
                // An unknown type name throws IllegalArgumentException from valueOf.
                override fun createFromParcel(parcel: Parcel) = MedicalCertificatePatientInfoField(
                    MedicalCertificatePatientInfoFieldType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readDouble()
                )

                override fun newArray(size: Int) = arrayOfNulls<MedicalCertificatePatientInfoField>(size)
            }
    }


    /**
     * A plain new instance is a full copy because every property is immutable.
     */
    public fun clone(): MedicalCertificatePatientInfoField =
        MedicalCertificatePatientInfoField(type, value, recognitionConfidence)
}
