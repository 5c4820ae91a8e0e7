/*
 * Holds one prescription as a list of fields and moves it through an Android Parcel. writeToParcel
 * writes the list's size followed by each field's own parcel form. The Creator reads the size and
 * rebuilds that many fields through the field type's CREATOR.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

/**
 * The information about a prescription
 * @property fields The values with one information field
 */
data class DEMedicalPlanSubheadingPrescription constructor(
    @JvmField var fields: List<DEMedicalPlanSubheadingPrescriptionField> = listOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fields.size)
        for (index in fields.indices) {
            fields[index].writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanSubheadingPrescription> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanSubheadingPrescription {
            // The size read here must match the count written by writeToParcel. With 3, the loop
            // calls the field CREATOR three times, and each call consumes one field record from
            // the parcel.
            val fieldsSize: Int = `in`.readInt()
            val fields = ArrayList<DEMedicalPlanSubheadingPrescriptionField>(fieldsSize)
            for (index in 0 until fieldsSize) {
                fields.add(DEMedicalPlanSubheadingPrescriptionField.CREATOR.createFromParcel(`in`))
            }
            return DEMedicalPlanSubheadingPrescription(
                fields = fields
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanSubheadingPrescription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanSubheadingPrescription> = Creator()
    }
}
