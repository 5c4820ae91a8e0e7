/*
 * Bundles a subheading's general notes, fields, medicines and prescriptions so they can travel
 * through an Android Parcel. writeToParcel writes the notes as a string list and then three
 * count-prefixed sections, with each element in its own parcel form. The Creator reads them back
 * in exactly that order and hands each element to its type's CREATOR.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanStandardSubheading constructor(
    @JvmField var generalNotes: List<String> = listOf(),
    @JvmField var fields: List<DEMedicalPlanStandardSubheadingField> = listOf(),
    @JvmField var medicines: List<DEMedicalPlanMedicine> = listOf(),
    @JvmField var prescriptions: List<DEMedicalPlanSubheadingPrescription> = listOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order is notes, fields, medicines, prescriptions. A Parcel is read sequentially,
     * so reordering these blocks without making the same change in createFromParcel would make
     * each count be read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(generalNotes)

        out.writeInt(fields.size)
        for (index in fields.indices) {
            fields[index].writeToParcel(out, flags)
        }

        out.writeInt(medicines.size)
        for (index in medicines.indices) {
            medicines[index].writeToParcel(out, flags)
        }

        out.writeInt(prescriptions.size)
        for (index in prescriptions.indices) {
            prescriptions[index].writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanStandardSubheading> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanStandardSubheading {
            val generalNotes = `in`.createStringArrayList()!!
            // Each section reads its count and then that many records; for example, a count of 2
            // is followed by two field records. A count of 0 leaves the list empty and moves
            // straight on to the next count.
            val fieldsSize: Int = `in`.readInt()
            val fields = ArrayList<DEMedicalPlanStandardSubheadingField>(fieldsSize)
            for (index in 0 until fieldsSize) {
                fields.add(DEMedicalPlanStandardSubheadingField.CREATOR.createFromParcel(`in`))
            }
            val medicinesSize: Int = `in`.readInt()
            val medicines = ArrayList<DEMedicalPlanMedicine>(medicinesSize)
            for (index in 0 until medicinesSize) {
                medicines.add(DEMedicalPlanMedicine.CREATOR.createFromParcel(`in`))
            }
            val prescriptionsSize: Int = `in`.readInt()
            val prescriptions = ArrayList<DEMedicalPlanSubheadingPrescription>(prescriptionsSize)
            for (index in 0 until prescriptionsSize) {
                prescriptions.add(DEMedicalPlanSubheadingPrescription.CREATOR.createFromParcel(`in`))
            }

            return DEMedicalPlanStandardSubheading(
                generalNotes = generalNotes,
                fields = fields,
                medicines = medicines,
                prescriptions = prescriptions
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanStandardSubheading?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanStandardSubheading> = Creator()
    }
}
