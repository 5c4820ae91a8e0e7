/*
 * Wraps a parsed GenericDocument tree in typed, read-only views: DEMedicalPlan sits at the root,
 * with one Patient, one Doctor and a list of Subheadings. Each Subheading holds Medicine and
 * Prescription children, and each Medicine holds Substance children. Every class reads its values
 * once, in its init block, by looking up fields and child documents whose type equals a string
 * from its own FieldNames object or a nested class's DOCUMENT_TYPE, then wraps each hit in
 * FieldValue. Building the root builds every descendant view right away, so the whole tree exists
 * once the root constructor returns. Root header fields and the Patient and Doctor children are
 * required and throw when absent; every field below the root is nullable, and every repeated child
 * is a plain list.
 */
package io.gallero.sdk.barcode.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.findChildByType
import lookup.findChildrenByType
import lookup.findFieldByType
import lookup.findFieldsByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Construct it from the top-level GenericDocument. Its init expects the six header fields and one
 * Patient and one Doctor child to be found directly on that document, and fails otherwise.
 */
class DEMedicalPlan(document: GenericDocument) : DocumentBase(document) {

    /**
     * The six header values below are non-null because init applies !! to each lookup. A plan
     * missing any one of them fails with a NullPointerException while it is being built, not later
     * when the value is read.
     */
    val currentPage: FieldValue
    val documentVersionNumber: FieldValue
    val guid: FieldValue
    val languageCountryCode: FieldValue
    val patchVersionNumber: FieldValue
    val totalNumberOfPages: FieldValue
    /**
     * Set from the child that findChildByType returns for the type "Patient". Like doctor, it is
     * mandatory, and a missing child aborts construction.
     */
    val patient: Patient
    val doctor: Doctor
    /**
     * Holds one Subheading per child of type "Subheading", in the order findChildrenByType returns
     * them. Unlike patient and doctor, this has no !!, so a plan without sections still builds.
     */
    val subheadings: List<Subheading>

    /**
     * Patient details. Every property is nullable because each lookup goes through ?.let, so a
     * missing field leaves null instead of throwing.
     */
    class Patient(document: GenericDocument) : DocumentBase(document) {

        /**
         * The allergies and intolerances
         */
        val allergiesAndIntolerances: FieldValue?
        /**
         * The patient's date of birth
         */
        val birthDate: FieldValue?
        /**
         * Whether the patient is breastfeeding
         */
        val breastFeeding: FieldValue?
        /**
         * Patient's creatinine level
         */
        val creatinineValue: FieldValue?
        /**
         * The patient's first name
         */
        val firstName: FieldValue?
        /**
         * The patient's gender
         */
        val gender: FieldValue?
        /**
         * Patient's height
         */
        val height: FieldValue?
        /**
         * The patient's last name
         */
        val lastName: FieldValue?
        /**
         * A free text for the patient
         */
        val patientFreeText: FieldValue?
        /**
         * The patient identification number
         */
        val patientID: FieldValue?
        /**
         * The patient's prename
         */
        val preName: FieldValue?
        /**
         * Whether the patient is pregnant
         */
        val pregnant: FieldValue?
        /**
         * The patient's suffix
         */
        val suffix: FieldValue?
        /**
         * The patient's title
         */
        val title: FieldValue?
        /**
         * The patient's weight
         */
        val weight: FieldValue?

        init {
            // Each lookup matches a field's type against the short FieldNames string. For example,
            // birthDate is read from "BirthDate", not from the dotted
            // "DEMedicalPlan.Patient.BirthDate".
            allergiesAndIntolerances = document.findFieldByType(Patient.FieldNames.ALLERGIES_AND_INTOLERANCES)?.let(::FieldValue)
            birthDate = document.findFieldByType(Patient.FieldNames.BIRTH_DATE)?.let(::FieldValue)
            breastFeeding = document.findFieldByType(Patient.FieldNames.BREAST_FEEDING)?.let(::FieldValue)
            creatinineValue = document.findFieldByType(Patient.FieldNames.CREATININE_VALUE)?.let(::FieldValue)
            firstName = document.findFieldByType(Patient.FieldNames.FIRST_NAME)?.let(::FieldValue)
            gender = document.findFieldByType(Patient.FieldNames.GENDER)?.let(::FieldValue)
            height = document.findFieldByType(Patient.FieldNames.HEIGHT)?.let(::FieldValue)
            lastName = document.findFieldByType(Patient.FieldNames.LAST_NAME)?.let(::FieldValue)
            patientFreeText = document.findFieldByType(Patient.FieldNames.PATIENT_FREE_TEXT)?.let(::FieldValue)
            patientID = document.findFieldByType(Patient.FieldNames.PATIENT_ID)?.let(::FieldValue)
            // preName and title are read from separate fields ("PreName" and "Title"), so one can
            // be present while the other is null.
            preName = document.findFieldByType(Patient.FieldNames.PRE_NAME)?.let(::FieldValue)
            pregnant = document.findFieldByType(Patient.FieldNames.PREGNANT)?.let(::FieldValue)
            suffix = document.findFieldByType(Patient.FieldNames.SUFFIX)?.let(::FieldValue)
            title = document.findFieldByType(Patient.FieldNames.TITLE)?.let(::FieldValue)
            weight = document.findFieldByType(Patient.FieldNames.WEIGHT)?.let(::FieldValue)
        }

        // Returns "Patient", the same constant the root passes to findChildByType. Renaming
        // DOCUMENT_TYPE changes both the type this class declares and the child the root selects.
        override fun getRequiredDocumentType() = DOCUMENT_TYPE

        companion object {
            const val DOCUMENT_TYPE = "Patient"
            /**
             * The dotted path from the root type down to this one. The lookups in this file use
             * the short DOCUMENT_TYPE instead.
             */
            const val DOCUMENT_NORMALIZED_TYPE = "DEMedicalPlan.Patient"
        }

        // Each entry is DOCUMENT_NORMALIZED_TYPE, a dot, and the matching FieldNames value:
        // "DEMedicalPlan.Patient" + "." + "Weight" gives "DEMedicalPlan.Patient.Weight". Keep this
        // object and FieldNames in step when adding a field.
        object NormalizedFieldNames {
            const val ALLERGIES_AND_INTOLERANCES = "DEMedicalPlan.Patient.AllergiesAndIntolerances"
            const val BIRTH_DATE = "DEMedicalPlan.Patient.BirthDate"
            const val BREAST_FEEDING = "DEMedicalPlan.Patient.BreastFeeding"
            const val CREATININE_VALUE = "DEMedicalPlan.Patient.CreatinineValue"
            const val FIRST_NAME = "DEMedicalPlan.Patient.FirstName"
            const val GENDER = "DEMedicalPlan.Patient.Gender"
            const val HEIGHT = "DEMedicalPlan.Patient.Height"
            const val LAST_NAME = "DEMedicalPlan.Patient.LastName"
            const val PATIENT_FREE_TEXT = "DEMedicalPlan.Patient.PatientFreeText"
            const val PATIENT_ID = "DEMedicalPlan.Patient.PatientID"
            const val PREGNANT = "DEMedicalPlan.Patient.Pregnant"
            const val PRE_NAME = "DEMedicalPlan.Patient.PreName"
            const val SUFFIX = "DEMedicalPlan.Patient.Suffix"
            const val TITLE = "DEMedicalPlan.Patient.Title"
            const val WEIGHT = "DEMedicalPlan.Patient.Weight"
        }

        // These are the short type names passed to findFieldByType in init. A name that matches no
        // field leaves its property null, with no error raised.
        object FieldNames {
            const val ALLERGIES_AND_INTOLERANCES = "AllergiesAndIntolerances"
            const val BIRTH_DATE = "BirthDate"
            const val BREAST_FEEDING = "BreastFeeding"
            const val CREATININE_VALUE = "CreatinineValue"
            const val FIRST_NAME = "FirstName"
            const val GENDER = "Gender"
            const val HEIGHT = "Height"
            const val LAST_NAME = "LastName"
            const val PATIENT_FREE_TEXT = "PatientFreeText"
            const val PATIENT_ID = "PatientID"
            const val PREGNANT = "Pregnant"
            const val PRE_NAME = "PreName"
            const val SUFFIX = "Suffix"
            const val TITLE = "Title"
            const val WEIGHT = "Weight"
        }
    }
    /**
     * Issuer details, read the same way as Patient. Each of the ten properties is optional and is
     * set once in init from the field whose type equals its Doctor.FieldNames constant.
     */
    class Doctor(document: GenericDocument) : DocumentBase(document) {

        /**
         * The doctor's identification number
         */
        val doctorNumber: FieldValue?
        /**
         * The doctor's email address
         */
        val email: FieldValue?
        /**
         * The hospital's identification number
         */
        val hospitalID: FieldValue?
        /**
         * The name of the doctor
         */
        val issuerName: FieldValue?
        /**
         * The issuing timestamp of the document
         */
        val issuingDateAndTime: FieldValue?
        /**
         * The pharmacy's identification number
         */
        val pharmacyID: FieldValue?
        /**
         * The doctor's place
         */
        val place: FieldValue?
        /**
         * The doctor's postal code
         */
        val postalCode: FieldValue?
        /**
         * The doctor's street
         */
        val street: FieldValue?
        /**
         * The doctor's telephone number
         */
        val telephoneNumber: FieldValue?

        init {
            doctorNumber = document.findFieldByType(Doctor.FieldNames.DOCTOR_NUMBER)?.let(::FieldValue)
            email = document.findFieldByType(Doctor.FieldNames.EMAIL)?.let(::FieldValue)
            hospitalID = document.findFieldByType(Doctor.FieldNames.HOSPITAL_ID)?.let(::FieldValue)
            issuerName = document.findFieldByType(Doctor.FieldNames.ISSUER_NAME)?.let(::FieldValue)
            // Stored as a raw FieldValue. No date or time parsing happens here, so callers
            // interpret the value themselves.
            issuingDateAndTime = document.findFieldByType(Doctor.FieldNames.ISSUING_DATE_AND_TIME)?.let(::FieldValue)
            pharmacyID = document.findFieldByType(Doctor.FieldNames.PHARMACY_ID)?.let(::FieldValue)
            place = document.findFieldByType(Doctor.FieldNames.PLACE)?.let(::FieldValue)
            postalCode = document.findFieldByType(Doctor.FieldNames.POSTAL_CODE)?.let(::FieldValue)
            street = document.findFieldByType(Doctor.FieldNames.STREET)?.let(::FieldValue)
            telephoneNumber = document.findFieldByType(Doctor.FieldNames.TELEPHONE_NUMBER)?.let(::FieldValue)
        }

        /**
         * Returns "Doctor", the key DEMedicalPlan's init passes to findChildByType to select this
         * child.
         */
        override fun getRequiredDocumentType() = DOCUMENT_TYPE

        companion object {
            const val DOCUMENT_TYPE = "Doctor"
            const val DOCUMENT_NORMALIZED_TYPE = "DEMedicalPlan.Doctor"
        }

        /**
         * Paths are prefixed with "DEMedicalPlan.Doctor", giving for example
         * "DEMedicalPlan.Doctor.HospitalID" for the short name "HospitalID".
         */
        object NormalizedFieldNames {
            const val DOCTOR_NUMBER = "DEMedicalPlan.Doctor.DoctorNumber"
            const val EMAIL = "DEMedicalPlan.Doctor.Email"
            const val HOSPITAL_ID = "DEMedicalPlan.Doctor.HospitalID"
            const val ISSUER_NAME = "DEMedicalPlan.Doctor.IssuerName"
            const val ISSUING_DATE_AND_TIME = "DEMedicalPlan.Doctor.IssuingDateAndTime"
            const val PHARMACY_ID = "DEMedicalPlan.Doctor.PharmacyID"
            const val PLACE = "DEMedicalPlan.Doctor.Place"
            const val POSTAL_CODE = "DEMedicalPlan.Doctor.PostalCode"
            const val STREET = "DEMedicalPlan.Doctor.Street"
            const val TELEPHONE_NUMBER = "DEMedicalPlan.Doctor.TelephoneNumber"
        }

        object FieldNames {
            const val DOCTOR_NUMBER = "DoctorNumber"
            const val EMAIL = "Email"
            const val HOSPITAL_ID = "HospitalID"
            const val ISSUER_NAME = "IssuerName"
            const val ISSUING_DATE_AND_TIME = "IssuingDateAndTime"
            const val PHARMACY_ID = "PharmacyID"
            const val PLACE = "Place"
            const val POSTAL_CODE = "PostalCode"
            const val STREET = "Street"
            const val TELEPHONE_NUMBER = "TelephoneNumber"
        }
    }
    /**
     * One section of the plan. Besides its optional single fields, it gathers a list of notes and
     * two lists of child documents, Medicine and Prescription, all built in its init.
     */
    class Subheading(document: GenericDocument) : DocumentBase(document) {

        /**
         * Notes for the current subheading
         */
        val generalNotes: List<FieldValue>
        /**
         * Key words to define the purpose of the subheading (like a title)
         */
        val keyWords: FieldValue?
        /**
         * A free text for the current subheading
         */
        val subheadingFreeText: FieldValue?
        val medicines: List<Medicine>
        /**
         * Prescriptions are collected in a separate list from medicines. A source tree that
         * interleaves the two therefore loses their relative order; only the order within each
         * list remains.
         */
        val prescriptions: List<Prescription>

        /**
         * One medicine entry. Morning, midday, evening and night are separate optional
         * FieldValues, so a missing time slot is null rather than an empty or zero value.
         */
        class Medicine(document: GenericDocument) : DocumentBase(document) {

            /**
             * The dosage form of the prescribed medicine
             */
            val dosageForm: FieldValue?
            /**
             * The free text description of the dosage form of the prescribed medicine
             */
            val dosageFormFreeText: FieldValue?
            /**
             * The dosage of the medicine
             */
            val dosageFreeText: FieldValue?
            /**
             * The unit of dosage
             */
            val dosingUnit: FieldValue?
            /**
             * Free text description of a medicine's given dose
             */
            val dosingUnitFreeText: FieldValue?
            /**
             * The name of the medicine
             */
            val drugName: FieldValue?
            /**
             * The evening time for the consumption of the medicine
             */
            val evening: FieldValue?
            /**
             * A note for the current medicine
             */
            val generalNotes: FieldValue?
            /**
             * The midday time for the consumption of the medicine
             */
            val midday: FieldValue?
            /**
             * The morning time for the consumption of the medicine
             */
            val morning: FieldValue?
            /**
             * The night time for the consumption of the medicine
             */
            val night: FieldValue?
            /**
             * The pharmaceutical number of the medicine
             */
            val pharmaceuticalNumber: FieldValue?
            /**
             * The reason why the medicine was prescribed
             */
            val reasonForTreatment: FieldValue?
            /**
             * Information about the medicine
             */
            val relevantInfo: FieldValue?
            val substances: List<Substance>

            // The innermost level of the tree: an active substance and its potency, both optional.
            // A Medicine can list any number of these, including none.
            class Substance(document: GenericDocument) : DocumentBase(document) {

                /**
                 * An active substance within the prescribed medicine
                 */
                val activeSubstance: FieldValue?
                /**
                 * The amount of the active substance within the prescribed medicine
                 */
                val potency: FieldValue?

                init {
                    activeSubstance = document.findFieldByType(Substance.FieldNames.ACTIVE_SUBSTANCE)?.let(::FieldValue)
                    potency = document.findFieldByType(Substance.FieldNames.POTENCY)?.let(::FieldValue)
                }

                // Returns "Substance", the key Medicine's init passes to findChildrenByType.
                override fun getRequiredDocumentType() = DOCUMENT_TYPE

                companion object {
                    const val DOCUMENT_TYPE = "Substance"
                    /**
                     * Four levels deep, from the root through Subheading and Medicine down to
                     * Substance.
                     */
                    const val DOCUMENT_NORMALIZED_TYPE = "DEMedicalPlan.Subheading.Medicine.Substance"
                }

                object NormalizedFieldNames {
                    const val ACTIVE_SUBSTANCE = "DEMedicalPlan.Subheading.Medicine.Substance.ActiveSubstance"
                    const val POTENCY = "DEMedicalPlan.Subheading.Medicine.Substance.Potency"
                }

                object FieldNames {
                    const val ACTIVE_SUBSTANCE = "ActiveSubstance"
                    const val POTENCY = "Potency"
                }
            }

            // Runs for each Medicine child while its Subheading is being built, so the Substance
            // views are created in the same pass.
            init {
                dosageForm = document.findFieldByType(Medicine.FieldNames.DOSAGE_FORM)?.let(::FieldValue)
                dosageFormFreeText = document.findFieldByType(Medicine.FieldNames.DOSAGE_FORM_FREE_TEXT)?.let(::FieldValue)
                dosageFreeText = document.findFieldByType(Medicine.FieldNames.DOSAGE_FREE_TEXT)?.let(::FieldValue)
                dosingUnit = document.findFieldByType(Medicine.FieldNames.DOSING_UNIT)?.let(::FieldValue)
                dosingUnitFreeText = document.findFieldByType(Medicine.FieldNames.DOSING_UNIT_FREE_TEXT)?.let(::FieldValue)
                drugName = document.findFieldByType(Medicine.FieldNames.DRUG_NAME)?.let(::FieldValue)
                evening = document.findFieldByType(Medicine.FieldNames.EVENING)?.let(::FieldValue)
                // Here generalNotes is one optional field. Subheading.generalNotes instead gathers
                // a list of every matching field, so the two properties share a name but not a
                // shape.
                generalNotes = document.findFieldByType(Medicine.FieldNames.GENERAL_NOTES)?.let(::FieldValue)
                midday = document.findFieldByType(Medicine.FieldNames.MIDDAY)?.let(::FieldValue)
                morning = document.findFieldByType(Medicine.FieldNames.MORNING)?.let(::FieldValue)
                night = document.findFieldByType(Medicine.FieldNames.NIGHT)?.let(::FieldValue)
                pharmaceuticalNumber = document.findFieldByType(Medicine.FieldNames.PHARMACEUTICAL_NUMBER)?.let(::FieldValue)
                reasonForTreatment = document.findFieldByType(Medicine.FieldNames.REASON_FOR_TREATMENT)?.let(::FieldValue)
                relevantInfo = document.findFieldByType(Medicine.FieldNames.RELEVANT_INFO)?.let(::FieldValue)
                // Medicine::Substance refers to the nested class's constructor. Each matching
                // child becomes one Substance, in the order findChildrenByType returns them.
                substances = document.findChildrenByType(Medicine.Substance.DOCUMENT_TYPE).map(Medicine::Substance)
            }

            // Returns "Medicine", the key Subheading's init uses to select these children.
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "Medicine"
                const val DOCUMENT_NORMALIZED_TYPE = "DEMedicalPlan.Subheading.Medicine"
            }

            // Paths are prefixed with "DEMedicalPlan.Subheading.Medicine", so "DrugName" becomes
            // "DEMedicalPlan.Subheading.Medicine.DrugName".
            object NormalizedFieldNames {
                const val DOSAGE_FORM = "DEMedicalPlan.Subheading.Medicine.DosageForm"
                const val DOSAGE_FORM_FREE_TEXT = "DEMedicalPlan.Subheading.Medicine.DosageFormFreeText"
                const val DOSAGE_FREE_TEXT = "DEMedicalPlan.Subheading.Medicine.DosageFreeText"
                const val DOSING_UNIT = "DEMedicalPlan.Subheading.Medicine.DosingUnit"
                const val DOSING_UNIT_FREE_TEXT = "DEMedicalPlan.Subheading.Medicine.DosingUnitFreeText"
                const val DRUG_NAME = "DEMedicalPlan.Subheading.Medicine.DrugName"
                const val EVENING = "DEMedicalPlan.Subheading.Medicine.Evening"
                const val GENERAL_NOTES = "DEMedicalPlan.Subheading.Medicine.GeneralNotes"
                const val MIDDAY = "DEMedicalPlan.Subheading.Medicine.Midday"
                const val MORNING = "DEMedicalPlan.Subheading.Medicine.Morning"
                const val NIGHT = "DEMedicalPlan.Subheading.Medicine.Night"
                const val PHARMACEUTICAL_NUMBER = "DEMedicalPlan.Subheading.Medicine.PharmaceuticalNumber"
                const val REASON_FOR_TREATMENT = "DEMedicalPlan.Subheading.Medicine.ReasonForTreatment"
                const val RELEVANT_INFO = "DEMedicalPlan.Subheading.Medicine.RelevantInfo"
            }

            object FieldNames {
                const val DOSAGE_FORM = "DosageForm"
                const val DOSAGE_FORM_FREE_TEXT = "DosageFormFreeText"
                const val DOSAGE_FREE_TEXT = "DosageFreeText"
                const val DOSING_UNIT = "DosingUnit"
                const val DOSING_UNIT_FREE_TEXT = "DosingUnitFreeText"
                const val DRUG_NAME = "DrugName"
                const val EVENING = "Evening"
                const val GENERAL_NOTES = "GeneralNotes"
                const val MIDDAY = "Midday"
                const val MORNING = "Morning"
                const val NIGHT = "Night"
                const val PHARMACEUTICAL_NUMBER = "PharmaceuticalNumber"
                const val REASON_FOR_TREATMENT = "ReasonForTreatment"
                const val RELEVANT_INFO = "RelevantInfo"
            }
        }
        /**
         * One prescription entry under a subheading. It has two optional text fields and no
         * children of its own.
         */
        class Prescription(document: GenericDocument) : DocumentBase(document) {

            /**
             * Additional information about the prescription
             */
            val generalInformation: FieldValue?
            /**
             * A free text for the prescription
             */
            val prescriptionFreeText: FieldValue?

            init {
                generalInformation = document.findFieldByType(Prescription.FieldNames.GENERAL_INFORMATION)?.let(::FieldValue)
                prescriptionFreeText = document.findFieldByType(Prescription.FieldNames.PRESCRIPTION_FREE_TEXT)?.let(::FieldValue)
            }

            /**
             * Returns "Prescription", the key Subheading's init uses to collect these children.
             */
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "Prescription"
                const val DOCUMENT_NORMALIZED_TYPE = "DEMedicalPlan.Subheading.Prescription"
            }

            object NormalizedFieldNames {
                const val GENERAL_INFORMATION = "DEMedicalPlan.Subheading.Prescription.GeneralInformation"
                const val PRESCRIPTION_FREE_TEXT = "DEMedicalPlan.Subheading.Prescription.PrescriptionFreeText"
            }

            object FieldNames {
                const val GENERAL_INFORMATION = "GeneralInformation"
                const val PRESCRIPTION_FREE_TEXT = "PrescriptionFreeText"
            }
        }

        init {
            // findFieldsByType gathers every field of type "GeneralNote" (singular, unlike the
            // property name). A subheading with three such fields yields a three-element list. The
            // result is not nullable, so no ?.let is needed here.
            generalNotes = document.findFieldsByType(Subheading.FieldNames.GENERAL_NOTE).map(::FieldValue)
            keyWords = document.findFieldByType(Subheading.FieldNames.KEY_WORDS)?.let(::FieldValue)
            subheadingFreeText = document.findFieldByType(Subheading.FieldNames.SUBHEADING_FREE_TEXT)?.let(::FieldValue)
            // Each Medicine built here constructs its own Substance list, so this one call builds
            // two levels of the tree.
            medicines = document.findChildrenByType(Subheading.Medicine.DOCUMENT_TYPE).map(Subheading::Medicine)
            prescriptions = document.findChildrenByType(Subheading.Prescription.DOCUMENT_TYPE).map(Subheading::Prescription)
        }

        /**
         * Returns "Subheading", the key the root passes to findChildrenByType.
         */
        override fun getRequiredDocumentType() = DOCUMENT_TYPE

        companion object {
            const val DOCUMENT_TYPE = "Subheading"
            const val DOCUMENT_NORMALIZED_TYPE = "DEMedicalPlan.Subheading"
        }

        object NormalizedFieldNames {
            /**
             * The path ends in "GeneralNote" to match the field type, not the plural property
             * generalNotes.
             */
            const val GENERAL_NOTE = "DEMedicalPlan.Subheading.GeneralNote"
            const val KEY_WORDS = "DEMedicalPlan.Subheading.KeyWords"
            const val SUBHEADING_FREE_TEXT = "DEMedicalPlan.Subheading.SubheadingFreeText"
        }

        object FieldNames {
            /**
             * Changing this string changes which fields are collected into generalNotes. A value
             * that matches nothing gives an empty-or-whatever list that findFieldsByType returns,
             * never null.
             */
            const val GENERAL_NOTE = "GeneralNote"
            const val KEY_WORDS = "KeyWords"
            const val SUBHEADING_FREE_TEXT = "SubheadingFreeText"
        }
    }

    /**
     * Returns "DEMedicalPlan". Unlike the nested classes, its normalized type equals its short
     * type because it is the root.
     */
    override fun getRequiredDocumentType() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DEMedicalPlan"
        const val DOCUMENT_NORMALIZED_TYPE = "DEMedicalPlan"
    }

    /**
     * Root paths carry only the root prefix; for example, "GUID" becomes "DEMedicalPlan.GUID".
     */
    object NormalizedFieldNames {
        const val CURRENT_PAGE = "DEMedicalPlan.CurrentPage"
        const val DOCUMENT_VERSION_NUMBER = "DEMedicalPlan.DocumentVersionNumber"
        const val GUID = "DEMedicalPlan.GUID"
        const val LANGUAGE_COUNTRY_CODE = "DEMedicalPlan.LanguageCountryCode"
        const val PATCH_VERSION_NUMBER = "DEMedicalPlan.PatchVersionNumber"
        const val TOTAL_NUMBER_OF_PAGES = "DEMedicalPlan.TotalNumberOfPages"
    }

    /**
     * These names feed the !! lookups in init, so a value that matches no field makes the
     * constructor throw instead of yielding null.
     */
    object FieldNames {
        const val CURRENT_PAGE = "CurrentPage"
        const val DOCUMENT_VERSION_NUMBER = "DocumentVersionNumber"
        const val GUID = "GUID"
        const val LANGUAGE_COUNTRY_CODE = "LanguageCountryCode"
        const val PATCH_VERSION_NUMBER = "PatchVersionNumber"
        const val TOTAL_NUMBER_OF_PAGES = "TotalNumberOfPages"
    }

    /**
     * This init is declared after the companion and the nested objects, which only hold constants.
     * It must assign every non-null val declared at the top of the class, and Kotlin enforces that
     * at compile time.
     */
    init {
        // The !! turns a missing header field into a NullPointerException thrown from the
        // constructor. A caller that has to tolerate incomplete plans must catch it around
        // construction.
        currentPage = document.findFieldByType(DEMedicalPlan.FieldNames.CURRENT_PAGE)!!.let(::FieldValue)
        documentVersionNumber = document.findFieldByType(DEMedicalPlan.FieldNames.DOCUMENT_VERSION_NUMBER)!!.let(::FieldValue)
        guid = document.findFieldByType(DEMedicalPlan.FieldNames.GUID)!!.let(::FieldValue)
        languageCountryCode = document.findFieldByType(DEMedicalPlan.FieldNames.LANGUAGE_COUNTRY_CODE)!!.let(::FieldValue)
        patchVersionNumber = document.findFieldByType(DEMedicalPlan.FieldNames.PATCH_VERSION_NUMBER)!!.let(::FieldValue)
        totalNumberOfPages = document.findFieldByType(DEMedicalPlan.FieldNames.TOTAL_NUMBER_OF_PAGES)!!.let(::FieldValue)
        // Building Patient here runs its own init at once. The Patient child itself is required,
        // but its fields stay nullable.
        patient = document.findChildByType(Patient.DOCUMENT_TYPE)!!.let(::Patient)
        // Same rule as patient: a plan without a "Doctor" child fails here.
        doctor = document.findChildByType(Doctor.DOCUMENT_TYPE)!!.let(::Doctor)
        // Mapping with ::Subheading builds each section before this constructor returns, and with
        // it every Medicine, Substance and Prescription beneath that section.
        subheadings = document.findChildrenByType(Subheading.DOCUMENT_TYPE).map(::Subheading)
    }
}
