/*
 * Turns a "DeResidencePermitBack" GenericDocument into typed properties during init. Each field is
 * looked up by its FieldNames type string, and the child document typed "MRZ" is required.
 * Address, birthplace, eye color, height, issuing authority and raw MRZ are read through
 * fieldPair. Birth date, gender, nationality and remarks are optional and become null when the
 * document lacks them. If there is no "MRZ" child, the constructor throws after all fields have
 * been read.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.fieldPair
import lookup.findChildByType
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class DeResidencePermitBack(document: GenericDocument) : DocumentBase(document) {

    /**
     * Overrides the DocumentBase hook with this class's DOCUMENT_TYPE.
     */
    override fun getRequiredDocumentType(): String {
        return DeResidencePermitBack.DOCUMENT_TYPE
    }

    companion object {
        const val DOCUMENT_TYPE = "DeResidencePermitBack"
        const val DOCUMENT_NORMALIZED_TYPE = "DeResidencePermitBack"
    }
    /**
     * These are the keys passed to findFieldByType; they must equal the field type names used in
     * the document.
     */
    object FieldNames {
        
            const val ADDRESS = "Address"
            
            
            const val BIRTHPLACE = "Birthplace"
            
            
            const val BIRTH_DATE = "BirthDate"
            
            
            const val EYE_COLOR = "EyeColor"
            
            
            const val GENDER = "Gender"
            
            
            const val HEIGHT = "Height"
            
            
            const val ISSUING_AUTHORITY = "IssuingAuthority"
            
            
            const val NATIONALITY = "Nationality"
            
            
            const val RAW_MRZ = "RawMRZ"
            
            
            const val REMARKS = "Remarks"
            
    }
    /**
     * Each value is the document type, a dot and the field name; for example REMARKS becomes
     * "DeResidencePermitBack.Remarks".
     */
    object NormalizedFieldNames {
        
            const val ADDRESS = "DeResidencePermitBack.Address"
            
            
            const val BIRTHPLACE = "DeResidencePermitBack.Birthplace"
            
            
            const val BIRTH_DATE = "DeResidencePermitBack.BirthDate"
            
            
            const val EYE_COLOR = "DeResidencePermitBack.EyeColor"
            
            
            const val GENDER = "DeResidencePermitBack.Gender"
            
            
            const val HEIGHT = "DeResidencePermitBack.Height"
            
            
            const val ISSUING_AUTHORITY = "DeResidencePermitBack.IssuingAuthority"
            
            
            const val NATIONALITY = "DeResidencePermitBack.Nationality"
            
            
            const val RAW_MRZ = "DeResidencePermitBack.RawMRZ"
            
            
            const val REMARKS = "DeResidencePermitBack.Remarks"
            
    }
    val address: FieldValue
                                        
    /**
     * This is nullable because it is assigned through ?.let, so it is null when no BirthDate field
     * exists.
     */
    val birthDate: FieldValue?
                                        
    val birthplace: FieldValue
                                        
    val eyeColor: FieldValue
                                        
    /**
     * This is optional in the same way and is null without a Gender field.
     */
    val gender: FieldValue?
                                        
    val height: FieldValue
                                        
    val issuingAuthority: FieldValue
                                        
    /**
     * This is optional and is null without a Nationality field.
     */
    val nationality: FieldValue?
                                        
    val rawMRZ: FieldValue
                                        
    /**
     * Remarks are optional on this back side, while DeResidencePermitFront reads them as a
     * required field through fieldPair.
     */
    val remarks: FieldValue?
                                        
    val mrz: MRZ
                                        
    
    /**
     * This runs after the DocumentBase constructor and assigns each val once, top to bottom.
     */
    init {
        
        
            // The lookup result is passed unchecked to fieldPair twice, so fieldPair decides the
            // value for a missing Address.
            address = findFieldByType(document, FieldNames.ADDRESS).let { fieldPair(it,it) }
            
            // A null lookup makes ?.let yield null without calling FieldValue, and the same holds
            // for gender, nationality and remarks below.
            birthDate = findFieldByType(document, FieldNames.BIRTH_DATE)?.let { FieldValue(it) }
            
            birthplace = findFieldByType(document, FieldNames.BIRTHPLACE).let { fieldPair(it,it) }
            
            eyeColor = findFieldByType(document, FieldNames.EYE_COLOR).let { fieldPair(it,it) }
            
            gender = findFieldByType(document, FieldNames.GENDER)?.let { FieldValue(it) }
            
            height = findFieldByType(document, FieldNames.HEIGHT).let { fieldPair(it,it) }
            
            issuingAuthority = findFieldByType(document, FieldNames.ISSUING_AUTHORITY).let { fieldPair(it,it) }
            
            nationality = findFieldByType(document, FieldNames.NATIONALITY)?.let { FieldValue(it) }
            
            rawMRZ = findFieldByType(document, FieldNames.RAW_MRZ).let { fieldPair(it,it) }
            
            // This is the last optional lookup. If the document has no Remarks field, remarks
            // stays null and construction continues.
            remarks = findFieldByType(document, FieldNames.REMARKS)?.let { FieldValue(it) }
            
        
    
        
            // The !! throws NullPointerException when the document has no child of type "MRZ".
            mrz = findChildByType(document, "MRZ")!!.let { MRZ(it) }
        
    
    }
    
}
