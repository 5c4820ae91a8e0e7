package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

/**
 * The fields with information of a patient. The <em>type</em> value indicates which information of the patient (name,
 * mail address..) is printed in the output value
 */
data class DEMedicalPlanPatientField constructor(
    @JvmField var value: String = "",
    @JvmField var type: DEMedicalPlanPatientFieldType
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes value, then the type's enum name; the Creator reads them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(type.name)
    }

    class Creator : Parcelable.Creator<DEMedicalPlanPatientField> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanPatientField {
            // valueOf throws IllegalArgumentException if the stored name matches no constant, so
            // renaming a constant breaks reading a parcel written with the old name.
            return DEMedicalPlanPatientField(
                `in`.readString()!!,
                DEMedicalPlanPatientFieldType.valueOf(`in`.readString()!!))

        }

        override fun newArray(size: Int): Array<DEMedicalPlanPatientField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanPatientField> = Creator()
    }
}
