/*
 * Maps a "DeResidencePermitFront" GenericDocument onto typed properties, each assigned once in
 * init from a lookup keyed by its FieldNames type string. Card access number, expiry date, given
 * names, id, remarks, surname and title type pass their lookup result to fieldPair. Birth date,
 * gender, nationality, place of issue and valid-from are optional and hold null when absent. Photo
 * and signature use !!, so construction fails with NullPointerException if either is missing.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.ImageFieldValue
import documentmodel.FieldValue
import lookup.fieldPair
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Typed view of a residence permit front. It has no MRZ child, and photo and signature are
 * required ImageFieldValue values.
 */
class DeResidencePermitFront(document: GenericDocument) : DocumentBase(document) {

    /**
     * Overrides the DocumentBase hook with this class's DOCUMENT_TYPE.
     */
    override fun getRequiredDocumentType(): String {
        return DeResidencePermitFront.DOCUMENT_TYPE
    }

    companion object {
        const val DOCUMENT_TYPE = "DeResidencePermitFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeResidencePermitFront"
    }
    /**
     * These are the lookup keys for findFieldByType, compared with field type names in the
     * document; property names play no part in the lookup.
     */
    object FieldNames {
        
            const val BIRTH_DATE = "BirthDate"
            
            
            const val CARD_ACCESS_NUMBER = "CardAccessNumber"
            
            
            const val EXPIRY_DATE = "ExpiryDate"
            
            
            const val GENDER = "Gender"
            
            
            const val GIVEN_NAMES = "GivenNames"
            
            
            const val ID = "ID"
            
            
            const val NATIONALITY = "Nationality"
            
            
            const val PHOTO = "Photo"
            
            
            const val PLACE_OF_ISSUE = "PlaceOfIssue"
            
            
            const val REMARKS = "Remarks"
            
            
            const val SIGNATURE = "Signature"
            
            
            const val SURNAME = "Surname"
            
            
            const val TITLE_TYPE = "TitleType"
            
            
            const val VALID_FROM = "ValidFrom"
            
    }
    /**
     * Each value is "DeResidencePermitFront." plus the FieldNames value; for example TITLE_TYPE
     * becomes "DeResidencePermitFront.TitleType".
     */
    object NormalizedFieldNames {
        
            const val BIRTH_DATE = "DeResidencePermitFront.BirthDate"
            
            
            const val CARD_ACCESS_NUMBER = "DeResidencePermitFront.CardAccessNumber"
            
            
            const val EXPIRY_DATE = "DeResidencePermitFront.ExpiryDate"
            
            
            const val GENDER = "DeResidencePermitFront.Gender"
            
            
            const val GIVEN_NAMES = "DeResidencePermitFront.GivenNames"
            
            
            const val ID = "DeResidencePermitFront.ID"
            
            
            const val NATIONALITY = "DeResidencePermitFront.Nationality"
            
            
            const val PHOTO = "DeResidencePermitFront.Photo"
            
            
            const val PLACE_OF_ISSUE = "DeResidencePermitFront.PlaceOfIssue"
            
            
            const val REMARKS = "DeResidencePermitFront.Remarks"
            
            
            const val SIGNATURE = "DeResidencePermitFront.Signature"
            
            
            const val SURNAME = "DeResidencePermitFront.Surname"
            
            
            const val TITLE_TYPE = "DeResidencePermitFront.TitleType"
            
            
            const val VALID_FROM = "DeResidencePermitFront.ValidFrom"
            
    }
    /**
     * This is nullable because it is assigned with ?.let, so it is null when no BirthDate field
     * exists.
     */
    val birthDate: FieldValue?
                                        
    val cardAccessNumber: FieldValue
                                        
    val expiryDate: FieldValue
                                        
    /**
     * This is null when the document has no Gender field.
     */
    val gender: FieldValue?
                                        
    val givenNames: FieldValue
                                        
    val id: FieldValue
                                        
    /**
     * This is null when the document has no Nationality field.
     */
    val nationality: FieldValue?
                                        
    val photo: ImageFieldValue
                                        
    /**
     * This is null when the document has no PlaceOfIssue field.
     */
    val placeOfIssue: FieldValue?
                                        
    val remarks: FieldValue
                                        
    val signature: ImageFieldValue
                                        
    val surname: FieldValue
                                        
    val titleType: FieldValue
                                        
    /**
     * This is the last optional property and is null without a ValidFrom field.
     */
    val validFrom: FieldValue?
                                        
    
    init {
        
        
            // On a null lookup, ?.let returns null and skips FieldValue. Each ?.let line below
            // behaves the same way.
            birthDate = findFieldByType(document, FieldNames.BIRTH_DATE)?.let { FieldValue(it) }
            
            // The result is handed unchecked to fieldPair as both arguments, so fieldPair
            // determines the outcome when CardAccessNumber is absent.
            cardAccessNumber = findFieldByType(document, FieldNames.CARD_ACCESS_NUMBER).let { fieldPair(it,it) }
            
            expiryDate = findFieldByType(document, FieldNames.EXPIRY_DATE).let { fieldPair(it,it) }
            
            gender = findFieldByType(document, FieldNames.GENDER)?.let { FieldValue(it) }
            
            givenNames = findFieldByType(document, FieldNames.GIVEN_NAMES).let { fieldPair(it,it) }
            
            id = findFieldByType(document, FieldNames.ID).let { fieldPair(it,it) }
            
            nationality = findFieldByType(document, FieldNames.NATIONALITY)?.let { FieldValue(it) }
            
            // The !! throws NullPointerException if the document has no Photo field, and later
            // lookups never run.
            photo = findFieldByType(document, FieldNames.PHOTO)!!.let { ImageFieldValue(it) }
            
            // An absent PlaceOfIssue leaves placeOfIssue null without interrupting construction.
            placeOfIssue = findFieldByType(document, FieldNames.PLACE_OF_ISSUE)?.let { FieldValue(it) }
            
            // Remarks are read through fieldPair here, whereas DeResidencePermitBack treats them
            // as optional.
            remarks = findFieldByType(document, FieldNames.REMARKS).let { fieldPair(it,it) }
            
            // Signature is checked only after Photo and the fields before it succeed, and a
            // missing one throws the same way.
            signature = findFieldByType(document, FieldNames.SIGNATURE)!!.let { ImageFieldValue(it) }
            
            surname = findFieldByType(document, FieldNames.SURNAME).let { fieldPair(it,it) }
            
            titleType = findFieldByType(document, FieldNames.TITLE_TYPE).let { fieldPair(it,it) }
            
            // This is the final lookup and is optional, so once the signature check has passed,
            // init can no longer fail at this step.
            validFrom = findFieldByType(document, FieldNames.VALID_FROM)?.let { FieldValue(it) }
            
        
    
    }
    
}
