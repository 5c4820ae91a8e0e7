/*
 * Holds one doctor entry value and its field type, and writes both to an Android Parcel as two
 * strings so the pair can be rebuilt by the Creator.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanDoctorField(@JvmField var value: String = "", @JvmField var type: DEMedicalPlanDoctorFieldType) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.value)
        // The type is stored by enum name, and valueOf reads it back. A name with no matching
        // constant throws instead of yielding null.
        out.writeString(this.type.name)
    }

    companion object {
        
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanDoctorField> = Creator()
    }

    class Creator : Parcelable.Creator<DEMedicalPlanDoctorField> {
        /**
         * Reads in the same order as writeToParcel writes: value first, then type name.
         */
        override fun createFromParcel(parcel: Parcel) = DEMedicalPlanDoctorField(parcel.readString()!!,
                DEMedicalPlanDoctorFieldType.valueOf(parcel.readString()!!)
                )


        override fun newArray(size: Int) = arrayOfNulls<DEMedicalPlanDoctorField?>(size)

    }
}
