/*
 * Holds one recognized patient-info field with its type, text and confidence, and lets it cross
 * process or component boundaries as a Parcelable. A secondary constructor turns a numeric type id
 * into the enum. Parceling writes the type by enum name, then the value, then the confidence, and
 * createFromParcel reads them back in that same order.
 */
package io.gallero.mcscanner.model

import android.os.Parcel
import android.os.Parcelable

data class McPatientInfoField(val patientInfoFieldType: McPatientInfoFieldType,
                              val value: String,
                              val confidenceValue: Double) : Parcelable {

    /**
     * Lets callers pass a numeric type id instead of the enum; ids outside 0 to 10, such as 11 or
     * -1, become Undefined.
     */
    constructor(typeId: Int, value: String, confidenceValue: Double) : this(
            patientInfoFieldTypeFromInt(typeId), value, confidenceValue)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type travels as its enum name, so reading it back with valueOf works only while both
        // sides share the same constant names; the three writes must stay in step with the three
        // reads in createFromParcel.
        dest.writeString(patientInfoFieldType.name)
        dest.writeString(value)
        dest.writeDouble(confidenceValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<io.gallero.mcscanner.model.McPatientInfoField> = object : Parcelable.Creator<io.gallero.mcscanner.model.McPatientInfoField> {
            override fun createFromParcel(parcel: Parcel) : io.gallero.mcscanner.model.McPatientInfoField {
                // valueOf throws IllegalArgumentException for an unknown name, and the non-null
                // assertions throw if a null string was read.
                return io.gallero.mcscanner.model.McPatientInfoField(McPatientInfoFieldType.valueOf(parcel.readString()!!),
                        parcel.readString()!!, parcel.readDouble())
            }

            override fun newArray(size: Int) = arrayOfNulls<io.gallero.mcscanner.model.McPatientInfoField>(size)
        }

        @JvmStatic
        private fun patientInfoFieldTypeFromInt(typeId: Int) : McPatientInfoFieldType {
            return when (typeId) {
                0 -> McPatientInfoFieldType.InsuranceProvider
                1 -> McPatientInfoFieldType.FirstName
                2 -> McPatientInfoFieldType.LastName
                3 -> McPatientInfoFieldType.AddressString1
                4 -> McPatientInfoFieldType.AddressString2
                5 -> McPatientInfoFieldType.Diagnose
                6 -> McPatientInfoFieldType.HealthInsuranceNumber
                7 -> McPatientInfoFieldType.InsuredPersonNumber
                8 -> McPatientInfoFieldType.Status
                9 -> McPatientInfoFieldType.PlaceOfOperationNumber
                10 -> McPatientInfoFieldType.DoctorNumber
                else -> McPatientInfoFieldType.Undefined
            }
        }
    }
}
