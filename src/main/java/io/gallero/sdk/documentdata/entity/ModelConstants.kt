/*
 * Holds two fixed lookup tables that give scanned document types and their fields human-readable
 * labels, and give two fields a display visibility rule. The document table lists each document
 * type and each nested node, such as the driver's license back side, its categories group and each
 * of its 17 category letters, with dotted second strings that show the nesting. The field table
 * keys each field by a dotted path that begins with its document's prefix, such as
 * "DePassport.Surname". Both tables are built once, when the object first initializes, and are
 * read only through the two public getters, which expose them as read-only maps.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldVisibility
import io.gallero.genericdocument.entity.FieldPropertyFactory
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.documentWithProperties

/**
 * There is a single instance of this object, and it initializes on first access to any member. At
 * that point the initializers of documentProperties and fieldProperties run exactly once, in the
 * order they are declared, so every caller sees the same two maps and nothing here changes them
 * afterwards. All entries are literals, so an exception thrown inside documentWithProperties or
 * FieldPropertyFactory.create would surface during that first access as an initialization error,
 * not at the later lookup.
 */
object ModelConstants {

    /**
     * This is a getter with no backing field rather than an initializer. Initializers in an object
     * run top to bottom, and documentProperties is declared below this line. Writing val docProps
     * = documentProperties would therefore read it before it has been assigned. The getter instead
     * reads the private map on each call, which can only happen after initialization has finished.
     * Because the declared type is Map, callers get no add or remove methods through it. Iteration
     * follows the order of the entries in the mapOf call below, because mapOf preserves insertion
     * order.
     */
    val docProps: Map<String, DocumentProperties>
        get() = documentProperties

    /**
     * This uses the same getter form as docProps, for the same ordering reason, since
     * fieldProperties is declared further down. Lookups use the dotted field key. For example,
     * fieldProps["MRZ.BirthDate"] gives FieldProperties("Birth date",
     * FieldVisibility.AlwaysVisible), taken from the explicit Pair entry. Map.get returns null for
     * any key that is not listed, so a caller that looks up a field absent from the table must
     * handle that null itself.
     */
    val fieldProps: Map<String, FieldProperties>
        get() = fieldProperties
    /**
     * Each documentWithProperties call takes a display label first and a dotted string second, and
     * its result becomes one pair of this map. The driver's license back side is split into nested
     * nodes: "DeDriverLicenseBack", then "DeDriverLicenseBack.Categories", then one entry per
     * category letter such as "DeDriverLicenseBack.Categories.C1E", each adding one dot segment.
     * The last two entries share the label "European Health Insurance Card" and differ only in
     * their second string. mapOf keeps one pair per key and the later pair wins, so adding an
     * entry whose key already exists replaces the earlier one.
     */
    private val documentProperties = mapOf<String, DocumentProperties>(
        documentWithProperties("MRZ Fields", "MRZ"),
        documentWithProperties("German ID Card, Front Side", "DeIdCardFront"),
        documentWithProperties("German ID Card, Back Side", "DeIdCardBack"),
        documentWithProperties("German Travel Passport", "DePassport"),
        documentWithProperties("German Driver License, Front Side", "DeDriverLicenseFront"),
        documentWithProperties("German Driver License, Back Side", "DeDriverLicenseBack"),
        documentWithProperties("Categories", "DeDriverLicenseBack.Categories"),
        documentWithProperties("A", "DeDriverLicenseBack.Categories.A"),
        documentWithProperties("A1", "DeDriverLicenseBack.Categories.A1"),
        documentWithProperties("A2", "DeDriverLicenseBack.Categories.A2"),
        documentWithProperties("AM", "DeDriverLicenseBack.Categories.AM"),
        documentWithProperties("B", "DeDriverLicenseBack.Categories.B"),
        documentWithProperties("B1", "DeDriverLicenseBack.Categories.B1"),
        documentWithProperties("BE", "DeDriverLicenseBack.Categories.BE"),
        documentWithProperties("C", "DeDriverLicenseBack.Categories.C"),
        documentWithProperties("C1", "DeDriverLicenseBack.Categories.C1"),
        documentWithProperties("C1E", "DeDriverLicenseBack.Categories.C1E"),
        documentWithProperties("CE", "DeDriverLicenseBack.Categories.CE"),
        documentWithProperties("D", "DeDriverLicenseBack.Categories.D"),
        documentWithProperties("D1", "DeDriverLicenseBack.Categories.D1"),
        documentWithProperties("D1E", "DeDriverLicenseBack.Categories.D1E"),
        documentWithProperties("DE", "DeDriverLicenseBack.Categories.DE"),
        documentWithProperties("L", "DeDriverLicenseBack.Categories.L"),
        documentWithProperties("T", "DeDriverLicenseBack.Categories.T"),
        documentWithProperties(
            "German Residence Permit (Aufenthaltstitel), Front Side",
            "DeResidencePermitFront"
        ),
        documentWithProperties(
            "German Residence Permit (Aufenthaltstitel), Back Side",
            "DeResidencePermitBack"
        ),
        documentWithProperties("European Health Insurance Card", "EuropeanHealthInsuranceCard"),
        documentWithProperties("European Health Insurance Card", "DeHealthInsuranceCardFront")
    )

    /**
     * The two helpers take their arguments in opposite order, so check the order when converting
     * an entry from one form to the other. Pair takes the key first, as in Pair("MRZ.BirthDate",
     * ...). FieldPropertyFactory.create takes the label first and the key second. Only the two
     * explicit Pair entries set a FieldVisibility here: MRZ.BirthDate is AlwaysVisible and
     * DeIdCardFront.MaidenName is VisibleIfNotEmpty. Every other entry gets whatever visibility
     * FieldPropertyFactory.create applies. A key must match its document type prefix exactly, such as
     * "DeIdCardFront.", and a repeated key keeps only the later pair. The three
     * DeDriverLicenseBack.Category entries each use a single path segment, "Category", with no
     * category letter. So one entry per key serves all category letters, rather than one per
     * letter.
     */
    private val fieldProperties = mapOf<String, FieldProperties>(
        //MRZ fields
        Pair("MRZ.BirthDate", FieldProperties("Birth date", FieldVisibility.AlwaysVisible)),
        FieldPropertyFactory.create("Check digit birth date", "MRZ.CheckDigitBirthDate"),
        FieldPropertyFactory.create("Check digit document number", "MRZ.CheckDigitDocumentNumber"),
        FieldPropertyFactory.create("Check digit expiry date", "MRZ.CheckDigitExpiryDate"),
        FieldPropertyFactory.create("Check digit general", "MRZ.CheckDigitGeneral"),
        FieldPropertyFactory.create("Check digit personal number", "MRZ.CheckDigitPersonalNumber"),
        FieldPropertyFactory.create("Date of issuance", "MRZ.DateOfIssuance"),
        FieldPropertyFactory.create("Document number", "MRZ.DocumentNumber"),
        FieldPropertyFactory.create("Document type", "MRZ.DocumentType"),
        FieldPropertyFactory.create("Document type code", "MRZ.DocumentTypeCode"),
        FieldPropertyFactory.create("Expire date", "MRZ.ExpiryDate"),
        FieldPropertyFactory.create("Gender", "MRZ.Gender"),
        FieldPropertyFactory.create("Given names", "MRZ.GivenNames"),
        FieldPropertyFactory.create("Issuing authority", "MRZ.IssuingAuthority"),
        FieldPropertyFactory.create("Language code", "MRZ.LanguageCode"),
        FieldPropertyFactory.create("Nationality", "MRZ.Nationality"),
        FieldPropertyFactory.create("Office of issuance", "MRZ.OfficeOfIssuance"),
        FieldPropertyFactory.create("TD1 Optional field (line 2)", "MRZ.Optional1"),
        FieldPropertyFactory.create("TD1 Optional field (line 3)", "MRZ.Optional2"),
        FieldPropertyFactory.create("PIN code", "MRZ.PINCode"),
        FieldPropertyFactory.create("Personal number", "MRZ.PersonalNumber"),
        FieldPropertyFactory.create("Surname", "MRZ.Surname"),
        FieldPropertyFactory.create("Travel document type", "MRZ.TravelDocType"),
        FieldPropertyFactory.create("Travel document type variant", "MRZ.TravelDocTypeVariant"),
        FieldPropertyFactory.create("Unknown", "MRZ.Unknown"),
        FieldPropertyFactory.create("Version number", "MRZ.VersionNumber"),
        FieldPropertyFactory.create("MRV-A/MRV-B (Travel Visa) Optional field", "MRZ.VisaOptional"),
        //German ID card front fields
        FieldPropertyFactory.create("Birth date", "DeIdCardFront.BirthDate"),
        FieldPropertyFactory.create("Birthplace", "DeIdCardFront.Birthplace"),
        FieldPropertyFactory.create("Card access number", "DeIdCardFront.CardAccessNumber"),
        FieldPropertyFactory.create("Expiry date", "DeIdCardFront.ExpiryDate"),
        FieldPropertyFactory.create("Given names", "DeIdCardFront.GivenNames"),
        FieldPropertyFactory.create("Document ID", "DeIdCardFront.ID"),
        Pair("DeIdCardFront.MaidenName", FieldProperties("Maiden name", FieldVisibility.VisibleIfNotEmpty)),
        FieldPropertyFactory.create("Nationality", "DeIdCardFront.Nationality"),
        FieldPropertyFactory.create("Photo image", "DeIdCardFront.Photo"),
        FieldPropertyFactory.create("Signature image", "DeIdCardFront.Signature"),
        FieldPropertyFactory.create("Surname", "DeIdCardFront.Surname"),
        //German ID card back fields
        FieldPropertyFactory.create("Address", "DeIdCardBack.Address"),
        FieldPropertyFactory.create("Eye color", "DeIdCardBack.EyeColor"),
        FieldPropertyFactory.create("Height", "DeIdCardBack.Height"),
        FieldPropertyFactory.create("Issue date", "DeIdCardBack.IssueDate"),
        FieldPropertyFactory.create("Issuing authority", "DeIdCardBack.IssuingAuthority"),
        FieldPropertyFactory.create("Pseudonym", "DeIdCardBack.Pseudonym"),
        FieldPropertyFactory.create("Raw MRZ text value", "DeIdCardBack.RawMRZ"),
        //German passport fields
        FieldPropertyFactory.create("Birth date", "DePassport.BirthDate"),
        FieldPropertyFactory.create("Birthplace", "DePassport.Birthplace"),
        FieldPropertyFactory.create("Country code", "DePassport.CountryCode"),
        FieldPropertyFactory.create("Expiry date", "DePassport.ExpiryDate"),
        FieldPropertyFactory.create("Gender", "DePassport.Gender"),
        FieldPropertyFactory.create("Given names", "DePassport.GivenNames"),
        FieldPropertyFactory.create("Document ID", "DePassport.ID"),
        FieldPropertyFactory.create("Issue date", "DePassport.IssueDate"),
        FieldPropertyFactory.create("Issuing authority", "DePassport.IssuingAuthority"),
        FieldPropertyFactory.create("Maiden name", "DePassport.MaidenName"),
        FieldPropertyFactory.create("Nationality", "DePassport.Nationality"),
        FieldPropertyFactory.create("Passport type", "DePassport.PassportType"),
        FieldPropertyFactory.create("Photo image", "DePassport.Photo"),
        FieldPropertyFactory.create("Raw MRZ text value", "DePassport.RawMRZ"),
        FieldPropertyFactory.create("Signature image", "DePassport.Signature"),
        FieldPropertyFactory.create("Surname", "DePassport.Surname"),
        //German driver's license front fields
        FieldPropertyFactory.create("Birth date", "DeDriverLicenseFront.BirthDate"),
        FieldPropertyFactory.create("Birthplace", "DeDriverLicenseFront.Birthplace"),
        FieldPropertyFactory.create("Expiry date", "DeDriverLicenseFront.ExpiryDate"),
        FieldPropertyFactory.create("Given names", "DeDriverLicenseFront.GivenNames"),
        FieldPropertyFactory.create("Document ID", "DeDriverLicenseFront.ID"),
        FieldPropertyFactory.create("Issue date", "DeDriverLicenseFront.IssueDate"),
        FieldPropertyFactory.create("Issuing authority", "DeDriverLicenseFront.IssuingAuthority"),
        FieldPropertyFactory.create("Driver's license categories", "DeDriverLicenseFront.LicenseCategories"),
        FieldPropertyFactory.create("Photo image", "DeDriverLicenseFront.Photo"),
        FieldPropertyFactory.create("Serial number", "DeDriverLicenseFront.SerialNumber"),
        FieldPropertyFactory.create("Signature image", "DeDriverLicenseFront.Signature"),
        FieldPropertyFactory.create("Surname", "DeDriverLicenseFront.Surname"),
        //German driver's license back fields
        FieldPropertyFactory.create("Driver's license restrictions", "DeDriverLicenseBack.Restrictions"),
        FieldPropertyFactory.create("Restrictions", "DeDriverLicenseBack.Category.Restrictions"),
        FieldPropertyFactory.create("Valid from", "DeDriverLicenseBack.Category.ValidFrom"),
        FieldPropertyFactory.create("Valid until", "DeDriverLicenseBack.Category.ValidUntil"),
        //German residence permit front fields
        FieldPropertyFactory.create("Birth date", "DeResidencePermitFront.BirthDate"),
        FieldPropertyFactory.create("Card access number", "DeResidencePermitFront.CardAccessNumber"),
        FieldPropertyFactory.create("Expiry date", "DeResidencePermitFront.ExpiryDate"),
        FieldPropertyFactory.create("Gender", "DeResidencePermitFront.Gender"),
        FieldPropertyFactory.create("Given names (Name, row 2)", "DeResidencePermitFront.GivenNames"),
        FieldPropertyFactory.create("Document ID", "DeResidencePermitFront.ID"),
        FieldPropertyFactory.create("Nationality", "DeResidencePermitFront.Nationality"),
        FieldPropertyFactory.create("Photo image", "DeResidencePermitFront.Photo"),
        FieldPropertyFactory.create("Place of issue", "DeResidencePermitFront.PlaceOfIssue"),
        FieldPropertyFactory.create("Remarks", "DeResidencePermitFront.Remarks"),
        FieldPropertyFactory.create("Signature image", "DeResidencePermitFront.Signature"),
        FieldPropertyFactory.create("Surname (Name, row 1)", "DeResidencePermitFront.Surname"),
        FieldPropertyFactory.create("Title type", "DeResidencePermitFront.TitleType"),
        FieldPropertyFactory.create("Valid from date", "DeResidencePermitFront.ValidFrom"),
        //German residence permit back fields
        FieldPropertyFactory.create("Address", "DeResidencePermitBack.Address"),
        FieldPropertyFactory.create("Birth date", "DeResidencePermitBack.BirthDate"),
        FieldPropertyFactory.create("Birthplace", "DeResidencePermitBack.Birthplace"),
        FieldPropertyFactory.create("Eye color", "DeResidencePermitBack.EyeColor"),
        FieldPropertyFactory.create("Gender", "DeResidencePermitBack.Gender"),
        FieldPropertyFactory.create("Height", "DeResidencePermitBack.Height"),
        FieldPropertyFactory.create("Issuing authority", "DeResidencePermitBack.IssuingAuthority"),
        FieldPropertyFactory.create("Nationality", "DeResidencePermitBack.Nationality"),
        FieldPropertyFactory.create("Raw MRZ text value", "DeResidencePermitBack.RawMRZ"),
        FieldPropertyFactory.create("Remarks", "DeResidencePermitBack.Remarks"),
        //European health insurance card
        FieldPropertyFactory.create("Barcode image", "EuropeanHealthInsuranceCard.Barcode"),
        FieldPropertyFactory.create("Birth date", "EuropeanHealthInsuranceCard.BirthDate"),
        FieldPropertyFactory.create("Card number", "EuropeanHealthInsuranceCard.CardNumber"),
        FieldPropertyFactory.create("Country code", "EuropeanHealthInsuranceCard.CountryCode"),
        FieldPropertyFactory.create("Expiry date", "EuropeanHealthInsuranceCard.ExpiryDate"),
        FieldPropertyFactory.create("Given names", "EuropeanHealthInsuranceCard.GivenNames"),
        FieldPropertyFactory.create("Issuer name", "EuropeanHealthInsuranceCard.IssuerName"),
        FieldPropertyFactory.create("Issuer number", "EuropeanHealthInsuranceCard.IssuerNumber"),
        FieldPropertyFactory.create("Personal number", "EuropeanHealthInsuranceCard.PersonalNumber"),
        FieldPropertyFactory.create("Signature image", "EuropeanHealthInsuranceCard.Signature"),
        FieldPropertyFactory.create("Surname", "EuropeanHealthInsuranceCard.Surname"),
        //German health insurance card front fields
        FieldPropertyFactory.create("Card access number", "DeHealthInsuranceCardFront.CardAccessNumber"),
        FieldPropertyFactory.create("Issuer name", "DeHealthInsuranceCardFront.IssuerName"),
        FieldPropertyFactory.create("Issuer number", "DeHealthInsuranceCardFront.IssuerNumber"),
        FieldPropertyFactory.create("Name", "DeHealthInsuranceCardFront.Name"),
        FieldPropertyFactory.create("Personal number", "DeHealthInsuranceCardFront.PersonalNumber"),
    )
}
