/*
 * Wraps a GenericDocument of type "DeIdCardBack" in a typed view whose properties are each
 * assigned once, in init, from lookups on the constructor's document. Text fields are found by the
 * type strings in FieldNames, and one child document typed "MRZ" is wrapped in MRZ. Required text
 * fields pass their lookup result through fieldPair. The single optional field is left null when
 * its lookup returns null. A missing MRZ child makes the constructor throw.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.fieldPair
import lookup.findChildByType
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

class DeIdCardBack(document: GenericDocument) : DocumentBase(document) {

    /**
     * Overrides the DocumentBase hook with this class's DOCUMENT_TYPE string.
     */
    override fun getRequiredDocumentType(): String {
        return DeIdCardBack.DOCUMENT_TYPE
    }

    companion object {
        const val DOCUMENT_TYPE = "DeIdCardBack"
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardBack"
    }
    /**
     * These are the keys handed to findFieldByType, so they must match field type names inside the
     * document, not the property names below.
     */
    object FieldNames {
        
            const val ADDRESS = "Address"
            
            
            const val EYE_COLOR = "EyeColor"
            
            
            const val HEIGHT = "Height"
            
            
            const val ISSUE_DATE = "IssueDate"
            
            
            const val ISSUING_AUTHORITY = "IssuingAuthority"
            
            
            const val PSEUDONYM = "Pseudonym"
            
            
            const val RAW_MRZ = "RawMRZ"
            
    }
    /**
     * Each value is the document type, a dot and the FieldNames value; for example ADDRESS becomes
     * "DeIdCardBack.Address".
     */
    object NormalizedFieldNames {
        
            const val ADDRESS = "DeIdCardBack.Address"
            
            
            const val EYE_COLOR = "DeIdCardBack.EyeColor"
            
            
            const val HEIGHT = "DeIdCardBack.Height"
            
            
            const val ISSUE_DATE = "DeIdCardBack.IssueDate"
            
            
            const val ISSUING_AUTHORITY = "DeIdCardBack.IssuingAuthority"
            
            
            const val PSEUDONYM = "DeIdCardBack.Pseudonym"
            
            
            const val RAW_MRZ = "DeIdCardBack.RawMRZ"
            
    }
    val address: FieldValue
                                        
    val eyeColor: FieldValue
                                        
    val height: FieldValue
                                        
    val issueDate: FieldValue
                                        
    val issuingAuthority: FieldValue
                                        
    /**
     * This is nullable because it is assigned through ?.let, so it holds null when the document
     * has no Pseudonym field.
     */
    val pseudonym: FieldValue?
                                        
    val rawMRZ: FieldValue
                                        
    /**
     * It is never null once construction finishes, because its assignment asserts the child
     * exists.
     */
    val mrz: MRZ
                                        
    
    /**
     * This runs after the DocumentBase constructor and assigns every val exactly once, in the
     * order written. Any exception thrown here aborts construction of the whole view.
     */
    init {
        
        
            // The lookup result goes unchecked into fieldPair as both arguments, so fieldPair
            // alone decides what an absent Address becomes.
            address = findFieldByType(document, FieldNames.ADDRESS).let { fieldPair(it,it) }
            
            eyeColor = findFieldByType(document, FieldNames.EYE_COLOR).let { fieldPair(it,it) }
            
            height = findFieldByType(document, FieldNames.HEIGHT).let { fieldPair(it,it) }
            
            issueDate = findFieldByType(document, FieldNames.ISSUE_DATE).let { fieldPair(it,it) }
            
            issuingAuthority = findFieldByType(document, FieldNames.ISSUING_AUTHORITY).let { fieldPair(it,it) }
            
            // On a null lookup, ?.let skips the FieldValue constructor and the property stays null
            // instead of failing.
            pseudonym = findFieldByType(document, FieldNames.PSEUDONYM)?.let { FieldValue(it) }
            
            rawMRZ = findFieldByType(document, FieldNames.RAW_MRZ).let { fieldPair(it,it) }
            
        
    
        
            // The !! throws NullPointerException when no child of type "MRZ" exists, and only
            // after every field lookup above has already run.
            mrz = findChildByType(document, "MRZ")!!.let { MRZ(it) }
        
    
    }
    
}
