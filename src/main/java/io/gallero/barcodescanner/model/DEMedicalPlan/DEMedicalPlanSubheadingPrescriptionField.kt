package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

/**
 * The values with one information field
 * @property type The type value indicates which information of the patient (name, mail address..) is
 * printed in the output value
 * @property value The information stored on the code
 */
data class DEMedicalPlanSubheadingPrescriptionField constructor(
    @JvmField var value: String = "",
    @JvmField var type: DEMedicalPlanSubheadingPrescriptionFieldType? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        // type is nullable, so a marker int precedes it: 0 means null and nothing follows, 1 means
        // the enum name follows.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type!!.name)
        }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanSubheadingPrescriptionField> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanSubheadingPrescriptionField {
            val value = `in`.readString()!!
            // The marker is read after value and before the name; any nonzero marker is taken to
            // mean a name follows.
            return DEMedicalPlanSubheadingPrescriptionField(
                value = value,
                type = if (`in`.readInt() == 0) null else DEMedicalPlanSubheadingPrescriptionFieldType.valueOf(`in`.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanSubheadingPrescriptionField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanSubheadingPrescriptionField> = Creator()
    }
}
