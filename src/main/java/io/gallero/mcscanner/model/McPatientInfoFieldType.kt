package io.gallero.mcscanner.model

/** Kind of a patient-info field read from a medical certificate (Undefined for an unknown id). */
enum class McPatientInfoFieldType {
    InsuranceProvider,
    FirstName,
    LastName,
    AddressString1,
    AddressString2,
    Diagnose,
    HealthInsuranceNumber,
    InsuredPersonNumber,
    Status,
    PlaceOfOperationNumber,
    DoctorNumber,
    Undefined,
}
