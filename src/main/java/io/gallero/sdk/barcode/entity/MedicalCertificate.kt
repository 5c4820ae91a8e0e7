/*
 * Exposes a GenericDocument as a medical certificate by resolving each known field once, at
 * construction, into a nullable FieldValue. Each property passes a field-type string to
 * findFieldByType and wraps a non-null result in FieldValue. A field absent from the document
 * leaves its property null. FieldNames holds those same strings as constants, and
 * NormalizedFieldNames holds them with a "MedicalCertificate." prefix. getRequiredDocumentType
 * reports DOCUMENT_TYPE to DocumentBase.
 */
package io.gallero.sdk.barcode.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * The constructor's document goes to DocumentBase and is also read by every property initializer
 * below. Kotlin runs the superclass constructor first, then these initializers top to bottom, so
 * each lookup happens exactly once per instance.
 */
class MedicalCertificate(document: GenericDocument) : DocumentBase(document) {

    /**
     * If the document holds no "Accident" field, findFieldByType yields null, ?.let skips the
     * FieldValue wrapper, and accident stays null. The same applies to every property below.
     */
    val accident: FieldValue? = findFieldByType(document,"Accident")?.let { FieldValue(it) }
    val assignedToAccidentInsuranceDoctor: FieldValue? = findFieldByType(document,"AssignedToAccidentInsuranceDoctor")?.let { FieldValue(it) }
    val birthDate: FieldValue? = findFieldByType(document,"BirthDate")?.let { FieldValue(it) }
    val childNeedsCareFrom: FieldValue? = findFieldByType(document,"ChildNeedsCareFrom")?.let { FieldValue(it) }
    val childNeedsCareUntil: FieldValue? = findFieldByType(document,"ChildNeedsCareUntil")?.let { FieldValue(it) }
    val diagnose: FieldValue? = findFieldByType(document,"Diagnose")?.let { FieldValue(it) }
    val diagnosedOn: FieldValue? = findFieldByType(document,"DiagnosedOn")?.let { FieldValue(it) }
    val doctorNumber: FieldValue? = findFieldByType(document,"DoctorNumber")?.let { FieldValue(it) }
    val documentDate: FieldValue? = findFieldByType(document,"DocumentDate")?.let { FieldValue(it) }
    val firstName: FieldValue? = findFieldByType(document,"FirstName")?.let { FieldValue(it) }
    val healthInsuranceNumber: FieldValue? = findFieldByType(document,"HealthInsuranceNumber")?.let { FieldValue(it) }
    /**
     * incapableOfWorkSince and incapableOfWorkUntil are looked up independently, so either one can
     * be null while the other is set.
     */
    val incapableOfWorkSince: FieldValue? = findFieldByType(document,"IncapableOfWorkSince")?.let { FieldValue(it) }
    val incapableOfWorkUntil: FieldValue? = findFieldByType(document,"IncapableOfWorkUntil")?.let { FieldValue(it) }
    val initialCertificate: FieldValue? = findFieldByType(document,"InitialCertificate")?.let { FieldValue(it) }
    val insuredPersonNumber: FieldValue? = findFieldByType(document,"InsuredPersonNumber")?.let { FieldValue(it) }
    val lastName: FieldValue? = findFieldByType(document,"LastName")?.let { FieldValue(it) }
    val placeOfOperationNumber: FieldValue? = findFieldByType(document,"PlaceOfOperationNumber")?.let { FieldValue(it) }
    val renewedCertificate: FieldValue? = findFieldByType(document,"RenewedCertificate")?.let { FieldValue(it) }
    val requiresCare: FieldValue? = findFieldByType(document,"RequiresCare")?.let { FieldValue(it) }
    val status: FieldValue? = findFieldByType(document,"Status")?.let { FieldValue(it) }
    /**
     * The literals in these lookups are typed out again rather than taken from FieldNames.
     * Renaming a field type means editing both the lookup and the constant.
     */
    val workAccident: FieldValue? = findFieldByType(document,"WorkAccident")?.let { FieldValue(it) }

    /**
     * Each constant equals the literal its matching property passes to findFieldByType, for
     * example STATUS is "Status" as in the status lookup.
     */
    object FieldNames {
        const val ACCIDENT = "Accident"
        const val ASSIGNED_TO_ACCIDENT_INSURANCE_DOCTOR = "AssignedToAccidentInsuranceDoctor"
        const val BIRTH_DATE = "BirthDate"
        const val CHILD_NEEDS_CARE_FROM = "ChildNeedsCareFrom"
        const val CHILD_NEEDS_CARE_UNTIL = "ChildNeedsCareUntil"
        const val DIAGNOSE = "Diagnose"
        const val DIAGNOSED_ON = "DiagnosedOn"
        const val DOCTOR_NUMBER = "DoctorNumber"
        const val DOCUMENT_DATE = "DocumentDate"
        const val FIRST_NAME = "FirstName"
        const val HEALTH_INSURANCE_NUMBER = "HealthInsuranceNumber"
        const val INCAPABLE_OF_WORK_SINCE = "IncapableOfWorkSince"
        const val INCAPABLE_OF_WORK_UNTIL = "IncapableOfWorkUntil"
        const val INITIAL_CERTIFICATE = "InitialCertificate"
        const val INSURED_PERSON_NUMBER = "InsuredPersonNumber"
        const val LAST_NAME = "LastName"
        const val PLACE_OF_OPERATION_NUMBER = "PlaceOfOperationNumber"
        const val RENEWED_CERTIFICATE = "RenewedCertificate"
        const val REQUIRES_CARE = "RequiresCare"
        const val STATUS = "Status"
        const val WORK_ACCIDENT = "WorkAccident"
    }

    /**
     * Each value is DOCUMENT_NORMALIZED_TYPE, a dot, then the FieldNames value:
     * "MedicalCertificate" with "Status" gives "MedicalCertificate.Status". They are written out
     * in full, so a change to either part must be repeated here.
     */
    object NormalizedFieldNames {
        const val ACCIDENT = "MedicalCertificate.Accident"
        const val ASSIGNED_TO_ACCIDENT_INSURANCE_DOCTOR = "MedicalCertificate.AssignedToAccidentInsuranceDoctor"
        const val BIRTH_DATE = "MedicalCertificate.BirthDate"
        const val CHILD_NEEDS_CARE_FROM = "MedicalCertificate.ChildNeedsCareFrom"
        const val CHILD_NEEDS_CARE_UNTIL = "MedicalCertificate.ChildNeedsCareUntil"
        const val DIAGNOSE = "MedicalCertificate.Diagnose"
        const val DIAGNOSED_ON = "MedicalCertificate.DiagnosedOn"
        const val DOCTOR_NUMBER = "MedicalCertificate.DoctorNumber"
        const val DOCUMENT_DATE = "MedicalCertificate.DocumentDate"
        const val FIRST_NAME = "MedicalCertificate.FirstName"
        const val HEALTH_INSURANCE_NUMBER = "MedicalCertificate.HealthInsuranceNumber"
        const val INCAPABLE_OF_WORK_SINCE = "MedicalCertificate.IncapableOfWorkSince"
        const val INCAPABLE_OF_WORK_UNTIL = "MedicalCertificate.IncapableOfWorkUntil"
        const val INITIAL_CERTIFICATE = "MedicalCertificate.InitialCertificate"
        const val INSURED_PERSON_NUMBER = "MedicalCertificate.InsuredPersonNumber"
        const val LAST_NAME = "MedicalCertificate.LastName"
        const val PLACE_OF_OPERATION_NUMBER = "MedicalCertificate.PlaceOfOperationNumber"
        const val RENEWED_CERTIFICATE = "MedicalCertificate.RenewedCertificate"
        const val REQUIRES_CARE = "MedicalCertificate.RequiresCare"
        const val STATUS = "MedicalCertificate.Status"
        const val WORK_ACCIDENT = "MedicalCertificate.WorkAccident"
    }

    /**
     * Both constants hold the same string, and it matches the names in
     * RootDocumentType.MedicalCertificate.
     */
    companion object {
        const val DOCUMENT_TYPE = "MedicalCertificate"
        const val DOCUMENT_NORMALIZED_TYPE = "MedicalCertificate"
    }

    /**
     * Returns the raw DOCUMENT_TYPE, not DOCUMENT_NORMALIZED_TYPE; here the two are equal.
     */
    override fun getRequiredDocumentType(): String =
        DOCUMENT_TYPE
}
