package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

/**
 * The fields with the general information about current health issues of a patient
 * @property type The type value indicates which information of the patient (name, mail address..) is
 * printed in the output value
 * @property value The medical information on the code
 */
data class DEMedicalPlanStandardSubheadingField constructor(
    @JvmField var value: String = "",
    @JvmField var type: DEMedicalPlanStandardSubheadingFieldType
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Value is written before the type name; the Creator reads value first, so swapping these
     * lines alone would make it parse the type as the value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(type.name)
    }

    class Creator : Parcelable.Creator<DEMedicalPlanStandardSubheadingField> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanStandardSubheadingField {
            val value = `in`.readString()!!
            // valueOf throws IllegalArgumentException when the stored name matches no
            // DEMedicalPlanStandardSubheadingFieldType constant.
            val type: DEMedicalPlanStandardSubheadingFieldType = DEMedicalPlanStandardSubheadingFieldType.valueOf(`in`.readString()!!)
            return DEMedicalPlanStandardSubheadingField(
                value = value,
                type = type
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanStandardSubheadingField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanStandardSubheadingField> = Creator()
    }
}
