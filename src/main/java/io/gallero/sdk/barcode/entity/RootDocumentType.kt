/*
 * Lists the barcode document kinds, pairing each enum constant with a GenericDocumentType. Each
 * GenericDocumentType is built from three identical strings equal to the constant's own name.
 * ALL_TYPES repeats the ten constants by hand in declaration order.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.entity.GenericDocumentType

/**
 * Each constant's GenericDocumentType is created once, when the enum class initializes.
 */
enum class RootDocumentType(val type: GenericDocumentType) {

    BoardingPass(
        GenericDocumentType(
            "BoardingPass",
            "BoardingPass",
            "BoardingPass"
        )
    ),
    SwissQR(
        GenericDocumentType(
            "SwissQR",
            "SwissQR",
            "SwissQR"
        )
    ),
    DEMedicalPlan(
        GenericDocumentType(
            "DEMedicalPlan",
            "DEMedicalPlan",
            "DEMedicalPlan"
        )
    ),
    IDCardPDF417(
        GenericDocumentType(
            "IDCardPDF417",
            "IDCardPDF417",
            "IDCardPDF417"
        )
    ),
    GS1(
        GenericDocumentType(
            "GS1",
            "GS1",
            "GS1"
        )
    ),
    SEPA(
        GenericDocumentType(
            "SEPA",
            "SEPA",
            "SEPA"
        )
    ),
    /**
     * These strings match MedicalCertificate.DOCUMENT_TYPE. SEPA above likewise matches
     * SEPA.DOCUMENT_TYPE.
     */
    MedicalCertificate(
        GenericDocumentType(
            "MedicalCertificate",
            "MedicalCertificate",
            "MedicalCertificate"
        )
    ),
    VCard(
        GenericDocumentType(
            "VCard",
            "VCard",
            "VCard"
        )
    ),
    AAMVA(
        GenericDocumentType(
            "AAMVA",
            "AAMVA",
            "AAMVA"
        )
    ),
    HIBC(
        GenericDocumentType(
            "HIBC",
            "HIBC",
            "HIBC"
        )
    );

    companion object {
        /**
         * Unlike the built-in entries, this list is maintained by hand. A new constant is left out
         * of ALL_TYPES unless it is added here too.
         */
        val ALL_TYPES = listOf(
            BoardingPass,
            SwissQR,
            DEMedicalPlan,
            IDCardPDF417,
            GS1,
            SEPA,
            MedicalCertificate,
            VCard,
            AAMVA,
            HIBC
        )
    }
}
