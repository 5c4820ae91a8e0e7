/*
 * Holds two fixed lookup tables that describe identity document types and their fields for
 * display. fieldProps maps a field key, made of a document key and a field name joined by a dot,
 * to a FieldProperties with a readable label and a display state. docProps is built from pairs of
 * a readable document label and a document key. Both maps are built once in the static initializer
 * and afterwards only read through the getters of INSTANCE. For example, document key "DePassport"
 * and field name "Surname" give the key "DePassport.Surname", labelled "Surname" and
 * AlwaysVisible.
 */
package io.gallero.genericdocument.entity;

import java.util.Map;

import entries.LabelKeyPair;

import tuples.FieldEntry;

import maps.MapBuilder;

/**
 * Works as a singleton: the constructor is private, so INSTANCE is the only object created.
 * Because fieldProps and docProps are static, the getters return the same two maps whichever
 * reference is used. Both fields are final, so nothing can replace them once the static block has
 * assigned them.
 */
public final class ModelConstants {
    /**
     * Initialized before the static block runs, because Java runs static field initializers and
     * static blocks in textual order. The constructor is empty, so this is harmless; if it ever
     * read fieldProps or docProps, it would see null at this point.
     */
    public static final ModelConstants INSTANCE = new ModelConstants();

    /**
     * Keyed by exact, case-sensitive strings such as "MRZ.CheckDigitGeneral" or
     * "DeDriverLicenseBack.Category.ValidFrom"; the second shows that a key can have more than two
     * dot-separated parts. A key that differs in any character, such as "mrz.Surname", matches no
     * entry.
     */
    private static final Map<String, FieldProperties> fieldProps;
    /**
     * The key strings given to it form a dotted hierarchy: root document keys equal to the names
     * of RootDocumentType's constants, the group "DeDriverLicenseBack.Categories", and one key per
     * license category beneath that group, such as "DeDriverLicenseBack.Categories.C1E" labelled
     * "C1E". Root labels are full titles like "German Travel Passport", while a category label is
     * only the category code.
     */
    private static final Map<String, DocumentProperties> docProps;

    /**
     * Private and empty: there is no per-instance state to set up, and keeping it private stops
     * code outside the class from creating a second instance.
     */
    private ModelConstants() {
    }

    /**
     * Hands out the shared static map by reference rather than copying it here, so every caller
     * sees the same object. Whether callers can modify it depends on the Map that MapBuilder.mapOf
     * returns, and any change would be visible to all of them.
     */
    public final Map<String, DocumentProperties> getDocProps() {
        // Calling this first triggers class initialization if needed, and the static block
        // finishes before the call proceeds, so callers get the map that mapOf built. Only code
        // running inside that initialization, such as the constructor, could see the field before
        // it is set.
        return docProps;
    }

    /**
     * Shares its map the same way as getDocProps: the result is the one static fieldProps object,
     * common to every caller and not copied here.
     */
    public final Map<String, FieldProperties> getFieldProps() {
        // Example lookup: the key "DeIdCardFront.MaidenName" gives the label "Maiden name" with
        // VisibleIfNotEmpty, while "DePassport.MaidenName" gives the same label with
        // AlwaysVisible. The display state of a field name therefore depends on the document key
        // in front of it.
        return fieldProps;
    }

    static {
        // Each FieldEntry pairs a field key with a label and one of three display states: Hidden,
        // AlwaysVisible, or VisibleIfNotEmpty, which only DeIdCardFront.MaidenName uses. Every MRZ
        // entry is Hidden, while most entries for the German document sides are AlwaysVisible.
        // Labels repeat across documents, such as "Birth date" under several prefixes, so the key
        // rather than the label identifies a field. All listed keys are distinct; what mapOf does
        // with a repeated key is decided by MapBuilder, so a new entry needs a key not already
        // present.
        fieldProps = MapBuilder.mapOf(
                new FieldEntry<>("MRZ.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.CheckDigitBirthDate", new FieldProperties("Check digit birth date", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.CheckDigitDocumentNumber", new FieldProperties("Check digit document number", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.CheckDigitExpiryDate", new FieldProperties("Check digit expiry date", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.CheckDigitGeneral", new FieldProperties("Check digit general", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.CheckDigitPersonalNumber", new FieldProperties("Check digit personal number", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.DateOfIssuance", new FieldProperties("Date of issuance", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.DocumentNumber", new FieldProperties("Document number", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.DocumentTypeCode", new FieldProperties("Document type code", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.ExpiryDate", new FieldProperties("Expire date", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.Gender", new FieldProperties("Gender", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.LanguageCode", new FieldProperties("Language code", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.Nationality", new FieldProperties("Nationality", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.OfficeOfIssuance", new FieldProperties("Office of issuance", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.Optional1", new FieldProperties("TD1 Optional field (line 2)", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.Optional2", new FieldProperties("TD1 Optional field (line 3)", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.PINCode", new FieldProperties("PIN code", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.PersonalNumber", new FieldProperties("Personal number", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.TravelDocType", new FieldProperties("Travel document type", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.TravelDocTypeVariant", new FieldProperties("Travel document type variant", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.Unknown", new FieldProperties("Unknown", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.VersionNumber", new FieldProperties("Version number", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("MRZ.VisaOptional", new FieldProperties("MRV-A/MRV-B (Travel Visa) Optional field", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeIdCardFront.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.Birthplace", new FieldProperties("Birthplace", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.ExpiryDate", new FieldProperties("Expiry date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.ID", new FieldProperties("Document ID", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.MaidenName", new FieldProperties("Maiden name", FieldProperties.DisplayState.VisibleIfNotEmpty)),
                new FieldEntry<>("DeIdCardFront.Nationality", new FieldProperties("Nationality", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.PIN", new FieldProperties("PIN", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.Photo", new FieldProperties("Photo image", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.Signature", new FieldProperties("Signature image", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardFront.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardBack.Address", new FieldProperties("Address", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardBack.EyeColor", new FieldProperties("Eye color", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeIdCardBack.Height", new FieldProperties("Height", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeIdCardBack.IssueDate", new FieldProperties("Issue date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardBack.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeIdCardBack.Pseudonym", new FieldProperties("Pseudonym", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeIdCardBack.RawMRZ", new FieldProperties("Raw MRZ text value", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.Birthplace", new FieldProperties("Birthplace", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.CountryCode", new FieldProperties("Country code", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DePassport.ExpiryDate", new FieldProperties("Expiry date", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DePassport.Gender", new FieldProperties("Gender", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DePassport.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.ID", new FieldProperties("Document ID", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.IssueDate", new FieldProperties("Issue date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.MaidenName", new FieldProperties("Maiden name", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.Nationality", new FieldProperties("Nationality", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.PassportType", new FieldProperties("Passport type", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DePassport.Photo", new FieldProperties("Photo image", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.RawMRZ", new FieldProperties("Raw MRZ text value", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DePassport.Signature", new FieldProperties("Signature image", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DePassport.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.Birthplace", new FieldProperties("Birthplace", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.ExpiryDate", new FieldProperties("Expiry date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.ID", new FieldProperties("Document ID", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.IssueDate", new FieldProperties("Issue date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.LicenseCategories", new FieldProperties("Driver's license categories", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.Photo", new FieldProperties("Photo image", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.Signature", new FieldProperties("Signature image", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseFront.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseBack.Restrictions", new FieldProperties("Driver's license restrictions", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseBack.Category.Restrictions", new FieldProperties("Restrictions", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseBack.Category.ValidFrom", new FieldProperties("Valid from", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeDriverLicenseBack.Category.ValidUntil", new FieldProperties("Valid until", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeResidencePermitFront.ExpiryDate", new FieldProperties("Expiry date", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.Gender", new FieldProperties("Gender", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeResidencePermitFront.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.ID", new FieldProperties("Document ID", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.Nationality", new FieldProperties("Nationality", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeResidencePermitFront.PIN", new FieldProperties("PIN", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.Photo", new FieldProperties("Photo image", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.PlaceOfIssue", new FieldProperties("Place of issue", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeResidencePermitFront.Remarks", new FieldProperties("Remarks", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.Signature", new FieldProperties("Signature image", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.TitleType", new FieldProperties("Title type", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitFront.ValidFrom", new FieldProperties("Valid from", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeResidencePermitBack.Address", new FieldProperties("Address", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitBack.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeResidencePermitBack.Birthplace", new FieldProperties("Birthplace", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitBack.EyeColor", new FieldProperties("Eye color", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitBack.Gender", new FieldProperties("Gender", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeResidencePermitBack.Height", new FieldProperties("Height", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitBack.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitBack.Nationality", new FieldProperties("Nationality", FieldProperties.DisplayState.Hidden)),
                new FieldEntry<>("DeResidencePermitBack.RawMRZ", new FieldProperties("Raw MRZ text value", FieldProperties.DisplayState.AlwaysVisible)),
                new FieldEntry<>("DeResidencePermitBack.Remarks", new FieldProperties("Remarks", FieldProperties.DisplayState.Hidden))
        );

        // Each entry is built from a display label and its document key.
        docProps = MapBuilder.mapOf(
                LabelKeyPair.of("MRZ Fields", "MRZ"),
                LabelKeyPair.of("German ID Card, Front Side", "DeIdCardFront"),
                LabelKeyPair.of("German ID Card, Back Side", "DeIdCardBack"),
                LabelKeyPair.of("German Travel Passport", "DePassport"),
                LabelKeyPair.of("German Driver License, Front Side", "DeDriverLicenseFront"),
                LabelKeyPair.of("German Driver License, Back Side", "DeDriverLicenseBack"),
                LabelKeyPair.of("Categories", "DeDriverLicenseBack.Categories"),
                LabelKeyPair.of("A", "DeDriverLicenseBack.Categories.A"),
                LabelKeyPair.of("A1", "DeDriverLicenseBack.Categories.A1"),
                LabelKeyPair.of("A2", "DeDriverLicenseBack.Categories.A2"),
                LabelKeyPair.of("B", "DeDriverLicenseBack.Categories.B"),
                LabelKeyPair.of("B1", "DeDriverLicenseBack.Categories.B1"),
                LabelKeyPair.of("BE", "DeDriverLicenseBack.Categories.BE"),
                LabelKeyPair.of("C", "DeDriverLicenseBack.Categories.C"),
                LabelKeyPair.of("C1", "DeDriverLicenseBack.Categories.C1"),
                LabelKeyPair.of("C1E", "DeDriverLicenseBack.Categories.C1E"),
                LabelKeyPair.of("CE", "DeDriverLicenseBack.Categories.CE"),
                LabelKeyPair.of("D", "DeDriverLicenseBack.Categories.D"),
                LabelKeyPair.of("D1", "DeDriverLicenseBack.Categories.D1"),
                LabelKeyPair.of("D1E", "DeDriverLicenseBack.Categories.D1E"),
                LabelKeyPair.of("DE", "DeDriverLicenseBack.Categories.DE"),
                LabelKeyPair.of("L", "DeDriverLicenseBack.Categories.L"),
                LabelKeyPair.of("M", "DeDriverLicenseBack.Categories.M"),
                LabelKeyPair.of("T", "DeDriverLicenseBack.Categories.T"),
                LabelKeyPair.of("German Residence Permit, Front Side", "DeResidencePermitFront"),
                LabelKeyPair.of("German Residence Permit, Back Side", "DeResidencePermitBack")
        );
    }
}
