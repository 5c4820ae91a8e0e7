/*
 * Presents a "DePassport" GenericDocument as a typed object with one property per field plus an
 * MRZ child. All properties are assigned once in init, in the order written, from lookups on the
 * constructor's document. Required text fields pass their lookup result through fieldPair. The
 * single optional text field, maidenName, becomes null when missing. Photo, signature and the
 * "MRZ" child are asserted with !!, so a document missing any of them makes construction throw
 * NullPointerException.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.ImageFieldValue
import documentmodel.FieldValue
import lookup.fieldPair
import lookup.findChildByType
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class DePassport(document: GenericDocument) : DocumentBase(document) {

    /**
     * Overrides the DocumentBase hook with this class's DOCUMENT_TYPE string.
     */
    override fun getRequiredDocumentType(): String {
        return DePassport.DOCUMENT_TYPE
    }

    /**
     * The normalized type equals the plain type here, and it is the prefix used by every
     * NormalizedFieldNames entry.
     */
    companion object {
        const val DOCUMENT_TYPE = "DePassport"
        const val DOCUMENT_NORMALIZED_TYPE = "DePassport"
    }
    /**
     * These are the lookup keys for findFieldByType, matched against field type names in the
     * document. Renaming one changes which field the matching property reads.
     */
    object FieldNames {
        
            const val BIRTHPLACE = "Birthplace"
            
            
            const val BIRTH_DATE = "BirthDate"
            
            
            const val COUNTRY_CODE = "CountryCode"
            
            
            const val EXPIRY_DATE = "ExpiryDate"
            
            
            const val GENDER = "Gender"
            
            
            const val GIVEN_NAMES = "GivenNames"
            
            
            const val ID = "ID"
            
            
            const val ISSUE_DATE = "IssueDate"
            
            
            const val ISSUING_AUTHORITY = "IssuingAuthority"
            
            
            const val MAIDEN_NAME = "MaidenName"
            
            
            const val NATIONALITY = "Nationality"
            
            
            const val PASSPORT_TYPE = "PassportType"
            
            
            const val PHOTO = "Photo"
            
            
            const val RAW_MRZ = "RawMRZ"
            
            
            const val SIGNATURE = "Signature"
            
            
            const val SURNAME = "Surname"
            
    }
    /**
     * Each value is "DePassport.", followed by the FieldNames value; for example PASSPORT_TYPE
     * becomes "DePassport.PassportType".
     */
    object NormalizedFieldNames {
        
            const val BIRTHPLACE = "DePassport.Birthplace"
            
            
            const val BIRTH_DATE = "DePassport.BirthDate"
            
            
            const val COUNTRY_CODE = "DePassport.CountryCode"
            
            
            const val EXPIRY_DATE = "DePassport.ExpiryDate"
            
            
            const val GENDER = "DePassport.Gender"
            
            
            const val GIVEN_NAMES = "DePassport.GivenNames"
            
            
            const val ID = "DePassport.ID"
            
            
            const val ISSUE_DATE = "DePassport.IssueDate"
            
            
            const val ISSUING_AUTHORITY = "DePassport.IssuingAuthority"
            
            
            const val MAIDEN_NAME = "DePassport.MaidenName"
            
            
            const val NATIONALITY = "DePassport.Nationality"
            
            
            const val PASSPORT_TYPE = "DePassport.PassportType"
            
            
            const val PHOTO = "DePassport.Photo"
            
            
            const val RAW_MRZ = "DePassport.RawMRZ"
            
            
            const val SIGNATURE = "DePassport.Signature"
            
            
            const val SURNAME = "DePassport.Surname"
            
    }
    val birthDate: FieldValue
                                        
    val birthplace: FieldValue
                                        
    val countryCode: FieldValue
                                        
    val expiryDate: FieldValue
                                        
    val gender: FieldValue
                                        
    val givenNames: FieldValue
                                        
    /**
     * This holds the field whose type is "ID".
     */
    val id: FieldValue
                                        
    val issueDate: FieldValue
                                        
    val issuingAuthority: FieldValue
                                        
    /**
     * This is the only nullable text property. It is assigned via ?.let, so a passport without a
     * MaidenName field leaves it null.
     */
    val maidenName: FieldValue?
                                        
    val nationality: FieldValue
                                        
    val passportType: FieldValue
                                        
    /**
     * Photo and signature are required image values; their absence fails construction rather than
     * producing null.
     */
    val photo: ImageFieldValue
                                        
    /**
     * This is the raw MRZ text read as a plain field, separate from the parsed MRZ child held in
     * mrz.
     */
    val rawMRZ: FieldValue
                                        
    val signature: ImageFieldValue
                                        
    val surname: FieldValue
                                        
    /**
     * This wraps the child document typed "MRZ", not a field, and it is never null after
     * construction.
     */
    val mrz: MRZ
                                        
    
    /**
     * This runs after the DocumentBase constructor. All sixteen field lookups happen before the
     * child lookup, so a missing MRZ child is detected only after every field has been read.
     */
    init {
        
        
            // The lookup result is passed unchecked to fieldPair as both arguments, so fieldPair
            // governs what a missing BirthDate yields.
            birthDate = findFieldByType(document, FieldNames.BIRTH_DATE).let { fieldPair(it,it) }
            
            birthplace = findFieldByType(document, FieldNames.BIRTHPLACE).let { fieldPair(it,it) }
            
            countryCode = findFieldByType(document, FieldNames.COUNTRY_CODE).let { fieldPair(it,it) }
            
            expiryDate = findFieldByType(document, FieldNames.EXPIRY_DATE).let { fieldPair(it,it) }
            
            gender = findFieldByType(document, FieldNames.GENDER).let { fieldPair(it,it) }
            
            givenNames = findFieldByType(document, FieldNames.GIVEN_NAMES).let { fieldPair(it,it) }
            
            id = findFieldByType(document, FieldNames.ID).let { fieldPair(it,it) }
            
            issueDate = findFieldByType(document, FieldNames.ISSUE_DATE).let { fieldPair(it,it) }
            
            issuingAuthority = findFieldByType(document, FieldNames.ISSUING_AUTHORITY).let { fieldPair(it,it) }
            
            // If the lookup returns null, ?.let returns null and FieldValue is never constructed.
            maidenName = findFieldByType(document, FieldNames.MAIDEN_NAME)?.let { FieldValue(it) }
            
            nationality = findFieldByType(document, FieldNames.NATIONALITY).let { fieldPair(it,it) }
            
            passportType = findFieldByType(document, FieldNames.PASSPORT_TYPE).let { fieldPair(it,it) }
            
            // The !! throws NullPointerException when no Photo field exists, which ends
            // construction here.
            photo = findFieldByType(document, FieldNames.PHOTO)!!.let { ImageFieldValue(it) }
            
            // This reads the RawMRZ field through fieldPair like the other required text fields.
            rawMRZ = findFieldByType(document, FieldNames.RAW_MRZ).let { fieldPair(it,it) }
            
            // Signature is asserted the same way as Photo, but it is checked only after RawMRZ has
            // been read.
            signature = findFieldByType(document, FieldNames.SIGNATURE)!!.let { ImageFieldValue(it) }
            
            // This is the final field lookup, reached only when both image assertions passed.
            surname = findFieldByType(document, FieldNames.SURNAME).let { fieldPair(it,it) }
            
        
    
        
            // The child is looked up with the literal type "MRZ", not a FieldNames constant. The
            // !! throws if the document has no such child.
            mrz = findChildByType(document, "MRZ")!!.let { MRZ(it) }
        
    
    }
    
}
