/*
 * Lists the kinds of patient fields; JSON uses the constant name, so fromJson accepts only exact
 * names and throws for anything else.
 */
package io.gallero.sdk.mc

public enum class MedicalCertificatePatientInfoFieldType {
    INSURANCE_PROVIDER,
    FIRST_NAME,
    LAST_NAME,
    ADDRESS_STRING1,
    ADDRESS_STRING2,
    DIAGNOSE,
    HEALTH_INSURANCE_NUMBER,
    INSURED_PERSON_NUMBER,
    STATUS,
    PLACE_OF_OPERATION_NUMBER,
    DOCTOR_NUMBER,
    UNDEFINED;

    public fun toJson(): String = name

    public companion object {
        @JvmStatic
        public fun fromJson(json: String): MedicalCertificatePatientInfoFieldType =
            valueOf(json)
    }
}
