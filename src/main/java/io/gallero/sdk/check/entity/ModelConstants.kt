/*
 * Builds two read-only lookup tables for the check document types. fieldProps gives each
 * normalized field name a title and a visibility, and docProps gives each normalized document type
 * a DocumentProperties made from its DOCUMENT_TYPE. Both maps are computed once, when the object
 * is first accessed, and hold only the entries listed. A field added to a check class therefore
 * gets no properties until it is listed here too. The object is internal, so only code in the same
 * module can read the tables.
 */
package io.gallero.sdk.check.entity

import io.gallero.genericdocument.entity.FieldPropertyFactory
import io.gallero.genericdocument.entity.FieldVisibility
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties

/**
 * Both tables refer to the check classes' NormalizedFieldNames and companion constants, so
 * renaming one of those constants breaks compilation here rather than silently dropping an entry.
 */
internal object ModelConstants {

    /**
     * All 33 entries use FieldVisibility.AlwaysVisible. Titles repeat ("AccountNumber" appears for
     * eight types), but the names differ by prefix, such as "FRACheck.AccountNumber" and
     * "ISRCheck.AccountNumber". If two entries ever shared a key, mapOf would keep only the last
     * one, and iteration follows the listed order.
     */
    val fieldProps = run {
        // Only the first entry is paired directly with to; it is keyed on "Check.FontType" and
        // titled "Check font". The rest come from FieldPropertyFactory.create, which takes title
        // and visibility by name and the normalized name as its third argument. It must return a
        // Pair, because mapOf takes pairs. The blocks run Check, USACheck, UAECheck, FRACheck,
        // ISRCheck, KWTCheck, AUSCheck, INDCheck and CANCheck, and each block lists its fields
        // alphabetically.
        mapOf(
            Check.NormalizedFieldNames.FONT_TYPE to FieldProperties("Check font", FieldVisibility.AlwaysVisible),
            FieldPropertyFactory.create(title = "Raw String", visibility = FieldVisibility.AlwaysVisible, Check.NormalizedFieldNames.RAW_STRING),
            FieldPropertyFactory.create(title = "AccountNumber", visibility = FieldVisibility.AlwaysVisible, USACheck.NormalizedFieldNames.ACCOUNT_NUMBER),
            FieldPropertyFactory.create(title = "AuxiliaryOnUs", visibility = FieldVisibility.AlwaysVisible, USACheck.NormalizedFieldNames.AUXILIARY_ON_US),
            FieldPropertyFactory.create(title = "TransitNumber", visibility = FieldVisibility.AlwaysVisible, USACheck.NormalizedFieldNames.TRANSIT_NUMBER),
            FieldPropertyFactory.create(title = "AccountNumber", visibility = FieldVisibility.AlwaysVisible, UAECheck.NormalizedFieldNames.ACCOUNT_NUMBER),
            FieldPropertyFactory.create(title = "ChequeNumber", visibility = FieldVisibility.AlwaysVisible, UAECheck.NormalizedFieldNames.CHEQUE_NUMBER),
            FieldPropertyFactory.create(title = "RoutingNumber", visibility = FieldVisibility.AlwaysVisible, UAECheck.NormalizedFieldNames.ROUTING_NUMBER),
            FieldPropertyFactory.create(title = "AccountNumber", visibility = FieldVisibility.AlwaysVisible, FRACheck.NormalizedFieldNames.ACCOUNT_NUMBER),
            FieldPropertyFactory.create(title = "ChequeNumber", visibility = FieldVisibility.AlwaysVisible, FRACheck.NormalizedFieldNames.CHEQUE_NUMBER),
            FieldPropertyFactory.create(title = "RoutingNumber", visibility = FieldVisibility.AlwaysVisible, FRACheck.NormalizedFieldNames.ROUTING_NUMBER),
            FieldPropertyFactory.create(title = "AccountNumber", visibility = FieldVisibility.AlwaysVisible, ISRCheck.NormalizedFieldNames.ACCOUNT_NUMBER),
            FieldPropertyFactory.create(title = "BankNumber", visibility = FieldVisibility.AlwaysVisible, ISRCheck.NormalizedFieldNames.BANK_NUMBER),
            FieldPropertyFactory.create(title = "BranchNumber", visibility = FieldVisibility.AlwaysVisible, ISRCheck.NormalizedFieldNames.BRANCH_NUMBER),
            FieldPropertyFactory.create(title = "ChequeNumber", visibility = FieldVisibility.AlwaysVisible, ISRCheck.NormalizedFieldNames.CHEQUE_NUMBER),
            FieldPropertyFactory.create(title = "AccountNumber", visibility = FieldVisibility.AlwaysVisible, KWTCheck.NormalizedFieldNames.ACCOUNT_NUMBER),
            FieldPropertyFactory.create(title = "ChequeNumber", visibility = FieldVisibility.AlwaysVisible, KWTCheck.NormalizedFieldNames.CHEQUE_NUMBER),
            FieldPropertyFactory.create(title = "SortCode", visibility = FieldVisibility.AlwaysVisible, KWTCheck.NormalizedFieldNames.SORT_CODE),
            FieldPropertyFactory.create(title = "AccountNumber", visibility = FieldVisibility.AlwaysVisible, AUSCheck.NormalizedFieldNames.ACCOUNT_NUMBER),
            FieldPropertyFactory.create(title = "AuxDomestic", visibility = FieldVisibility.AlwaysVisible, AUSCheck.NormalizedFieldNames.AUX_DOMESTIC),
            FieldPropertyFactory.create(title = "BSB", visibility = FieldVisibility.AlwaysVisible, AUSCheck.NormalizedFieldNames.BSB),
            FieldPropertyFactory.create(title = "ExtraAuxDomestic", visibility = FieldVisibility.AlwaysVisible, AUSCheck.NormalizedFieldNames.EXTRA_AUX_DOMESTIC),
            FieldPropertyFactory.create(title = "TransactionCode", visibility = FieldVisibility.AlwaysVisible, AUSCheck.NormalizedFieldNames.TRANSACTION_CODE),
            FieldPropertyFactory.create(title = "AccountNumber", visibility = FieldVisibility.AlwaysVisible, INDCheck.NormalizedFieldNames.ACCOUNT_NUMBER),
            FieldPropertyFactory.create(title = "SerialNumber", visibility = FieldVisibility.AlwaysVisible, INDCheck.NormalizedFieldNames.SERIAL_NUMBER),
            FieldPropertyFactory.create(title = "SortNumber", visibility = FieldVisibility.AlwaysVisible, INDCheck.NormalizedFieldNames.SORT_NUMBER),
            FieldPropertyFactory.create(title = "TransactionCode", visibility = FieldVisibility.AlwaysVisible, INDCheck.NormalizedFieldNames.TRANSACTION_CODE),
            FieldPropertyFactory.create(title = "AccountNumber", visibility = FieldVisibility.AlwaysVisible, CANCheck.NormalizedFieldNames.ACCOUNT_NUMBER),
            FieldPropertyFactory.create(title = "BankNumber", visibility = FieldVisibility.AlwaysVisible, CANCheck.NormalizedFieldNames.BANK_NUMBER),
            FieldPropertyFactory.create(title = "ChequeNumber", visibility = FieldVisibility.AlwaysVisible, CANCheck.NormalizedFieldNames.CHEQUE_NUMBER),
            FieldPropertyFactory.create(title = "DesignationNumber", visibility = FieldVisibility.AlwaysVisible, CANCheck.NormalizedFieldNames.DESIGNATION_NUMBER),
            FieldPropertyFactory.create(title = "TransactionCode", visibility = FieldVisibility.AlwaysVisible, CANCheck.NormalizedFieldNames.TRANSACTION_CODE),
            FieldPropertyFactory.create(title = "TransitNumber", visibility = FieldVisibility.AlwaysVisible, CANCheck.NormalizedFieldNames.TRANSIT_NUMBER),
        )
    }

    /**
     * Keyed on DOCUMENT_NORMALIZED_TYPE but built from DOCUMENT_TYPE. For the check classes
     * defined alongside this object the two strings match, so for example "AUSCheck" maps to
     * DocumentProperties("AUSCheck").
     */
    val docProps = run {
        // Nine entries, one per type. UnknownCheck gets properties like the rest, and a type not
        // listed here gets none.
        mapOf(
            USACheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(USACheck.DOCUMENT_TYPE),
            UAECheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(UAECheck.DOCUMENT_TYPE),
            FRACheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(FRACheck.DOCUMENT_TYPE),
            ISRCheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(ISRCheck.DOCUMENT_TYPE),
            KWTCheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(KWTCheck.DOCUMENT_TYPE),
            AUSCheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(AUSCheck.DOCUMENT_TYPE),
            INDCheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(INDCheck.DOCUMENT_TYPE),
            CANCheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(CANCheck.DOCUMENT_TYPE),
            UnknownCheck.DOCUMENT_NORMALIZED_TYPE to DocumentProperties(UnknownCheck.DOCUMENT_TYPE),
        )
    }
}
