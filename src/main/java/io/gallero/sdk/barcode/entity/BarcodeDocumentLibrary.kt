/*
 * Picks the typed DocumentBase wrapper for a GenericDocument by the name of the document's type.
 * The wrap extension is shorthand for calling wrapperFromGenericDocument on the receiver.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.entity.GenericDocument
import documentmodel.DocumentBase

object BarcodeDocumentLibrary {
    public fun GenericDocument.wrap(): DocumentBase = wrapperFromGenericDocument(this)

    /**
     * Matching compares plain strings. A type name with no branch throws AssertionError rather
     * than returning null, so each new wrapper class needs its own branch here.
     */
    fun wrapperFromGenericDocument(genericDocument: GenericDocument): DocumentBase =
        when (genericDocument.type.name) {
            "AAMVA" -> AAMVA(genericDocument)
            // This branch uses BoardingPass's constant, which holds "BoardingPass", so that class
            // and this dispatch cannot drift apart.
            BoardingPass.DOCUMENT_TYPE -> BoardingPass(genericDocument)
            "DEMedicalPlan" -> DEMedicalPlan(genericDocument)
            "GS1" -> GS1(genericDocument)
            "HIBC" -> HIBC(genericDocument)
            "IDCardPDF417" -> IDCardPDF417(genericDocument)
            "MedicalCertificate" -> MedicalCertificate(genericDocument)
            "SEPA" -> SEPA(genericDocument)
            "SwissQR" -> SwissQR(genericDocument)
            "VCard" -> VCard(genericDocument)
            else -> throw AssertionError("Unsupported root document type")
        }
}
