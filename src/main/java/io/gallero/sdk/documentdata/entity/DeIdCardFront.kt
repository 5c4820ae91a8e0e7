/*
 * Builds a typed view of a "DeIdCardFront" GenericDocument by looking up each field by its raw
 * type name during init and storing the result in a read-only property. Most text fields pass
 * their lookup result twice to fieldPair. Only maidenName tolerates absence and becomes null.
 * Photo and signature are asserted with !!, so a document lacking either one makes the constructor
 * throw NullPointerException. There is no state beyond these properties, and they are not
 * reassigned after init.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.ImageFieldValue
import documentmodel.FieldValue
import lookup.fieldPair
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Typed view of a front-side ID card document. It has no MRZ child, and photo and signature are
 * held as ImageFieldValue rather than FieldValue.
 */
class DeIdCardFront(document: GenericDocument) : DocumentBase(document) {

    /**
     * Overrides the DocumentBase hook with this class's DOCUMENT_TYPE.
     */
    override fun getRequiredDocumentType(): String {
        return DeIdCardFront.DOCUMENT_TYPE
    }

    /**
     * Here the plain type and the normalized type are the same string, "DeIdCardFront".
     */
    companion object {
        const val DOCUMENT_TYPE = "DeIdCardFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardFront"
    }
    /**
     * These keys are given to findFieldByType and matched against field types in the document; for
     * example, the id property is read with the key "ID".
     */
    object FieldNames {
        
            const val BIRTHPLACE = "Birthplace"
            
            
            const val BIRTH_DATE = "BirthDate"
            
            
            const val CARD_ACCESS_NUMBER = "CardAccessNumber"
            
            
            const val EXPIRY_DATE = "ExpiryDate"
            
            
            const val GIVEN_NAMES = "GivenNames"
            
            
            const val ID = "ID"
            
            
            const val MAIDEN_NAME = "MaidenName"
            
            
            const val NATIONALITY = "Nationality"
            
            
            const val PHOTO = "Photo"
            
            
            const val SIGNATURE = "Signature"
            
            
            const val SURNAME = "Surname"
            
    }
    /**
     * Each entry is DOCUMENT_NORMALIZED_TYPE, a dot, then the FieldNames value; for example
     * SURNAME becomes "DeIdCardFront.Surname".
     */
    object NormalizedFieldNames {
        
            const val BIRTHPLACE = "DeIdCardFront.Birthplace"
            
            
            const val BIRTH_DATE = "DeIdCardFront.BirthDate"
            
            
            const val CARD_ACCESS_NUMBER = "DeIdCardFront.CardAccessNumber"
            
            
            const val EXPIRY_DATE = "DeIdCardFront.ExpiryDate"
            
            
            const val GIVEN_NAMES = "DeIdCardFront.GivenNames"
            
            
            const val ID = "DeIdCardFront.ID"
            
            
            const val MAIDEN_NAME = "DeIdCardFront.MaidenName"
            
            
            const val NATIONALITY = "DeIdCardFront.Nationality"
            
            
            const val PHOTO = "DeIdCardFront.Photo"
            
            
            const val SIGNATURE = "DeIdCardFront.Signature"
            
            
            const val SURNAME = "DeIdCardFront.Surname"
            
    }
    val birthDate: FieldValue
                                        
    val birthplace: FieldValue
                                        
    val cardAccessNumber: FieldValue
                                        
    val expiryDate: FieldValue
                                        
    val givenNames: FieldValue
                                        
    /**
     * This holds the field whose type is "ID".
     */
    val id: FieldValue
                                        
    /**
     * This is nullable because it is assigned through ?.let, so a document without a MaidenName
     * field leaves it null.
     */
    val maidenName: FieldValue?
                                        
    val nationality: FieldValue
                                        
    /**
     * A missing Photo field makes construction fail instead of yielding null here.
     */
    val photo: ImageFieldValue
                                        
    val signature: ImageFieldValue
                                        
    val surname: FieldValue
                                        
    
    /**
     * Assignments run top to bottom after the DocumentBase constructor. When an image assertion
     * fails, the text fields read before it are discarded along with the unfinished object.
     */
    init {
        
        
            // The raw lookup result goes unchecked into fieldPair as both arguments, so fieldPair
            // determines what an absent BirthDate turns into.
            birthDate = findFieldByType(document, FieldNames.BIRTH_DATE).let { fieldPair(it,it) }
            
            birthplace = findFieldByType(document, FieldNames.BIRTHPLACE).let { fieldPair(it,it) }
            
            cardAccessNumber = findFieldByType(document, FieldNames.CARD_ACCESS_NUMBER).let { fieldPair(it,it) }
            
            expiryDate = findFieldByType(document, FieldNames.EXPIRY_DATE).let { fieldPair(it,it) }
            
            givenNames = findFieldByType(document, FieldNames.GIVEN_NAMES).let { fieldPair(it,it) }
            
            id = findFieldByType(document, FieldNames.ID).let { fieldPair(it,it) }
            
            // A null lookup makes ?.let return null without calling FieldValue.
            maidenName = findFieldByType(document, FieldNames.MAIDEN_NAME)?.let { FieldValue(it) }
            
            nationality = findFieldByType(document, FieldNames.NATIONALITY).let { fieldPair(it,it) }
            
            // The !! throws NullPointerException if the document has no Photo field, so nothing
            // after this line runs.
            photo = findFieldByType(document, FieldNames.PHOTO)!!.let { ImageFieldValue(it) }
            
            // This is the same assertion for Signature, reached only when Photo was found.
            signature = findFieldByType(document, FieldNames.SIGNATURE)!!.let { ImageFieldValue(it) }
            
            // This is the last lookup, performed only when both image assertions succeeded.
            surname = findFieldByType(document, FieldNames.SURNAME).let { fieldPair(it,it) }
            
        
    
    }
    
}
