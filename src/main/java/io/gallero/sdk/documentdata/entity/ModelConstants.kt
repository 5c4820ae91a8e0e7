package io.gallero.sdk.documentdata.entity

import app.demo.events.documentWithProperties
import app.fields.FieldVisibility
import app.ui.common.UiUtils
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties

/**
 * Read-only lookup tables of display properties for scanned document types and their fields. Keys
 * are dotted paths made of a type name and then a field or sub-entry name, such as
 * "DePassport.Surname". The object builds both maps once, on first access. Iteration follows the
 * order the entries are written in, because mapOf keeps insertion order.
 */
object ModelConstants {

    /**
     * This is a getter, not an initializer, and that matters. An object sets up its properties in
     * declaration order, and documentProperties is declared further down. A plain "val docProps =
     * documentProperties" would therefore capture null at this point. fieldProps below relies on
     * the same rule.
     */
    val docProps: Map<String, DocumentProperties>
        get() = documentProperties

    /**
     * Exposed as Map, so callers can only read. A lookup with an unlisted or differently cased key
     * returns null rather than throwing.
     */
    val fieldProps: Map<String, FieldProperties>
        get() = fieldProperties
    /**
     * Each documentWithProperties call supplies one String-to-DocumentProperties pair. If two
     * calls yield the same key, mapOf silently keeps the later one, so a new entry must not reuse
     * an existing key. Nested entries extend their parent's path one segment at a time. For
     * example, "DeDriverLicenseBack" leads to "DeDriverLicenseBack.Categories", which leads to
     * "DeDriverLicenseBack.Categories.A". Any code that resolves a nested path needs every prefix
     * listed here. The last two entries share a display name but carry different type strings.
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
     * ...). UiUtils.createFieldPair takes the label first and the key second. Only the two
     * explicit Pair entries set a FieldVisibility here: MRZ.BirthDate is AlwaysVisible and
     * DeIdCardFront.MaidenName is VisibleIfNotEmpty. Every other entry gets whatever visibility
     * createFieldPair applies. A key must match its document type prefix exactly, such as
     * "DeIdCardFront.", and a repeated key keeps only the later pair. The three
     * DeDriverLicenseBack.Category entries each use a single path segment, "Category", with no
     * category letter. So one entry per key serves all category letters, rather than one per
     * letter.
     */
    private val fieldProperties = mapOf<String, FieldProperties>(
        //MRZ fields
        Pair("MRZ.BirthDate", FieldProperties("Birth date", FieldVisibility.AlwaysVisible)),
        UiUtils.createFieldPair("Check digit birth date", "MRZ.CheckDigitBirthDate"),
        UiUtils.createFieldPair("Check digit document number", "MRZ.CheckDigitDocumentNumber"),
        UiUtils.createFieldPair("Check digit expiry date", "MRZ.CheckDigitExpiryDate"),
        UiUtils.createFieldPair("Check digit general", "MRZ.CheckDigitGeneral"),
        UiUtils.createFieldPair("Check digit personal number", "MRZ.CheckDigitPersonalNumber"),
        UiUtils.createFieldPair("Date of issuance", "MRZ.DateOfIssuance"),
        UiUtils.createFieldPair("Document number", "MRZ.DocumentNumber"),
        UiUtils.createFieldPair("Document type", "MRZ.DocumentType"),
        UiUtils.createFieldPair("Document type code", "MRZ.DocumentTypeCode"),
        UiUtils.createFieldPair("Expire date", "MRZ.ExpiryDate"),
        UiUtils.createFieldPair("Gender", "MRZ.Gender"),
        UiUtils.createFieldPair("Given names", "MRZ.GivenNames"),
        UiUtils.createFieldPair("Issuing authority", "MRZ.IssuingAuthority"),
        UiUtils.createFieldPair("Language code", "MRZ.LanguageCode"),
        UiUtils.createFieldPair("Nationality", "MRZ.Nationality"),
        UiUtils.createFieldPair("Office of issuance", "MRZ.OfficeOfIssuance"),
        UiUtils.createFieldPair("TD1 Optional field (line 2)", "MRZ.Optional1"),
        UiUtils.createFieldPair("TD1 Optional field (line 3)", "MRZ.Optional2"),
        UiUtils.createFieldPair("PIN code", "MRZ.PINCode"),
        UiUtils.createFieldPair("Personal number", "MRZ.PersonalNumber"),
        UiUtils.createFieldPair("Surname", "MRZ.Surname"),
        UiUtils.createFieldPair("Travel document type", "MRZ.TravelDocType"),
        UiUtils.createFieldPair("Travel document type variant", "MRZ.TravelDocTypeVariant"),
        UiUtils.createFieldPair("Unknown", "MRZ.Unknown"),
        UiUtils.createFieldPair("Version number", "MRZ.VersionNumber"),
        UiUtils.createFieldPair("MRV-A/MRV-B (Travel Visa) Optional field", "MRZ.VisaOptional"),
        //German ID card front fields
        UiUtils.createFieldPair("Birth date", "DeIdCardFront.BirthDate"),
        UiUtils.createFieldPair("Birthplace", "DeIdCardFront.Birthplace"),
        UiUtils.createFieldPair("Card access number", "DeIdCardFront.CardAccessNumber"),
        UiUtils.createFieldPair("Expiry date", "DeIdCardFront.ExpiryDate"),
        UiUtils.createFieldPair("Given names", "DeIdCardFront.GivenNames"),
        UiUtils.createFieldPair("Document ID", "DeIdCardFront.ID"),
        Pair("DeIdCardFront.MaidenName", FieldProperties("Maiden name", FieldVisibility.VisibleIfNotEmpty)),
        UiUtils.createFieldPair("Nationality", "DeIdCardFront.Nationality"),
        UiUtils.createFieldPair("Photo image", "DeIdCardFront.Photo"),
        UiUtils.createFieldPair("Signature image", "DeIdCardFront.Signature"),
        UiUtils.createFieldPair("Surname", "DeIdCardFront.Surname"),
        //German ID card back fields
        UiUtils.createFieldPair("Address", "DeIdCardBack.Address"),
        UiUtils.createFieldPair("Eye color", "DeIdCardBack.EyeColor"),
        UiUtils.createFieldPair("Height", "DeIdCardBack.Height"),
        UiUtils.createFieldPair("Issue date", "DeIdCardBack.IssueDate"),
        UiUtils.createFieldPair("Issuing authority", "DeIdCardBack.IssuingAuthority"),
        UiUtils.createFieldPair("Pseudonym", "DeIdCardBack.Pseudonym"),
        UiUtils.createFieldPair("Raw MRZ text value", "DeIdCardBack.RawMRZ"),
        //German passport fields
        UiUtils.createFieldPair("Birth date", "DePassport.BirthDate"),
        UiUtils.createFieldPair("Birthplace", "DePassport.Birthplace"),
        UiUtils.createFieldPair("Country code", "DePassport.CountryCode"),
        UiUtils.createFieldPair("Expiry date", "DePassport.ExpiryDate"),
        UiUtils.createFieldPair("Gender", "DePassport.Gender"),
        UiUtils.createFieldPair("Given names", "DePassport.GivenNames"),
        UiUtils.createFieldPair("Document ID", "DePassport.ID"),
        UiUtils.createFieldPair("Issue date", "DePassport.IssueDate"),
        UiUtils.createFieldPair("Issuing authority", "DePassport.IssuingAuthority"),
        UiUtils.createFieldPair("Maiden name", "DePassport.MaidenName"),
        UiUtils.createFieldPair("Nationality", "DePassport.Nationality"),
        UiUtils.createFieldPair("Passport type", "DePassport.PassportType"),
        UiUtils.createFieldPair("Photo image", "DePassport.Photo"),
        UiUtils.createFieldPair("Raw MRZ text value", "DePassport.RawMRZ"),
        UiUtils.createFieldPair("Signature image", "DePassport.Signature"),
        UiUtils.createFieldPair("Surname", "DePassport.Surname"),
        //German driver's license front fields
        UiUtils.createFieldPair("Birth date", "DeDriverLicenseFront.BirthDate"),
        UiUtils.createFieldPair("Birthplace", "DeDriverLicenseFront.Birthplace"),
        UiUtils.createFieldPair("Expiry date", "DeDriverLicenseFront.ExpiryDate"),
        UiUtils.createFieldPair("Given names", "DeDriverLicenseFront.GivenNames"),
        UiUtils.createFieldPair("Document ID", "DeDriverLicenseFront.ID"),
        UiUtils.createFieldPair("Issue date", "DeDriverLicenseFront.IssueDate"),
        UiUtils.createFieldPair("Issuing authority", "DeDriverLicenseFront.IssuingAuthority"),
        UiUtils.createFieldPair("Driver's license categories", "DeDriverLicenseFront.LicenseCategories"),
        UiUtils.createFieldPair("Photo image", "DeDriverLicenseFront.Photo"),
        UiUtils.createFieldPair("Serial number", "DeDriverLicenseFront.SerialNumber"),
        UiUtils.createFieldPair("Signature image", "DeDriverLicenseFront.Signature"),
        UiUtils.createFieldPair("Surname", "DeDriverLicenseFront.Surname"),
        //German driver's license back fields
        UiUtils.createFieldPair("Driver's license restrictions", "DeDriverLicenseBack.Restrictions"),
        UiUtils.createFieldPair("Restrictions", "DeDriverLicenseBack.Category.Restrictions"),
        UiUtils.createFieldPair("Valid from", "DeDriverLicenseBack.Category.ValidFrom"),
        UiUtils.createFieldPair("Valid until", "DeDriverLicenseBack.Category.ValidUntil"),
        //German residence permit front fields
        UiUtils.createFieldPair("Birth date", "DeResidencePermitFront.BirthDate"),
        UiUtils.createFieldPair("Card access number", "DeResidencePermitFront.CardAccessNumber"),
        UiUtils.createFieldPair("Expiry date", "DeResidencePermitFront.ExpiryDate"),
        UiUtils.createFieldPair("Gender", "DeResidencePermitFront.Gender"),
        UiUtils.createFieldPair("Given names (Name, row 2)", "DeResidencePermitFront.GivenNames"),
        UiUtils.createFieldPair("Document ID", "DeResidencePermitFront.ID"),
        UiUtils.createFieldPair("Nationality", "DeResidencePermitFront.Nationality"),
        UiUtils.createFieldPair("Photo image", "DeResidencePermitFront.Photo"),
        UiUtils.createFieldPair("Place of issue", "DeResidencePermitFront.PlaceOfIssue"),
        UiUtils.createFieldPair("Remarks", "DeResidencePermitFront.Remarks"),
        UiUtils.createFieldPair("Signature image", "DeResidencePermitFront.Signature"),
        UiUtils.createFieldPair("Surname (Name, row 1)", "DeResidencePermitFront.Surname"),
        UiUtils.createFieldPair("Title type", "DeResidencePermitFront.TitleType"),
        UiUtils.createFieldPair("Valid from date", "DeResidencePermitFront.ValidFrom"),
        //German residence permit back fields
        UiUtils.createFieldPair("Address", "DeResidencePermitBack.Address"),
        UiUtils.createFieldPair("Birth date", "DeResidencePermitBack.BirthDate"),
        UiUtils.createFieldPair("Birthplace", "DeResidencePermitBack.Birthplace"),
        UiUtils.createFieldPair("Eye color", "DeResidencePermitBack.EyeColor"),
        UiUtils.createFieldPair("Gender", "DeResidencePermitBack.Gender"),
        UiUtils.createFieldPair("Height", "DeResidencePermitBack.Height"),
        UiUtils.createFieldPair("Issuing authority", "DeResidencePermitBack.IssuingAuthority"),
        UiUtils.createFieldPair("Nationality", "DeResidencePermitBack.Nationality"),
        UiUtils.createFieldPair("Raw MRZ text value", "DeResidencePermitBack.RawMRZ"),
        UiUtils.createFieldPair("Remarks", "DeResidencePermitBack.Remarks"),
        //European health insurance card
        UiUtils.createFieldPair("Barcode image", "EuropeanHealthInsuranceCard.Barcode"),
        UiUtils.createFieldPair("Birth date", "EuropeanHealthInsuranceCard.BirthDate"),
        UiUtils.createFieldPair("Card number", "EuropeanHealthInsuranceCard.CardNumber"),
        UiUtils.createFieldPair("Country code", "EuropeanHealthInsuranceCard.CountryCode"),
        UiUtils.createFieldPair("Expiry date", "EuropeanHealthInsuranceCard.ExpiryDate"),
        UiUtils.createFieldPair("Given names", "EuropeanHealthInsuranceCard.GivenNames"),
        UiUtils.createFieldPair("Issuer name", "EuropeanHealthInsuranceCard.IssuerName"),
        UiUtils.createFieldPair("Issuer number", "EuropeanHealthInsuranceCard.IssuerNumber"),
        UiUtils.createFieldPair("Personal number", "EuropeanHealthInsuranceCard.PersonalNumber"),
        UiUtils.createFieldPair("Signature image", "EuropeanHealthInsuranceCard.Signature"),
        UiUtils.createFieldPair("Surname", "EuropeanHealthInsuranceCard.Surname"),
        //German health insurance card front fields
        UiUtils.createFieldPair("Card access number", "DeHealthInsuranceCardFront.CardAccessNumber"),
        UiUtils.createFieldPair("Issuer name", "DeHealthInsuranceCardFront.IssuerName"),
        UiUtils.createFieldPair("Issuer number", "DeHealthInsuranceCardFront.IssuerNumber"),
        UiUtils.createFieldPair("Name", "DeHealthInsuranceCardFront.Name"),
        UiUtils.createFieldPair("Personal number", "DeHealthInsuranceCardFront.PersonalNumber"),
    )
}
