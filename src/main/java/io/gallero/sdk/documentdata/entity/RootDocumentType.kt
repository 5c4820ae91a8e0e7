package io.gallero.sdk.documentdata.entity

import io.gallero.sdk.genericdocument.entity.GenericDocumentType

/**
 * The root document types the document data extractor recognises, each with its generic document
 * type; the names come from the typed views' constants.
 */
enum class RootDocumentType(val type: GenericDocumentType) {
    MRZ(GenericDocumentType(io.gallero.sdk.documentdata.entity.MRZ.DOCUMENT_TYPE, "MRZ", io.gallero.sdk.documentdata.entity.MRZ.DOCUMENT_NORMALIZED_TYPE)),
    DeIdCardFront(GenericDocumentType(io.gallero.sdk.documentdata.entity.DeIdCardFront.DOCUMENT_TYPE, "DeIdCardFront", io.gallero.sdk.documentdata.entity.DeIdCardFront.DOCUMENT_NORMALIZED_TYPE)),
    DeIdCardBack(GenericDocumentType(io.gallero.sdk.documentdata.entity.DeIdCardBack.DOCUMENT_TYPE, "DeIdCardBack", io.gallero.sdk.documentdata.entity.DeIdCardBack.DOCUMENT_NORMALIZED_TYPE)),
    DePassport(GenericDocumentType(io.gallero.sdk.documentdata.entity.DePassport.DOCUMENT_TYPE, "DePassport", io.gallero.sdk.documentdata.entity.DePassport.DOCUMENT_NORMALIZED_TYPE)),
    DeDriverLicenseFront(GenericDocumentType(io.gallero.sdk.documentdata.entity.DeDriverLicenseFront.DOCUMENT_TYPE, "DeDriverLicenseFront", io.gallero.sdk.documentdata.entity.DeDriverLicenseFront.DOCUMENT_NORMALIZED_TYPE)),
    DeDriverLicenseBack(GenericDocumentType(io.gallero.sdk.documentdata.entity.DeDriverLicenseBack.DOCUMENT_TYPE, "DeDriverLicenseBack", io.gallero.sdk.documentdata.entity.DeDriverLicenseBack.DOCUMENT_NORMALIZED_TYPE)),
    DeResidencePermitFront(GenericDocumentType(io.gallero.sdk.documentdata.entity.DeResidencePermitFront.DOCUMENT_TYPE, "DeResidencePermitFront", io.gallero.sdk.documentdata.entity.DeResidencePermitFront.DOCUMENT_NORMALIZED_TYPE)),
    DeResidencePermitBack(GenericDocumentType(io.gallero.sdk.documentdata.entity.DeResidencePermitBack.DOCUMENT_TYPE, "DeResidencePermitBack", io.gallero.sdk.documentdata.entity.DeResidencePermitBack.DOCUMENT_NORMALIZED_TYPE)),
    EuropeanHealthInsuranceCard(GenericDocumentType(io.gallero.sdk.documentdata.entity.EuropeanHealthInsuranceCard.DOCUMENT_TYPE, "EuropeanHealthInsuranceCard", io.gallero.sdk.documentdata.entity.EuropeanHealthInsuranceCard.DOCUMENT_NORMALIZED_TYPE)),
    DeHealthInsuranceCardFront(GenericDocumentType(io.gallero.sdk.documentdata.entity.DeHealthInsuranceCardFront.DOCUMENT_TYPE, "DeHealthInsuranceCardFront", io.gallero.sdk.documentdata.entity.DeHealthInsuranceCardFront.DOCUMENT_NORMALIZED_TYPE));

    companion object {
        /** Every root type, in declaration order. */
        val ALL_TYPES = entries.toList()
    }
}
