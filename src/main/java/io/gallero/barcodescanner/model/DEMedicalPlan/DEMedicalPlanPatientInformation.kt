/*
 * Carries a patient's list of fields through an Android Parcel. writeToParcel writes the list as a
 * count followed by each field's own parcel form. The Creator reads the count back and rebuilds
 * the fields one by one through the field type's CREATOR.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

/**
 * The information about the patient
 * @property fields The fields with information of the patient
 */
data class DEMedicalPlanPatientInformation constructor(
    @JvmField var fields: List<DEMedicalPlanPatientField> = listOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to learn how many field
        // records follow; an empty list writes just 0.
        out.writeInt(fields.size)
        for (index in fields.indices) {
            fields[index].writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanPatientInformation> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanPatientInformation {
            val size: Int = `in`.readInt()
            val fields = ArrayList<DEMedicalPlanPatientField>(size)
            for (index in 0 until size) {
                fields.add(DEMedicalPlanPatientField.CREATOR.createFromParcel(`in`))
            }
            return DEMedicalPlanPatientInformation(fields)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanPatientInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanPatientInformation> = Creator()
    }
}
