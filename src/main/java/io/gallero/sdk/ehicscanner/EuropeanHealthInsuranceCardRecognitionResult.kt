/*
 * Models the result of reading a European Health Insurance Card as a list of recognized fields
 * plus an overall status, and converts it to and from maps, JSON and Android Parcels. JSON input
 * is turned into a map by JsonMapConverter.toMap and then read by the map constructors, which
 * build one Field per entry and fill in defaults for missing status keys. A parcel holds the field
 * count, then each Field's four values, then the status name, and CREATOR reads them back in that
 * same order. Every enum is stored by its constant name, so renaming a constant breaks JSON and
 * parcels written before the rename.
 */
package io.gallero.sdk.ehicscanner

import jsonutil.JsonMapConverter
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * When no status is given, either here or by a map without a "status" key, the result is
 * FAILED_DETECTION.
 */
data class EuropeanHealthInsuranceCardRecognitionResult(
    val fields: List<Field>,
    val status: RecognitionStatus = RecognitionStatus.FAILED_DETECTION
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EuropeanHealthInsuranceCardRecognitionResult> = object : Parcelable.Creator<EuropeanHealthInsuranceCardRecognitionResult> {
            override fun createFromParcel(parcel: Parcel): EuropeanHealthInsuranceCardRecognitionResult {
                // The field count is written first, followed by each field
                val size = parcel.readInt()
                // With a count of zero the loop never runs and the result has an empty field list.
                val fields = ArrayList<Field>(size)
                for (i in 0 until size) {
                    fields.add(Field.CREATOR.createFromParcel(parcel))
                }
                // The status is read only after every field, matching writeToParcel, and valueOf
                // throws IllegalArgumentException on a name that is not a constant.
                return EuropeanHealthInsuranceCardRecognitionResult(
                    fields = fields,
                    status = RecognitionStatus.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<EuropeanHealthInsuranceCardRecognitionResult?> {
                return arrayOfNulls<EuropeanHealthInsuranceCardRecognitionResult>(size)
            }
        }

        private fun parseFields(source: Map<String, Any?>): List<Field> {
            // Unlike status, "fields" is required: getValue throws NoSuchElementException when the
            // key is absent, and a non-map element fails the cast.
            return (source.getValue("fields") as List<Any?>).map {
                Field(it as Map<String, Any?>)
            }
        }

        private fun parseStatus(source: Map<String, Any?>): RecognitionStatus {
            // Only a missing key falls back to the default; a key present with a null value fails
            // the cast to String instead.
            return if (source.containsKey("status")) {
                RecognitionStatus.fromJson(source["status"] as String)
            } else {
                RecognitionStatus.FAILED_DETECTION
            }
        }
    }

    constructor(source: Map<String, Any?>) : this(
        fields = parseFields(source),
        status = parseStatus(source)
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * Writes the same keys the map constructor reads, so the output can be passed back to the
     * JSONObject constructor to rebuild an equal result.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val result = JSONObject()
        val fieldsArray = JSONArray()
        val iterator = fields.iterator()
        while (iterator.hasNext()) {
            val field = iterator.next()
            fieldsArray.put(field.toJson(config))
        }
        result.put("fields", fieldsArray)
        result.put("status", status.toJson())
        return result
    }

    /**
     * Builds a new list holding a copy of each Field, so changes to the copy's list leave this
     * result's list untouched; the status enum is shared as-is.
     */
    fun clone(): EuropeanHealthInsuranceCardRecognitionResult {
        val clonedFields = ArrayList<Field>(fields.size)
        for (field in fields) {
            clonedFields.add(field.clone())
        }
        return EuropeanHealthInsuranceCardRecognitionResult(
            fields = clonedFields,
            status = this.status
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Must stay in step with createFromParcel: count, fields, then status name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(out, flags)
        }
        out.writeString(status.name)
    }

    /**
     * Constant names double as the JSON and parcel text, and fromJson matches them exactly,
     * including case.
     */
    enum class RecognitionStatus { SUCCESS, FAILED_DETECTION, INCOMPLETE_VALIDATION;

        fun toJson(): String = name

        companion object {

            @JvmStatic
            fun fromJson(json: String): RecognitionStatus = valueOf(json)
        }
    }

    /**
     * One recognized value, its type and a confidence score, with a validation status that
     * defaults to NOT_VALIDATED.
     */
    data class Field(
        val type: FieldType,
        val value: String,
        val confidence: Double,
        val validationStatus: ValidationStatus = ValidationStatus.NOT_VALIDATED
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Field> = object : Parcelable.Creator<Field> {
                override fun createFromParcel(parcel: Parcel): Field {
                    return Field(
                        type = FieldType.valueOf(parcel.readString()!!),
                        value = parcel.readString()!!,
                        confidence = parcel.readDouble(),
                        validationStatus = ValidationStatus.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Field?> {
                    return arrayOfNulls<Field>(size)
                }
            }

            /**
             * Reads the "validationStatus" key, defaulting to NOT_VALIDATED only when the key is
             * absent.
             */
            private fun parseStatus(source: Map<String, Any?>): ValidationStatus {
                return if (source.containsKey("validationStatus")) {
                    ValidationStatus.fromJson(source["validationStatus"] as String)
                } else {
                    ValidationStatus.NOT_VALIDATED
                }
            }
        }

        /**
         * An unknown type name in JSON or a parcel throws, which makes the whole result fail to
         * parse.
         */
        enum class FieldType  {
            SURNAME,
            GIVEN_NAME,
            DATE_OF_BIRTH,
            PERSONAL_IDENTIFICATION_NUMBER,
            INSTITUTION_NUMBER,
            INSTITUTION_NAME,
            CARD_NUMBER,
            CARD_EXPIRATION_DATE,
            COUNTRY,
            ;

            fun toJson(): String = name

            companion object {

                @JvmStatic
                fun fromJson(json: String): FieldType = valueOf(json)
            }
        }

        enum class ValidationStatus  {
            NOT_VALIDATED,
            FAILURE,
            SUCCESS,
            CONFIRMED,
            ;

            fun toJson(): String = name

            companion object {

                @JvmStatic
                fun fromJson(json: String): ValidationStatus = valueOf(json)
            }
        }

        /**
         * type, value and confidence are required keys; confidence is accepted as any Number, so
         * an integer 1 in the map becomes 1.0.
         */
        constructor(source: Map<String, Any?>) : this(
            type = FieldType.fromJson(source.getValue("type") as String),
            value = source.getValue("value") as String,
            confidence = (source.getValue("confidence") as Number).toDouble(),
            validationStatus = parseStatus(source)
        )

        constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

        fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
            val result = JSONObject()
            result.put("type", type.toJson())
            result.put("value", value)
            // JSONObject rejects NaN and infinite doubles with a JSONException, so such a
            // confidence cannot be written.
            result.put("confidence", confidence)
            result.put("validationStatus", validationStatus.toJson())
            return result
        }

        fun clone(): Field {
            return Field(
                type = this.type,
                value = this.value,
                confidence = this.confidence,
                validationStatus = this.validationStatus
            )
        }

        override fun describeContents(): Int = 0

        /**
         * The write order type, value, confidence, validationStatus must match the read order in
         * CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.type.name)
            out.writeString(this.value)
            out.writeDouble(this.confidence)
            out.writeString(this.validationStatus.name)
        }
    }
}
