/*
 * Holds a doctor's list of fields and writes it to a Parcel as a count followed by each field in
 * order. The Creator reads that count and then rebuilds that many fields in the same order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanDoctorInformation(@JvmField var fields: List<DEMedicalPlanDoctorField> = emptyList()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fields.size)
        fields.forEach {
            // Each field is written inline with no marker of its own, so reading must call the
            // field Creator directly for each one.
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanDoctorInformation> = Creator()
    }

    class Creator : Parcelable.Creator<DEMedicalPlanDoctorInformation> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val size = readInt()
            var i = 0
            DEMedicalPlanDoctorInformation(
                    ArrayList<DEMedicalPlanDoctorField>(size).apply {
                        // Stops once i reaches the count read first. For example, a count of 3
                        // reads exactly three fields and leaves the parcel just past them.
                        while (i != size) {
                            add(DEMedicalPlanDoctorField.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DEMedicalPlanDoctorInformation?>(size)

    }
}
