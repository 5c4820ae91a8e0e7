package io.gallero.sdk.barcode.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import lookup.findChildByType
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Represents a parsed result of an AAMVA barcode.
 * @property issuerIdentificationNumber Issuer identification number that identifies the issuer of the card.
 * @property jurisdictionVersionNumber Jurisdiction version number.
 * @property version Version number of the AAMVA barcode.
 * @property titleData Title data.
 * @property registrationData Registration data.
 * @property motorCarrierData Motor carrier data.
 * @property registrantAndVehicleData Registrant and vehicle data.
 * @property vehicleOwnerData Vehicle owner data.
 * @property vehicleData Vehicle data.
 * @property vehicleSafetyInspectionData Vehicle safety inspection data.
 * @property driverLicense driver license.
 * @property idCard id card.
 * @property enhancedDriverLicense enhanced driver license.
 * @property rawDocument raw document.
 */
class AAMVA(document: GenericDocument) : DocumentBase(document) {

    /**
     * Represents a parsed entity of a drivers' licence barcode.
     */
    open class DLID(document: GenericDocument) : DocumentBase(document) {
        /** Street in which the holder resides. */
        val addressStreet1 = document.findFieldByType(FieldNames.ADDRESS_STREET_1)?.let(::FieldValue)

        /** If there are two lines for the street address then this is the second line. */
        val addressStreet2 = document.findFieldByType(FieldNames.ADDRESS_STREET_2)?.let(::FieldValue)

        /** City in which the holder resides. */
        val addressCity = document.findFieldByType(FieldNames.ADDRESS_CITY)?.let(::FieldValue)

        /** ZIP code of the address in which the holder resides. */
        val addressPostalCode = document.findFieldByType(FieldNames.ADDRESS_POSTAL_CODE)?.let(::FieldValue)

        /** Jurisdiction code of the address in which the holder resides. */
        val addressJurisdictionCode = document.findFieldByType(FieldNames.ADDRESS_JURISDICTION_CODE)?.let(::FieldValue)

        /** Adult information of the card holder. */
        val adultInformation = document.findFieldByType(FieldNames.ADULT_INFORMATION)?.let(::FieldValue)

        /** Alias family name of the card holder. */
        val aliasFamilyName = document.findFieldByType(FieldNames.ALIAS_FAMILY_NAME)?.let(::FieldValue)

        /** Alias given name of the card holder. */
        val aliasGivenName = document.findFieldByType(FieldNames.ALIAS_GIVEN_NAME)?.let(::FieldValue)

        /** Alias middle name of the card holder. */
        val aliasMiddleName = document.findFieldByType(FieldNames.ALIAS_MIDDLE_NAME)?.let(::FieldValue)

        /** Alias name prefix of the card holder. */
        val aliasPrefixName = document.findFieldByType(FieldNames.ALIAS_PREFIX_NAME)?.let(::FieldValue)

        /** Alias name suffix of the card holder. */
        val aliasSuffixName = document.findFieldByType(FieldNames.ALIAS_SUFFIX_NAME)?.let(::FieldValue)

        /** Revision date of the card. */
        val cardRevisionDate = document.findFieldByType(FieldNames.CARD_REVISION_DATE)?.let(::FieldValue)

        /** Compliance type of the document. */
        val complianceType = document.findFieldByType(FieldNames.COMPLIANCE_TYPE)?.let(::FieldValue)

        /** Country of the individual DLID holder. */
        val countryIdentification = document.findFieldByType(FieldNames.COUNTRY_IDENTIFICATION)?.let(::FieldValue)

        /**
         * Contains the last name or only name of the card holder
         * (name at issuance assuming no subsequent changes).
         */
        val customerFamilyName = document.findFieldByType(FieldNames.CUSTOMER_FAMILY_NAME)?.let(::FieldValue)

        /** Holder's first name or all names. */
        val customerFirstName = document.findFieldByType(FieldNames.CUSTOMER_FIRST_NAME)?.let(::FieldValue)

        /**  Contain the first name and all middle names of the card holder. */
        val customerGivenNames = document.findFieldByType(FieldNames.CUSTOMER_GIVEN_NAMES)?.let(::FieldValue)

        /** DLID number of the holder. */
        val customerIdNumber = document.findFieldByType(FieldNames.CUSTOMER_ID_NUMBER)?.let(::FieldValue)

        /** Middle name of the holder. */
        val customerMiddleName = document.findFieldByType(FieldNames.CUSTOMER_MIDDLE_NAME)?.let(::FieldValue)

        /**
         * Birth date of the card holder.
         */
        val dateOfBirth = document.findFieldByType(FieldNames.DATE_OF_BIRTH)?.let(::FieldValue)

        /** Document discriminator of the card. */
        val documentDiscriminator = document.findFieldByType(FieldNames.DOCUMENT_DISCRIMINATOR)?.let(::FieldValue)

        /**
         * The date of the ID document expiration.
         */
        val documentExpirationDate = document.findFieldByType(FieldNames.DOCUMENT_EXPIRATION_DATE)?.let(::FieldValue)

        /** The date on which the ID document was issued. */
        val documentIssueDate = document.findFieldByType(FieldNames.DOCUMENT_ISSUE_DATE)?.let(::FieldValue)

        /**
         * The alias' date of birth.
         */
        val driverAliasDateOfBirthField = document.findFieldByType(FieldNames.DRIVER_ALIAS_DATE_OF_BIRTH_FIELD)?.let(::FieldValue)

        /**
         * The alias' first name.
         */
        val driverAliasFirstName = document.findFieldByType(FieldNames.DRIVER_ALIAS_FIRST_NAME)?.let(::FieldValue)

        /**
         * The alias' last name.
         */
        val driverAliasLastName = document.findFieldByType(FieldNames.DRIVER_ALIAS_LAST_NAME)?.let(::FieldValue)

        /**
         * The alias' SSN.
         */
        val driverAliasSocialSecurityNumber =
            document.findFieldByType(FieldNames.DRIVER_ALIAS_SOCIAL_SECURITY_NUMBER)?.let(::FieldValue)

        /** For Driver's License Cards. Contains the last name of the card holder. */
        val driverLastName = document.findFieldByType(FieldNames.DRIVER_LAST_NAME)?.let(::FieldValue)

        /**
         * The commercial driver's license classification code is to be reported in this subfile.
         */
        val driverLicenseClassificationCode =
            document.findFieldByType(FieldNames.DRIVER_LICENSE_CLASSIFICATION_CODE)?.let(::FieldValue)

        /** The driver's license endorsement codes are to be reported in this subfile.
         * Describes additional authority to the base license. */
        val driverLicenseEndorsementsCode =
            document.findFieldByType(FieldNames.DRIVER_LICENSE_ENDORSEMENTS_CODE)?.let(::FieldValue)

        /** For Driver's Licence Cards. Contains the last name or only name of the card holder. */
        val driverLicenseName = document.findFieldByType(FieldNames.DRIVER_LICENSE_NAME)?.let(::FieldValue)

        /**
         * The driver's license restriction code is to be reported in this field.
         */
        val driverLicenseRestrictionCode = document.findFieldByType(FieldNames.DRIVER_LICENSE_RESTRICTION_CODE)?.let(::FieldValue)

        /** Contains the prefix (such as Mr., Mrs. or Miss) of the card holder. */
        val driverNamePrefix = document.findFieldByType(FieldNames.DRIVER_NAME_PREFIX)?.let(::FieldValue)

        /**
         * Contains the suffix (such as Jr., Sr., or III) of the card holder.
         */
        val driverNameSuffix = document.findFieldByType(FieldNames.DRIVER_NAME_SUFFIX)?.let(::FieldValue)

        /** This field is for Commercial Driver's License Permits. The classification shall be
         * reported in this field. */
        val driverPermitClassificationCode =
            document.findFieldByType(FieldNames.DRIVER_PERMIT_CLASSIFICATION_CODE)?.let(::FieldValue)

        /** The driver's license endorsement codes are to be reported in this field.
         * Describes additional authority to the base license. */
        val driverPermitEndorsementCode =
            document.findFieldByType(FieldNames.DRIVER_PERMIT_ENDORSEMENT_CODE)?.let(::FieldValue)

        /** This field is for the permit issue date. */
        val driverPermitIssueDate = document.findFieldByType(FieldNames.DRIVER_PERMIT_ISSUE_DATE)?.let(::FieldValue)

        /**
         * Restrictions should be reported in this field.
         * Shall contain all restrictions for both the base license and instruction permits.
         */
        val driverPermitRestrictionCode = document.findFieldByType(FieldNames.DRIVER_PERMIT_RESTRICTION_CODE)?.let(::FieldValue)

        /** City shall be the city or community in the residence address of the card holder. */
        val driverResidenceCity = document.findFieldByType(FieldNames.DRIVER_RESIDENCE_CITY)?.let(::FieldValue)


        /** The U.S. State or Canadian Province shall be the state or province in the residence address of the card holder. */
        val driverResidenceJurisdictionCode =
            document.findFieldByType(FieldNames.DRIVER_RESIDENCE_JURISDICTION_CODE)?.let(::FieldValue)


        /** ZIP Code shall be the ZIP Code in the residence address of the card holder.  */
        val driverResidencePostalCode = document.findFieldByType(FieldNames.DRIVER_RESIDENCE_POSTAL_CODE)?.let(::FieldValue)

        /** The street shall be the street address in the residence address of the card holder.
         * Shall be populated with text describing the place of residence of the card holder. */
        val driverResidenceStreetAddress1 =
            document.findFieldByType(FieldNames.DRIVER_RESIDENCE_STREET_ADDRESS_1)?.let(::FieldValue)

        /** Second line of the street address in the residence address of the card holder. */
        val driverResidenceStreetAddress2 =
            document.findFieldByType(FieldNames.DRIVER_RESIDENCE_STREET_ADDRESS_2)?.let(::FieldValue)

        /** Indicates whether the family name of the card holder was truncated. */
        val familyNameTruncation = document.findFieldByType(FieldNames.FAMILY_NAME_TRUNCATION)?.let(::FieldValue)

        /** This element indicates characters in the FINC that may be used to determine if a
         * commercial vehicle license or endorsement is issued. */
        val federalCommercialVehicleCodes =
            document.findFieldByType(FieldNames.FEDERAL_COMMERCIAL_VEHICLE_CODES)?.let(::FieldValue)

        /** Indicates whether the first name of the card holder was truncated. */
        val firstNameTruncation = document.findFieldByType(FieldNames.FIRST_NAME_TRUNCATION)?.let(::FieldValue)

        /** This element indicates the expiration date for the card holder's HAZMAT endorsement. */
        val hazmatEndorsementExpirationDate =
            document.findFieldByType(FieldNames.HAZMAT_ENDORSEMENT_EXPIRATION_DATE)?.let(::FieldValue)

        /** The color of the card holder's hair shall be reported in this subfile. */
        val hairColor = document.findFieldByType(FieldNames.HAIR_COLOR)?.let(::FieldValue)

        /**
         * Height of the card holder. The unit is reported in the Height field as well.
        */
        val height = document.findFieldByType(FieldNames.HEIGHT)?.let(::FieldValue)

        /** The inventory control number shall be reported in this subfile. */
        val inventoryControlNumber = document.findFieldByType(FieldNames.INVENTORY_CONTROL_NUMBER)?.let(::FieldValue)

        /** This field shall be included when a date and time stamp option is selected to provide the time a transaction was completed. */
        val issueTimeStamp = document.findFieldByType(FieldNames.ISSUE_TIME_STAMP)?.let(::FieldValue)

        /** Endorsement codes that are not generally applicable to all jurisdictions are
         * defined in the jurisdiction's statute, ordinance, or policy. */
        val jurisdictionSpecificEndorsementCodeDescription =
            document.findFieldByType(FieldNames.JURISDICTION_SPECIFIC_ENDORSEMENT_CODE_DESCRIPTION)?.let(::FieldValue)

        /** Add description of jurisdiction -specific codes in the JURISDICTION SPECIFIC ENDORSEMENT CODE DESCRIPTION field. */
        val jurisdictionSpecificEndorsementCodes =
            document.findFieldByType(FieldNames.JURISDICTION_SPECIFIC_ENDORSEMENT_CODES)?.let(::FieldValue)

        /** Add description of jurisdiction -specific codes in the JURISDICTION SPECIFIC RESTRICTION CODE DESCRIPTION field. */
        val jurisdictionSpecificRestrictionCodeDescription =
            document.findFieldByType(FieldNames.JURISDICTION_SPECIFIC_RESTRICTION_CODE_DESCRIPTION)?.let(::FieldValue)

        /**
         * Restriction codes that are not generally applicable to all jurisdictions are
         * defined in the jurisdiction's statute, ordinance, or policy.
         */
        val jurisdictionSpecificRestrictionCodes =
            document.findFieldByType(FieldNames.JURISDICTION_SPECIFIC_RESTRICTION_CODES)?.let(::FieldValue)

        /** The content of this field is jurisdiction-specific. */
        val jurisdictionSpecificVehicleClass =
            document.findFieldByType(FieldNames.JURISDICTION_SPECIFIC_VEHICLE_CLASS)?.let(::FieldValue)

        /**
         * Each jurisdiction may define the content of this field and should describe it in the
         * DLIS JURISDICTION SPECIFIC VEHICLE CLASSIFICATION DESCRIPTION field.
         */
        val jurisdictionSpecificVehicleClassificationDescription =
            document.findFieldByType(FieldNames.JURISDICTION_SPECIFIC_VEHICLE_CLASSIFICATION_DESCRIPTION)?.let(::FieldValue)

        /** Identifies a certificate issued for a limited duration.*/
        val limitedDurationDocumentIndicator =
            document.findFieldByType(FieldNames.LIMITED_DURATION_DOCUMENT_INDICATOR)?.let(::FieldValue)

        /** Indicates whether the middle name of the card holder was truncated. */
        val middleNameTruncation = document.findFieldByType(FieldNames.MIDDLE_NAME_TRUNCATION)?.let(::FieldValue)

        /** Contains the suffix (such as Jr., Sr., or III) of the card holder. */
        val nameSuffix = document.findFieldByType(FieldNames.NAME_SUFFIX)?.let(::FieldValue)

        /** This field indicates that the current address is not the residence address. */
        val nonResidentIndicator = document.findFieldByType(FieldNames.NON_RESIDENT_INDICATOR)?.let(::FieldValue)

        /** Identifies the number of duplicate certificates issued for a particular credential number. */
        val numberOfDuplicates = document.findFieldByType(FieldNames.NUMBER_OF_DUPLICATES)?.let(::FieldValue)

        /** This field shall indicate the number of lines of data that will follow to complete the organ donor wishes. */
        val organDonor = document.findFieldByType(FieldNames.ORGAN_DONOR)?.let(::FieldValue)

        /** Organ donor indication. */
        val organDonorIndicator = document.findFieldByType(FieldNames.ORGAN_DONOR_INDICATOR)?.let(::FieldValue)

        /** This field indicates the date of expiration of the learner's permit. */
        val permitExpirationDate = document.findFieldByType(FieldNames.PERMIT_EXPIRATION_DATE)?.let(::FieldValue)

        /** This field would be used if the jurisdiction chooses to assign an ID number to the permit. */
        val permitIdentifier = document.findFieldByType(FieldNames.PERMIT_IDENTIFIER)?.let(::FieldValue)

        /** Eye color of the individual DLID holder. */
        val physicalDescriptionEyeColor = document.findFieldByType(FieldNames.PHYSICAL_DESCRIPTION_EYE_COLOR)?.let(::FieldValue)

        /** Height of the individual DLID holder, in inches or centimeters. */
        val physicalDescriptionHeight = document.findFieldByType(FieldNames.PHYSICAL_DESCRIPTION_HEIGHT)?.let(::FieldValue)

        /** Code value representing the sex of the individual DLID holder. */
        val physicalDescriptionSex = document.findFieldByType(FieldNames.PHYSICAL_DESCRIPTION_SEX)?.let(::FieldValue)

        /** Weight range of the individual DLID holder.  */
        val physicalDescriptionWeightRange =
            document.findFieldByType(FieldNames.PHYSICAL_DESCRIPTION_WEIGHT_RANGE)?.let(::FieldValue)

        /** Place of birth of the card holder. */
        val placeOfBirth = document.findFieldByType(FieldNames.PLACE_OF_BIRTH)?.let(::FieldValue)

        /** Race or ethnicity of the individual DLID holder. */
        val raceEthnicity = document.findFieldByType(FieldNames.RACE_ETHNICITY)?.let(::FieldValue)

        /** The SSN of the cardholder. */
        val socialSecurityNumber = document.findFieldByType(FieldNames.SOCIAL_SECURITY_NUMBER)?.let(::FieldValue)

        /** Standard endorsement codes of the card holder. */
        val standardEndorsementCode = document.findFieldByType(FieldNames.STANDARD_ENDORSEMENT_CODE)?.let(::FieldValue)

        /** Shall contain all restrictions for both the base license and instruction permits. */
        val standardRestrictionCode = document.findFieldByType(FieldNames.STANDARD_RESTRICTION_CODE)?.let(::FieldValue)

        /** Specifies the type of vehicle the card holder is permitted to drive under each particular class. */
        val standardVehicleClassification =
            document.findFieldByType(FieldNames.STANDARD_VEHICLE_CLASSIFICATION)?.let(::FieldValue)

        /** Date until which the licensee is younger than 18. */
        val under18Until = document.findFieldByType(FieldNames.UNDER_18_UNTIL)?.let(::FieldValue)

        /**
         * Date until which the licensee is younger than 19.
         */
        val under19Until = document.findFieldByType(FieldNames.UNDER_19_UNTIL)?.let(::FieldValue)

        /** Date until which the licensee is younger than 21. */
        val under21Until = document.findFieldByType(FieldNames.UNDER_21_UNTIL)?.let(::FieldValue)

        /** This field is to report a unique customer identification number. */
        val uniqueCustomerIdentifier = document.findFieldByType(FieldNames.UNIQUE_CUSTOMER_IDENTIFIER)?.let(::FieldValue)

        /** This field would be used if the jurisdiction elects to indicate that the
         *  holder of the certificate is a veteran. */
        val veteranIndicator = document.findFieldByType(FieldNames.VETERAN_INDICATOR)?.let(::FieldValue)

        /** Weight of the individual DLID holder, in kilograms. */
        val weightKilograms = document.findFieldByType(FieldNames.WEIGHT_KILOGRAMS)?.let(::FieldValue)

        /** Weight of the individual DLID holder, in pounds. */
        val weightPounds = document.findFieldByType(FieldNames.WEIGHT_POUNDS)?.let(::FieldValue)


        /**
         * Raw field type keys that the DLID properties pass to findFieldByType on the DLID child
         * document. When a key is not found the property is null, so a misspelled or renamed
         * string raises no error; the property is simply always null. The lookup uses the strings
         * exactly as written, so keep their spelling and capitalization. There are 83 entries, one
         * per property.
         */
        object FieldNames {
            // ADDRESS_* and DRIVER_RESIDENCE_* are parallel key sets. Each DLID property reads
            // only its own key, so a document that fills one set leaves the other set's properties
            // null.
            const val ADDRESS_STREET_1 = "AddressStreet1"
            const val ADDRESS_STREET_2 = "AddressStreet2"
            const val ADDRESS_CITY = "AddressCity"
            const val ADDRESS_POSTAL_CODE = "AddressPostalCode"
            const val ADDRESS_JURISDICTION_CODE = "AddressJurisdictionCode"
            const val ADULT_INFORMATION = "AdultInformation"
            const val ALIAS_FAMILY_NAME = "AliasFamilyName"
            const val ALIAS_GIVEN_NAME = "AliasGivenName"
            const val ALIAS_MIDDLE_NAME = "AliasMiddleName"
            const val ALIAS_PREFIX_NAME = "AliasPrefixName"
            const val ALIAS_SUFFIX_NAME = "AliasSuffixName"
            const val CARD_REVISION_DATE = "CardRevisionDate"
            const val COMPLIANCE_TYPE = "ComplianceType"
            const val COUNTRY_IDENTIFICATION = "CountryIdentification"
            // CUSTOMER_FAMILY_NAME, DRIVER_LAST_NAME and DRIVER_LICENSE_NAME are three separate
            // keys. No property here falls back to another when its own key is missing.
            const val CUSTOMER_FAMILY_NAME = "CustomerFamilyName"
            const val CUSTOMER_FIRST_NAME = "CustomerFirstName"
            const val CUSTOMER_GIVEN_NAMES = "CustomerGivenNames"
            const val CUSTOMER_ID_NUMBER = "CustomerIdNumber"
            const val CUSTOMER_MIDDLE_NAME = "CustomerMiddleName"
            const val DATE_OF_BIRTH = "DateOfBirth"
            const val DOCUMENT_DISCRIMINATOR = "DocumentDiscriminator"
            const val DOCUMENT_EXPIRATION_DATE = "DocumentExpirationDate"
            const val DOCUMENT_ISSUE_DATE = "DocumentIssueDate"
            // The key keeps the trailing "Field" word. Dropping it would stop the lookup from
            // matching this string.
            const val DRIVER_ALIAS_DATE_OF_BIRTH_FIELD = "DriverAliasDateOfBirthField"
            const val DRIVER_ALIAS_FIRST_NAME = "DriverAliasFirstName"
            const val DRIVER_ALIAS_LAST_NAME = "DriverAliasLastName"
            const val DRIVER_ALIAS_SOCIAL_SECURITY_NUMBER = "DriverAliasSocialSecurityNumber"
            const val DRIVER_LAST_NAME = "DriverLastName"
            const val DRIVER_LICENSE_CLASSIFICATION_CODE = "DriverLicenseClassificationCode"
            const val DRIVER_LICENSE_ENDORSEMENTS_CODE = "DriverLicenseEndorsementsCode"
            const val DRIVER_LICENSE_NAME = "DriverLicenseName"
            const val DRIVER_LICENSE_RESTRICTION_CODE = "DriverLicenseRestrictionCode"
            const val DRIVER_NAME_PREFIX = "DriverNamePrefix"
            const val DRIVER_NAME_SUFFIX = "DriverNameSuffix"
            const val DRIVER_PERMIT_CLASSIFICATION_CODE = "DriverPermitClassificationCode"
            const val DRIVER_PERMIT_ENDORSEMENT_CODE = "DriverPermitEndorsementCode"
            const val DRIVER_PERMIT_ISSUE_DATE = "DriverPermitIssueDate"
            const val DRIVER_PERMIT_RESTRICTION_CODE = "DriverPermitRestrictionCode"
            const val DRIVER_RESIDENCE_CITY = "DriverResidenceCity"
            const val DRIVER_RESIDENCE_JURISDICTION_CODE = "DriverResidenceJurisdictionCode"
            const val DRIVER_RESIDENCE_POSTAL_CODE = "DriverResidencePostalCode"
            const val DRIVER_RESIDENCE_STREET_ADDRESS_1 = "DriverResidenceStreetAddress1"
            const val DRIVER_RESIDENCE_STREET_ADDRESS_2 = "DriverResidenceStreetAddress2"
            const val FAMILY_NAME_TRUNCATION = "FamilyNameTruncation"
            const val FEDERAL_COMMERCIAL_VEHICLE_CODES = "FederalCommercialVehicleCodes"
            const val FIRST_NAME_TRUNCATION = "FirstNameTruncation"
            // "HAZMAT" is kept in capitals inside the key, unlike the camel case of the other
            // entries. The string must stay as written.
            const val HAZMAT_ENDORSEMENT_EXPIRATION_DATE = "HAZMATEndorsementExpirationDate"
            const val HAIR_COLOR = "HairColor"
            // HEIGHT and PHYSICAL_DESCRIPTION_HEIGHT are separate keys read into separate
            // properties. A value stored under one is not returned through the other.
            const val HEIGHT = "Height"
            const val INVENTORY_CONTROL_NUMBER = "InventoryControlNumber"
            const val ISSUE_TIME_STAMP = "IssueTimeStamp"
            const val JURISDICTION_SPECIFIC_ENDORSEMENT_CODE_DESCRIPTION = "JurisdictionSpecificEndorsementCodeDescription"
            const val JURISDICTION_SPECIFIC_ENDORSEMENT_CODES = "JurisdictionSpecificEndorsementCodes"
            const val JURISDICTION_SPECIFIC_RESTRICTION_CODE_DESCRIPTION = "JurisdictionSpecificRestrictionCodeDescription"
            const val JURISDICTION_SPECIFIC_RESTRICTION_CODES = "JurisdictionSpecificRestrictionCodes"
            const val JURISDICTION_SPECIFIC_VEHICLE_CLASS = "JurisdictionSpecificVehicleClass"
            const val JURISDICTION_SPECIFIC_VEHICLE_CLASSIFICATION_DESCRIPTION = "JurisdictionSpecificVehicleClassificationDescription"
            const val LIMITED_DURATION_DOCUMENT_INDICATOR = "LimitedDurationDocumentIndicator"
            const val MIDDLE_NAME_TRUNCATION = "MiddleNameTruncation"
            // NAME_SUFFIX and DRIVER_NAME_SUFFIX are distinct keys, and each property reads only
            // its own.
            const val NAME_SUFFIX = "NameSuffix"
            const val NON_RESIDENT_INDICATOR = "NonResidentIndicator"
            const val NUMBER_OF_DUPLICATES = "NumberOfDuplicates"
            // ORGAN_DONOR and ORGAN_DONOR_INDICATOR are separate keys, read independently into
            // organDonor and organDonorIndicator.
            const val ORGAN_DONOR = "OrganDonor"
            const val ORGAN_DONOR_INDICATOR = "OrganDonorIndicator"
            const val PERMIT_EXPIRATION_DATE = "PermitExpirationDate"
            const val PERMIT_IDENTIFIER = "PermitIdentifier"
            const val PHYSICAL_DESCRIPTION_EYE_COLOR = "PhysicalDescriptionEyeColor"
            const val PHYSICAL_DESCRIPTION_HEIGHT = "PhysicalDescriptionHeight"
            const val PHYSICAL_DESCRIPTION_SEX = "PhysicalDescriptionSex"
            const val PHYSICAL_DESCRIPTION_WEIGHT_RANGE = "PhysicalDescriptionWeightRange"
            const val PLACE_OF_BIRTH = "PlaceOfBirth"
            const val RACE_ETHNICITY = "RaceEthnicity"
            const val SOCIAL_SECURITY_NUMBER = "SocialSecurityNumber"
            const val STANDARD_ENDORSEMENT_CODE = "StandardEndorsementCode"
            const val STANDARD_RESTRICTION_CODE = "StandardRestrictionCode"
            const val STANDARD_VEHICLE_CLASSIFICATION = "StandardVehicleClassification"
            // The digits are part of the key. "Under18Until", "Under19Until" and "Under21Until"
            // are three separate lookups.
            const val UNDER_18_UNTIL = "Under18Until"
            const val UNDER_19_UNTIL = "Under19Until"
            const val UNDER_21_UNTIL = "Under21Until"
            const val UNIQUE_CUSTOMER_IDENTIFIER = "UniqueCustomerIdentifier"
            const val VETERAN_INDICATOR = "VeteranIndicator"
            // Kilograms and pounds come from two keys. This class does no conversion between them,
            // so either or both may be null.
            const val WEIGHT_KILOGRAMS = "WeightKilograms"
            const val WEIGHT_POUNDS = "WeightPounds"
        }

        /**
         * Each normalized key is the matching FieldNames key with "AAMVA.DLID." in front:
         * "AddressCity" becomes "AAMVA.DLID.AddressCity". The prefix names DLID, not a concrete
         * subtype. DriverLicense, IDCard and EnhancedDriverLicense therefore share these keys,
         * although their DOCUMENT_NORMALIZED_TYPE values differ ("AAMVA.DriverLicense",
         * "AAMVA.IDCard", "AAMVA.EnhancedDriverLicense"). This is the one block whose prefix is
         * not a DOCUMENT_NORMALIZED_TYPE plus a dot. Keep it one to one with FieldNames: same
         * Kotlin names, same suffixes, 83 entries.
         */
        object NormalizedFieldNames {
            const val ADDRESS_STREET_1 = "AAMVA.DLID.AddressStreet1"
            const val ADDRESS_STREET_2 = "AAMVA.DLID.AddressStreet2"
            const val ADDRESS_CITY = "AAMVA.DLID.AddressCity"
            const val ADDRESS_POSTAL_CODE = "AAMVA.DLID.AddressPostalCode"
            const val ADDRESS_JURISDICTION_CODE = "AAMVA.DLID.AddressJurisdictionCode"
            const val ADULT_INFORMATION = "AAMVA.DLID.AdultInformation"
            const val ALIAS_FAMILY_NAME = "AAMVA.DLID.AliasFamilyName"
            const val ALIAS_GIVEN_NAME = "AAMVA.DLID.AliasGivenName"
            const val ALIAS_MIDDLE_NAME = "AAMVA.DLID.AliasMiddleName"
            const val ALIAS_PREFIX_NAME = "AAMVA.DLID.AliasPrefixName"
            const val ALIAS_SUFFIX_NAME = "AAMVA.DLID.AliasSuffixName"
            const val CARD_REVISION_DATE = "AAMVA.DLID.CardRevisionDate"
            const val COMPLIANCE_TYPE = "AAMVA.DLID.ComplianceType"
            const val COUNTRY_IDENTIFICATION = "AAMVA.DLID.CountryIdentification"
            const val CUSTOMER_FAMILY_NAME = "AAMVA.DLID.CustomerFamilyName"
            const val CUSTOMER_FIRST_NAME = "AAMVA.DLID.CustomerFirstName"
            const val CUSTOMER_GIVEN_NAMES = "AAMVA.DLID.CustomerGivenNames"
            const val CUSTOMER_ID_NUMBER = "AAMVA.DLID.CustomerIdNumber"
            const val CUSTOMER_MIDDLE_NAME = "AAMVA.DLID.CustomerMiddleName"
            const val DATE_OF_BIRTH = "AAMVA.DLID.DateOfBirth"
            const val DOCUMENT_DISCRIMINATOR = "AAMVA.DLID.DocumentDiscriminator"
            const val DOCUMENT_EXPIRATION_DATE = "AAMVA.DLID.DocumentExpirationDate"
            const val DOCUMENT_ISSUE_DATE = "AAMVA.DLID.DocumentIssueDate"
            const val DRIVER_ALIAS_DATE_OF_BIRTH_FIELD = "AAMVA.DLID.DriverAliasDateOfBirthField"
            const val DRIVER_ALIAS_FIRST_NAME = "AAMVA.DLID.DriverAliasFirstName"
            const val DRIVER_ALIAS_LAST_NAME = "AAMVA.DLID.DriverAliasLastName"
            const val DRIVER_ALIAS_SOCIAL_SECURITY_NUMBER = "AAMVA.DLID.DriverAliasSocialSecurityNumber"
            const val DRIVER_LAST_NAME = "AAMVA.DLID.DriverLastName"
            const val DRIVER_LICENSE_CLASSIFICATION_CODE = "AAMVA.DLID.DriverLicenseClassificationCode"
            const val DRIVER_LICENSE_ENDORSEMENTS_CODE = "AAMVA.DLID.DriverLicenseEndorsementsCode"
            const val DRIVER_LICENSE_NAME = "AAMVA.DLID.DriverLicenseName"
            const val DRIVER_LICENSE_RESTRICTION_CODE = "AAMVA.DLID.DriverLicenseRestrictionCode"
            const val DRIVER_NAME_PREFIX = "AAMVA.DLID.DriverNamePrefix"
            const val DRIVER_NAME_SUFFIX = "AAMVA.DLID.DriverNameSuffix"
            const val DRIVER_PERMIT_CLASSIFICATION_CODE = "AAMVA.DLID.DriverPermitClassificationCode"
            const val DRIVER_PERMIT_ENDORSEMENT_CODE = "AAMVA.DLID.DriverPermitEndorsementCode"
            const val DRIVER_PERMIT_ISSUE_DATE = "AAMVA.DLID.DriverPermitIssueDate"
            const val DRIVER_PERMIT_RESTRICTION_CODE = "AAMVA.DLID.DriverPermitRestrictionCode"
            const val DRIVER_RESIDENCE_CITY = "AAMVA.DLID.DriverResidenceCity"
            const val DRIVER_RESIDENCE_JURISDICTION_CODE = "AAMVA.DLID.DriverResidenceJurisdictionCode"
            const val DRIVER_RESIDENCE_POSTAL_CODE = "AAMVA.DLID.DriverResidencePostalCode"
            const val DRIVER_RESIDENCE_STREET_ADDRESS_1 = "AAMVA.DLID.DriverResidenceStreetAddress1"
            const val DRIVER_RESIDENCE_STREET_ADDRESS_2 = "AAMVA.DLID.DriverResidenceStreetAddress2"
            const val FAMILY_NAME_TRUNCATION = "AAMVA.DLID.FamilyNameTruncation"
            const val FEDERAL_COMMERCIAL_VEHICLE_CODES = "AAMVA.DLID.FederalCommercialVehicleCodes"
            const val FIRST_NAME_TRUNCATION = "AAMVA.DLID.FirstNameTruncation"
            const val HAZMAT_ENDORSEMENT_EXPIRATION_DATE = "AAMVA.DLID.HAZMATEndorsementExpirationDate"
            const val HAIR_COLOR = "AAMVA.DLID.HairColor"
            const val HEIGHT = "AAMVA.DLID.Height"
            const val INVENTORY_CONTROL_NUMBER = "AAMVA.DLID.InventoryControlNumber"
            const val ISSUE_TIME_STAMP = "AAMVA.DLID.IssueTimeStamp"
            const val JURISDICTION_SPECIFIC_ENDORSEMENT_CODE_DESCRIPTION = "AAMVA.DLID.JurisdictionSpecificEndorsementCodeDescription"
            const val JURISDICTION_SPECIFIC_ENDORSEMENT_CODES = "AAMVA.DLID.JurisdictionSpecificEndorsementCodes"
            const val JURISDICTION_SPECIFIC_RESTRICTION_CODE_DESCRIPTION = "AAMVA.DLID.JurisdictionSpecificRestrictionCodeDescription"
            const val JURISDICTION_SPECIFIC_RESTRICTION_CODES = "AAMVA.DLID.JurisdictionSpecificRestrictionCodes"
            const val JURISDICTION_SPECIFIC_VEHICLE_CLASS = "AAMVA.DLID.JurisdictionSpecificVehicleClass"
            const val JURISDICTION_SPECIFIC_VEHICLE_CLASSIFICATION_DESCRIPTION = "AAMVA.DLID.JurisdictionSpecificVehicleClassificationDescription"
            const val LIMITED_DURATION_DOCUMENT_INDICATOR = "AAMVA.DLID.LimitedDurationDocumentIndicator"
            const val MIDDLE_NAME_TRUNCATION = "AAMVA.DLID.MiddleNameTruncation"
            const val NAME_SUFFIX = "AAMVA.DLID.NameSuffix"
            const val NON_RESIDENT_INDICATOR = "AAMVA.DLID.NonResidentIndicator"
            const val NUMBER_OF_DUPLICATES = "AAMVA.DLID.NumberOfDuplicates"
            const val ORGAN_DONOR = "AAMVA.DLID.OrganDonor"
            const val ORGAN_DONOR_INDICATOR = "AAMVA.DLID.OrganDonorIndicator"
            const val PERMIT_EXPIRATION_DATE = "AAMVA.DLID.PermitExpirationDate"
            const val PERMIT_IDENTIFIER = "AAMVA.DLID.PermitIdentifier"
            const val PHYSICAL_DESCRIPTION_EYE_COLOR = "AAMVA.DLID.PhysicalDescriptionEyeColor"
            const val PHYSICAL_DESCRIPTION_HEIGHT = "AAMVA.DLID.PhysicalDescriptionHeight"
            const val PHYSICAL_DESCRIPTION_SEX = "AAMVA.DLID.PhysicalDescriptionSex"
            const val PHYSICAL_DESCRIPTION_WEIGHT_RANGE = "AAMVA.DLID.PhysicalDescriptionWeightRange"
            const val PLACE_OF_BIRTH = "AAMVA.DLID.PlaceOfBirth"
            const val RACE_ETHNICITY = "AAMVA.DLID.RaceEthnicity"
            const val SOCIAL_SECURITY_NUMBER = "AAMVA.DLID.SocialSecurityNumber"
            const val STANDARD_ENDORSEMENT_CODE = "AAMVA.DLID.StandardEndorsementCode"
            const val STANDARD_RESTRICTION_CODE = "AAMVA.DLID.StandardRestrictionCode"
            const val STANDARD_VEHICLE_CLASSIFICATION = "AAMVA.DLID.StandardVehicleClassification"
            const val UNDER_18_UNTIL = "AAMVA.DLID.Under18Until"
            const val UNDER_19_UNTIL = "AAMVA.DLID.Under19Until"
            const val UNDER_21_UNTIL = "AAMVA.DLID.Under21Until"
            const val UNIQUE_CUSTOMER_IDENTIFIER = "AAMVA.DLID.UniqueCustomerIdentifier"
            const val VETERAN_INDICATOR = "AAMVA.DLID.VeteranIndicator"
            const val WEIGHT_KILOGRAMS = "AAMVA.DLID.WeightKilograms"
            const val WEIGHT_POUNDS = "AAMVA.DLID.WeightPounds"
        }
    }

    /**
     * Represents a parsed entity of a driver license barcode.
     */
    class DriverLicense(document: GenericDocument) : DLID(document) {
        /**
         * The getter has no backing field, so it returns "DriverLicense" even if DocumentBase
         * reads it while constructing the base class, before this class's initializers have run.
         * The value matches the key the parent AAMVA passes to findChildByType for driverLicense.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE


        /**
         * DOCUMENT_NORMALIZED_TYPE refers to DOCUMENT_TYPE declared before it. Both are const, so
         * the template is resolved at compile time.
         * Result: "AAMVA" + "." + "DriverLicense" = "AAMVA.DriverLicense". Changing DOCUMENT_TYPE
         * changes both the child lookup key in AAMVA and the normalized type.
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "DriverLicense"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.DriverLicense
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed result of IDCard barcode.
     */
    class IDCard(document: GenericDocument) : DLID(document) {
        /**
         * The getter returns "IDCard" with no backing field, so the value does not depend on
         * initialization order. The parent uses the same string to find the idCard child.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /**
         * DOCUMENT_NORMALIZED_TYPE resolves at compile time to "AAMVA.IDCard". DOCUMENT_TYPE
         * doubles as the child key in AAMVA, so renaming it changes which child idCard is built
         * from.
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "IDCard"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.IDCard
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed result of an enhanced driver license barcode.
     */
    class EnhancedDriverLicense(document: GenericDocument) : DLID(document) {
        /**
         * Getter with no backing field, returning "EnhancedDriverLicense", the same key AAMVA uses
         * to find this child. This class adds no fields, so all 83 DLID lookups run on the child
         * at construction.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /**
         * Resolves to "AAMVA.EnhancedDriverLicense". All three DLID subtypes look themselves up
         * independently in AAMVA, so nothing here stops more than one of them from being non-null.
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "EnhancedDriverLicense"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.EnhancedDriverLicense
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed entity of title data barcode.
     */
    class TitleData(document: GenericDocument) : DocumentBase(document) {
        /**
         * Getter returning "TitleData", which is also the key passed to findChildByType for
         * titleData. Without a backing field, the value is available during base class
         * construction.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /** Street in which the holder resides. */
        val addressStreet = document.findFieldByType(FieldNames.ADDRESS_STREET)?.let(::FieldValue)

        /** City in which the holder resides. */
        val addressCity = document.findFieldByType(FieldNames.ADDRESS_CITY)?.let(::FieldValue)

        /**
         * The jurisdiction code of the address in which the holder resides.
         */
        val addressJurisdictionCode = document.findFieldByType(FieldNames.ADDRESS_JURISDICTION_CODE)?.let(::FieldValue)

        /** The zip code of the address in which the holder resides. */
        val addressZipCode = document.findFieldByType(FieldNames.ADDRESS_ZIP_CODE)?.let(::FieldValue)

        /** A field that contains the business Name for corporate ownership of a vehicle.*/
        val businessName = document.findFieldByType(FieldNames.BUSINESS_NAME)?.let(::FieldValue)

        /** A field that contains the Individual's last name, or the only name of an entity. */
        val familyName = document.findFieldByType(FieldNames.FAMILY_NAME)?.let(::FieldValue)

        /** The first lien holder id number. */
        val firstLienHolderId = document.findFieldByType(FieldNames.FIRST_LIEN_HOLDER_ID)?.let(::FieldValue)

        /** The first lien holder name. */
        val firstLienHolderName = document.findFieldByType(FieldNames.FIRST_LIEN_HOLDER_NAME)?.let(::FieldValue)

        /** A field that contains the individual's first name <space> middle name,
         * only name of an entity. */
        val givenName = document.findFieldByType(FieldNames.GIVEN_NAME)?.let(::FieldValue)

        /** The New/Used indicator is to be reported in this field. */
        val newUsedIndicator = document.findFieldByType(FieldNames.NEW_USED_INDICATOR)?.let(::FieldValue)

        /** Odometer reading date. */
        val odometerDate = document.findFieldByType(FieldNames.ODOMETER_DATE)?.let(::FieldValue)

        /** Odometer disclosure type, distinguishing actual mileage readings from
         * inaccurate ones (rollovers, estimates, unknown readings, etc.). */
        val odometerDisclosure = document.findFieldByType(FieldNames.ODOMETER_DISCLOSURE)?.let(::FieldValue)

        /** Odometer reading. */
        val odometerReadingKilometers = document.findFieldByType(FieldNames.ODOMETER_READING_KILOMETERS)?.let(::FieldValue)

        /** Odometer reading. */
        val odometerReadingMileage = document.findFieldByType(FieldNames.ODOMETER_READING_MILEAGE)?.let(::FieldValue)

        /** Previous Title Number (if available). */
        val previousTitleNumber = document.findFieldByType(FieldNames.PREVIOUS_TITLE_NUMBER)?.let(::FieldValue)

        /** Previous Title state (if available). */
        val previousTitlingJurisdiction = document.findFieldByType(FieldNames.PREVIOUS_TITLING_JURISDICTION)?.let(::FieldValue)

        /** Title brand code. */
        val titleBrand = document.findFieldByType(FieldNames.TITLE_BRAND)?.let(::FieldValue)

        /** Title issue date. */
        val titleIssueDate = document.findFieldByType(FieldNames.TITLE_ISSUE_DATE)?.let(::FieldValue)

        /** Title number. */
        val titleNumber = document.findFieldByType(FieldNames.TITLE_NUMBER)?.let(::FieldValue)

        /** Title issuing state. */
        val titlingJurisdiction = document.findFieldByType(FieldNames.TITLING_JURISDICTION)?.let(::FieldValue)

        /** Type of vehicle (4-door sedan, etc.) */
        val vehicleBodyStyle = document.findFieldByType(FieldNames.VEHICLE_BODY_STYLE)?.let(::FieldValue)

        /** Vehicle color. */
        val vehicleColor = document.findFieldByType(FieldNames.VEHICLE_COLOR)?.let(::FieldValue)

        /** Vehicle identification number. */
        val vehicleIdentificationNumber = document.findFieldByType(FieldNames.VEHICLE_IDENTIFICATION_NUMBER)?.let(::FieldValue)

        /** Vehicle Manufacturer (Ford, Honda, etc.) */
        val vehicleMake = document.findFieldByType(FieldNames.VEHICLE_MAKE)?.let(::FieldValue)

        /** Vehicle model ("F150", also referred to as car line, etc., also called model name). */
        val vehicleModel = document.findFieldByType(FieldNames.VEHICLE_MODEL)?.let(::FieldValue)

        /** Vehicle model year. */
        val vehicleModelYear = document.findFieldByType(FieldNames.VEHICLE_MODEL_YEAR)?.let(::FieldValue)

        /** Date vehicle purchased. */
        val vehiclePurchaseDate = document.findFieldByType(FieldNames.VEHICLE_PURCHASE_DATE)?.let(::FieldValue)


        /**
         * Keys looked up on the TitleData child only, 27 entries. "AddressStreet", "AddressCity",
         * "AddressJurisdictionCode", "AddressZipCode", "BusinessName" and the vehicle keys also
         * appear in RegistrationData.FieldNames. That causes no clash, because each class searches
         * a different child document.
         */
        object FieldNames {
            const val ADDRESS_STREET = "AddressStreet"
            const val ADDRESS_CITY = "AddressCity"
            const val ADDRESS_JURISDICTION_CODE = "AddressJurisdictionCode"
            const val ADDRESS_ZIP_CODE = "AddressZipCode"
            const val BUSINESS_NAME = "BusinessName"
            const val FAMILY_NAME = "FamilyName"
            const val FIRST_LIEN_HOLDER_ID = "FirstLienHolderId"
            const val FIRST_LIEN_HOLDER_NAME = "FirstLienHolderName"
            const val GIVEN_NAME = "GivenName"
            const val NEW_USED_INDICATOR = "NewUsedIndicator"
            const val ODOMETER_DATE = "OdometerDate"
            const val ODOMETER_DISCLOSURE = "OdometerDisclosure"
            // Kilometres and miles are read from two separate keys, and this class does not
            // convert one into the other. A document may carry one reading, both or neither.
            const val ODOMETER_READING_KILOMETERS = "OdometerReadingKilometers"
            // The key is "OdometerReadingMileage", not a name with "Miles" in it. The string must
            // match the field type exactly.
            const val ODOMETER_READING_MILEAGE = "OdometerReadingMileage"
            const val PREVIOUS_TITLE_NUMBER = "PreviousTitleNumber"
            const val PREVIOUS_TITLING_JURISDICTION = "PreviousTitlingJurisdiction"
            const val TITLE_BRAND = "TitleBrand"
            const val TITLE_ISSUE_DATE = "TitleIssueDate"
            const val TITLE_NUMBER = "TitleNumber"
            const val TITLING_JURISDICTION = "TitlingJurisdiction"
            const val VEHICLE_BODY_STYLE = "VehicleBodyStyle"
            const val VEHICLE_COLOR = "VehicleColor"
            const val VEHICLE_IDENTIFICATION_NUMBER = "VehicleIdentificationNumber"
            const val VEHICLE_MAKE = "VehicleMake"
            const val VEHICLE_MODEL = "VehicleModel"
            const val VEHICLE_MODEL_YEAR = "VehicleModelYear"
            const val VEHICLE_PURCHASE_DATE = "VehiclePurchaseDate"
        }

        /**
         * The prefix is DOCUMENT_NORMALIZED_TYPE plus a dot: "TitleNumber" becomes
         * "AAMVA.TitleData.TitleNumber". Keep this block in step with FieldNames above, 27 entries
         * with matching Kotlin names.
         */
        object NormalizedFieldNames {
            const val ADDRESS_STREET = "AAMVA.TitleData.AddressStreet"
            const val ADDRESS_CITY = "AAMVA.TitleData.AddressCity"
            const val ADDRESS_JURISDICTION_CODE = "AAMVA.TitleData.AddressJurisdictionCode"
            const val ADDRESS_ZIP_CODE = "AAMVA.TitleData.AddressZipCode"
            const val BUSINESS_NAME = "AAMVA.TitleData.BusinessName"
            const val FAMILY_NAME = "AAMVA.TitleData.FamilyName"
            const val FIRST_LIEN_HOLDER_ID = "AAMVA.TitleData.FirstLienHolderId"
            const val FIRST_LIEN_HOLDER_NAME = "AAMVA.TitleData.FirstLienHolderName"
            const val GIVEN_NAME = "AAMVA.TitleData.GivenName"
            const val NEW_USED_INDICATOR = "AAMVA.TitleData.NewUsedIndicator"
            const val ODOMETER_DATE = "AAMVA.TitleData.OdometerDate"
            const val ODOMETER_DISCLOSURE = "AAMVA.TitleData.OdometerDisclosure"
            const val ODOMETER_READING_KILOMETERS = "AAMVA.TitleData.OdometerReadingKilometers"
            const val ODOMETER_READING_MILEAGE = "AAMVA.TitleData.OdometerReadingMileage"
            const val PREVIOUS_TITLE_NUMBER = "AAMVA.TitleData.PreviousTitleNumber"
            const val PREVIOUS_TITLING_JURISDICTION = "AAMVA.TitleData.PreviousTitlingJurisdiction"
            const val TITLE_BRAND = "AAMVA.TitleData.TitleBrand"
            const val TITLE_ISSUE_DATE = "AAMVA.TitleData.TitleIssueDate"
            const val TITLE_NUMBER = "AAMVA.TitleData.TitleNumber"
            const val TITLING_JURISDICTION = "AAMVA.TitleData.TitlingJurisdiction"
            const val VEHICLE_BODY_STYLE = "AAMVA.TitleData.VehicleBodyStyle"
            const val VEHICLE_COLOR = "AAMVA.TitleData.VehicleColor"
            const val VEHICLE_IDENTIFICATION_NUMBER = "AAMVA.TitleData.VehicleIdentificationNumber"
            const val VEHICLE_MAKE = "AAMVA.TitleData.VehicleMake"
            const val VEHICLE_MODEL = "AAMVA.TitleData.VehicleModel"
            const val VEHICLE_MODEL_YEAR = "AAMVA.TitleData.VehicleModelYear"
            const val VEHICLE_PURCHASE_DATE = "AAMVA.TitleData.VehiclePurchaseDate"
        }

        /**
         * Resolves to "AAMVA.TitleData". DOCUMENT_TYPE is the child key in AAMVA, and its
         * normalized form is the prefix used by NormalizedFieldNames in this class.
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "TitleData"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.TitleData
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed entity of registration data barcode.
     */
    class RegistrationData(document: GenericDocument) : DocumentBase(document) {
        /**
         * Getter returning "RegistrationData", the key AAMVA uses to find this child. It has no
         * backing field, so the value does not depend on initialization order.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /** Street address of the registrant. */
        val addressStreet = document.findFieldByType(FieldNames.ADDRESS_STREET)?.let(::FieldValue)

        /** City of the registrant. */
        val addressCity = document.findFieldByType(FieldNames.ADDRESS_CITY)?.let(::FieldValue)

        /**
         * US state or Canadian province of the registrant.
         */
        val addressJurisdictionCode = document.findFieldByType(FieldNames.ADDRESS_JURISDICTION_CODE)?.let(::FieldValue)

        /**
         * Zip code of the registrant.
         */
        val addressZipCode = document.findFieldByType(FieldNames.ADDRESS_ZIP_CODE)?.let(::FieldValue)

        /** Number of axles on the vehicle. */
        val axles = document.findFieldByType(FieldNames.AXLES)?.let(::FieldValue)

        /**
         * Name of the business.
         */
        val businessName = document.findFieldByType(FieldNames.BUSINESS_NAME)?.let(::FieldValue)

        /**
         * Code for the fuel type of the vehicle.
         */
        val fuel = document.findFieldByType(FieldNames.FUEL)?.let(::FieldValue)

        /** Vehicle gross weight.
         */
        val grossVehicleWeight = document.findFieldByType(FieldNames.GROSS_VEHICLE_WEIGHT)?.let(::FieldValue)

        /**
         * Last name of the registrant.
         */
        val registrantFamilyName = document.findFieldByType(FieldNames.REGISTRANT_FAMILY_NAME)?.let(::FieldValue)

        /**
         * First name of the registrant.
         */
        val registrantGivenName = document.findFieldByType(FieldNames.REGISTRANT_GIVEN_NAME)?.let(::FieldValue)

        /** Date this registration expires. */
        val registrationExpiryDate = document.findFieldByType(FieldNames.REGISTRATION_EXPIRY_DATE)?.let(::FieldValue)

        /** Date this registration was issued on the document. */
        val registrationIssueDate = document.findFieldByType(FieldNames.REGISTRATION_ISSUE_DATE)?.let(::FieldValue)

        /** License plate number for the vehicle. */
        val registrationPlateNumber = document.findFieldByType(FieldNames.REGISTRATION_PLATE_NUMBER)?.let(::FieldValue)

        /**
         * Window-sticker/decal or marker number.
         */
        val registrationWindowStickerDecal = document.findFieldByType(FieldNames.REGISTRATION_WINDOW_STICKER_DECAL)
            ?.let(::FieldValue)

        /** Year of the registration. */
        val registrationYear = document.findFieldByType(FieldNames.REGISTRATION_YEAR)?.let(::FieldValue)

        /** Type of vehicle, for example Sedan, SUV, etc. */
        val vehicleBodyStyle = document.findFieldByType(FieldNames.VEHICLE_BODY_STYLE)?.let(::FieldValue)

        /**
         * Primary color of the vehicle.
         */
        val vehicleColor = document.findFieldByType(FieldNames.VEHICLE_COLOR)?.let(::FieldValue)

        /**
         * Unique identification number of the vehicle.
         */
        val vehicleIdentificationNumber = document.findFieldByType(FieldNames.VEHICLE_IDENTIFICATION_NUMBER)?.let(::FieldValue)

        /** The vehicle manufacturer. */
        val vehicleMake = document.findFieldByType(FieldNames.VEHICLE_MAKE)?.let(::FieldValue)

        /**
         * The name that the manufacturer has designated to the class, series, or model of similar
         * vehicles or style of vehicles.
         */
        val vehicleModel = document.findFieldByType(FieldNames.VEHICLE_MODEL)?.let(::FieldValue)

        /** The automotive model year of the vehicle assigned by the vehicle manufacturer for
         * marketing purposes. It may or may not be equal to the actual calendar year of
         * manufacturer or the registration year.
         */
        val vehicleModelYear = document.findFieldByType(FieldNames.VEHICLE_MODEL_YEAR)?.let(::FieldValue)

        /**
         * The registered use code for the vehicle. Identifies the type of use for the vehicle.
         */
        val vehicleUse = document.findFieldByType(FieldNames.VEHICLE_USE)?.let(::FieldValue)


        /**
         * Keys looked up on the RegistrationData child only, 22 entries. Some strings equal those
         * in TitleData.FieldNames, but each class reads its own child document, so that is
         * harmless.
         */
        object FieldNames {
            const val ADDRESS_STREET = "AddressStreet"
            const val ADDRESS_CITY = "AddressCity"
            const val ADDRESS_JURISDICTION_CODE = "AddressJurisdictionCode"
            const val ADDRESS_ZIP_CODE = "AddressZipCode"
            // The key is "Axles" here, while VehicleData reads "NumberOfAxles". Each class matches
            // only its own string.
            const val AXLES = "Axles"
            const val BUSINESS_NAME = "BusinessName"
            const val FUEL = "Fuel"
            const val GROSS_VEHICLE_WEIGHT = "GrossVehicleWeight"
            const val REGISTRANT_FAMILY_NAME = "RegistrantFamilyName"
            const val REGISTRANT_GIVEN_NAME = "RegistrantGivenName"
            // The key uses "Expiry", while RegistrantAndVehicleData uses
            // "RegistrationExpirationDate" for its expiration field. The two constants are not
            // interchangeable across the two classes.
            const val REGISTRATION_EXPIRY_DATE = "RegistrationExpiryDate"
            const val REGISTRATION_ISSUE_DATE = "RegistrationIssueDate"
            const val REGISTRATION_PLATE_NUMBER = "RegistrationPlateNumber"
            const val REGISTRATION_WINDOW_STICKER_DECAL = "RegistrationWindowStickerDecal"
            const val REGISTRATION_YEAR = "RegistrationYear"
            const val VEHICLE_BODY_STYLE = "VehicleBodyStyle"
            const val VEHICLE_COLOR = "VehicleColor"
            const val VEHICLE_IDENTIFICATION_NUMBER = "VehicleIdentificationNumber"
            const val VEHICLE_MAKE = "VehicleMake"
            const val VEHICLE_MODEL = "VehicleModel"
            const val VEHICLE_MODEL_YEAR = "VehicleModelYear"
            const val VEHICLE_USE = "VehicleUse"
        }

        /**
         * "AAMVA.RegistrationData." followed by the raw key, for example "Fuel" becomes
         * "AAMVA.RegistrationData.Fuel". Keep this block one to one with FieldNames, 22 entries.
         */
        object NormalizedFieldNames {
            const val ADDRESS_STREET = "AAMVA.RegistrationData.AddressStreet"
            const val ADDRESS_CITY = "AAMVA.RegistrationData.AddressCity"
            const val ADDRESS_JURISDICTION_CODE = "AAMVA.RegistrationData.AddressJurisdictionCode"
            const val ADDRESS_ZIP_CODE = "AAMVA.RegistrationData.AddressZipCode"
            const val AXLES = "AAMVA.RegistrationData.Axles"
            const val BUSINESS_NAME = "AAMVA.RegistrationData.BusinessName"
            const val FUEL = "AAMVA.RegistrationData.Fuel"
            const val GROSS_VEHICLE_WEIGHT = "AAMVA.RegistrationData.GrossVehicleWeight"
            const val REGISTRANT_FAMILY_NAME = "AAMVA.RegistrationData.RegistrantFamilyName"
            const val REGISTRANT_GIVEN_NAME = "AAMVA.RegistrationData.RegistrantGivenName"
            const val REGISTRATION_EXPIRY_DATE = "AAMVA.RegistrationData.RegistrationExpiryDate"
            const val REGISTRATION_ISSUE_DATE = "AAMVA.RegistrationData.RegistrationIssueDate"
            const val REGISTRATION_PLATE_NUMBER = "AAMVA.RegistrationData.RegistrationPlateNumber"
            const val REGISTRATION_WINDOW_STICKER_DECAL = "AAMVA.RegistrationData.RegistrationWindowStickerDecal"
            const val REGISTRATION_YEAR = "AAMVA.RegistrationData.RegistrationYear"
            const val VEHICLE_BODY_STYLE = "AAMVA.RegistrationData.VehicleBodyStyle"
            const val VEHICLE_COLOR = "AAMVA.RegistrationData.VehicleColor"
            const val VEHICLE_IDENTIFICATION_NUMBER = "AAMVA.RegistrationData.VehicleIdentificationNumber"
            const val VEHICLE_MAKE = "AAMVA.RegistrationData.VehicleMake"
            const val VEHICLE_MODEL = "AAMVA.RegistrationData.VehicleModel"
            const val VEHICLE_MODEL_YEAR = "AAMVA.RegistrationData.VehicleModelYear"
            const val VEHICLE_USE = "AAMVA.RegistrationData.VehicleUse"
        }

        /**
         * Resolves to "AAMVA.RegistrationData". It is both the child key used by AAMVA and the
         * prefix root for this class's normalized field names.
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "RegistrationData"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.RegistrationData
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed entity of motor carrier data barcode.
     */
    class MotorCarrierData(document: GenericDocument) : DocumentBase(document) {
        /**
         * Getter returning "MotorCarrierData", the string AAMVA passes to findChildByType for
         * motorCarrierData.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /** Vehicle carrier's name. */
        val carrierName = document.findFieldByType(FieldNames.CARRIER_NAME)?.let(::FieldValue)

        /** Vehicle carrier's city. */
        val city = document.findFieldByType(FieldNames.CITY)?.let(::FieldValue)

        /** Vehicle carrier's jurisdiction. */
        val jurisdiction = document.findFieldByType(FieldNames.JURISDICTION)?.let(::FieldValue)

        /** Vehicle carrier's street address. */
        val streetAddress = document.findFieldByType(FieldNames.STREET_ADDRESS)?.let(::FieldValue)

        /** US Department of Transportation number. */
        val usdotNumber = document.findFieldByType(FieldNames.USDOT_NUMBER)?.let(::FieldValue)

        /** Vehicle carrier's zip code. */
        val zip = document.findFieldByType(FieldNames.ZIP)?.let(::FieldValue)


        /**
         * Keys looked up on the MotorCarrierData child, 6 entries. These keys carry no "Address"
         * prefix ("City", "Jurisdiction", "StreetAddress", "Zip"). Using another subtype's address
         * constants here would find nothing.
         */
        object FieldNames {
            const val CARRIER_NAME = "CarrierName"
            const val CITY = "City"
            const val JURISDICTION = "Jurisdiction"
            const val STREET_ADDRESS = "StreetAddress"
            // The key is "USDOTNumber" with a run of capitals. Keep it exactly as written, because
            // it is compared as the field type string.
            const val USDOT_NUMBER = "USDOTNumber"
            // The key is "Zip". RegistrantAndVehicleData uses "ZipCode", and TitleData and
            // RegistrationData use "AddressZipCode".
            const val ZIP = "Zip"
        }

        /**
         * "AAMVA.MotorCarrierData." + raw key, for example "Zip" becomes
         * "AAMVA.MotorCarrierData.Zip". Six entries, matching FieldNames.
         */
        object NormalizedFieldNames {
            const val CARRIER_NAME = "AAMVA.MotorCarrierData.CarrierName"
            const val CITY = "AAMVA.MotorCarrierData.City"
            const val JURISDICTION = "AAMVA.MotorCarrierData.Jurisdiction"
            const val STREET_ADDRESS = "AAMVA.MotorCarrierData.StreetAddress"
            const val USDOT_NUMBER = "AAMVA.MotorCarrierData.USDOTNumber"
            const val ZIP = "AAMVA.MotorCarrierData.Zip"
        }

        /**
         * Resolves to "AAMVA.MotorCarrierData".
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "MotorCarrierData"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.MotorCarrierData
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed entity of registrant and vehicle data barcode.
     */
    class RegistrantAndVehicleData(document: GenericDocument) : DocumentBase(document) {
        /**
         * Getter returning "RegistrantAndVehicleData", the same key AAMVA uses to find this child.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /** Street in which the holder resides. */
        val address = document.findFieldByType(FieldNames.ADDRESS)?.let(::FieldValue)

        /** Authorized registered weight of the vehicle at the time of registration for the base
         * jurisdiction of the registrant. */
        val baseJurisdictionRegisteredWeight =
            document.findFieldByType(FieldNames.BASE_JURISDICTION_REGISTERED_WEIGHT)?.let(::FieldValue)

        /**
         * Vehicle carrier's name.
         */
        val carrierNameRegistrant = document.findFieldByType(FieldNames.CARRIER_NAME_REGISTRANT)?.let(::FieldValue)

        /** City in which the holder resides. */
        val city = document.findFieldByType(FieldNames.CITY)?.let(::FieldValue)

        /** Vehicle gross weight.
         */
        val grossVehicleWeight = document.findFieldByType(FieldNames.GROSS_VEHICLE_WEIGHT)?.let(::FieldValue)

        /**
         * The jurisdiction code of the address in which the holder resides.
         */
        val jurisdiction = document.findFieldByType(FieldNames.JURISDICTION)?.let(::FieldValue)

        /** The automotive model year of the vehicle assigned by the vehicle manufacturer for
         * marketing purposes. It may or may not be equal to the actual calendar year of
         * manufacturer or the registration year.
         */
        val modelYear = document.findFieldByType(FieldNames.MODEL_YEAR)?.let(::FieldValue)

        /**
         * Number of seats in the vehicle.
         */
        val numberOfSeats = document.findFieldByType(FieldNames.NUMBER_OF_SEATS)?.let(::FieldValue)

        /**
         * The registrant decal number on the window sticker.
         */
        val registrationDecalNumber = document.findFieldByType(FieldNames.REGISTRATION_DECAL_NUMBER)?.let(::FieldValue)

        /**
         * Registration enforcement date.
         */
        val registrationEnforcementDate = document.findFieldByType(FieldNames.REGISTRATION_ENFORCEMENT_DATE)?.let(::FieldValue)

        /** Date this registration expires. */
        val registrationExpirationDate = document.findFieldByType(FieldNames.REGISTRATION_EXPIRATION_DATE)?.let(::FieldValue)

        /** Date this registration was issued on the document. */
        val registrationIssueDate = document.findFieldByType(FieldNames.REGISTRATION_ISSUE_DATE)?.let(::FieldValue)

        /** License plate number for the vehicle. */
        val registrationPlateNumber = document.findFieldByType(FieldNames.REGISTRATION_PLATE_NUMBER)?.let(::FieldValue)

        /** Year of the registration. */
        val registrationYear = document.findFieldByType(FieldNames.REGISTRATION_YEAR)?.let(::FieldValue)

        /**
         * One code character that indicates type of vehicle.
         */
        val typeOfVehicle = document.findFieldByType(FieldNames.TYPE_OF_VEHICLE)?.let(::FieldValue)

        /**
         * The ownership number received by the carrier.
         */
        val unitNumber = document.findFieldByType(FieldNames.UNIT_NUMBER)?.let(::FieldValue)

        /** Unique identification number of the vehicle. */
        val vehicleIdentificationNumber = document.findFieldByType(FieldNames.VEHICLE_IDENTIFICATION_NUMBER)?.let(::FieldValue)

        /** The vehicle manufacturer. */
        val vehicleMake = document.findFieldByType(FieldNames.VEHICLE_MAKE)?.let(::FieldValue)

        /** Zip Code of the address in which the holder resides. */
        val zipCode = document.findFieldByType(FieldNames.ZIP_CODE)?.let(::FieldValue)


        /**
         * Keys looked up on the RegistrantAndVehicleData child, 19 entries. Several names differ
         * from those in the other vehicle classes for similar data ("Address", "ModelYear",
         * "ZipCode", "RegistrationExpirationDate"). Copy constants between classes only after
         * checking the string.
         */
        object FieldNames {
            // The key is "Address" alone, not "AddressStreet" as in TitleData and
            // RegistrationData.
            const val ADDRESS = "Address"
            const val BASE_JURISDICTION_REGISTERED_WEIGHT = "BaseJurisdictionRegisteredWeight"
            // The key is "CarrierNameRegistrant", a different key from MotorCarrierData's
            // "CarrierName".
            const val CARRIER_NAME_REGISTRANT = "CarrierNameRegistrant"
            const val CITY = "City"
            const val GROSS_VEHICLE_WEIGHT = "GrossVehicleWeight"
            const val JURISDICTION = "Jurisdiction"
            // The key is "ModelYear", while the other vehicle classes use "VehicleModelYear" or,
            // in VehicleData, "MakeYear".
            const val MODEL_YEAR = "ModelYear"
            const val NUMBER_OF_SEATS = "NumberOfSeats"
            const val REGISTRATION_DECAL_NUMBER = "RegistrationDecalNumber"
            const val REGISTRATION_ENFORCEMENT_DATE = "RegistrationEnforcementDate"
            const val REGISTRATION_EXPIRATION_DATE = "RegistrationExpirationDate"
            const val REGISTRATION_ISSUE_DATE = "RegistrationIssueDate"
            const val REGISTRATION_PLATE_NUMBER = "RegistrationPlateNumber"
            const val REGISTRATION_YEAR = "RegistrationYear"
            const val TYPE_OF_VEHICLE = "TypeOfVehicle"
            const val UNIT_NUMBER = "UnitNumber"
            const val VEHICLE_IDENTIFICATION_NUMBER = "VehicleIdentificationNumber"
            const val VEHICLE_MAKE = "VehicleMake"
            const val ZIP_CODE = "ZipCode"
        }

        /**
         * "AAMVA.RegistrantAndVehicleData." + raw key. This is the longest prefix in the file, for
         * example "AAMVA.RegistrantAndVehicleData.BaseJurisdictionRegisteredWeight". 19 entries,
         * matching FieldNames.
         */
        object NormalizedFieldNames {
            const val ADDRESS = "AAMVA.RegistrantAndVehicleData.Address"
            const val BASE_JURISDICTION_REGISTERED_WEIGHT = "AAMVA.RegistrantAndVehicleData.BaseJurisdictionRegisteredWeight"
            const val CARRIER_NAME_REGISTRANT = "AAMVA.RegistrantAndVehicleData.CarrierNameRegistrant"
            const val CITY = "AAMVA.RegistrantAndVehicleData.City"
            const val GROSS_VEHICLE_WEIGHT = "AAMVA.RegistrantAndVehicleData.GrossVehicleWeight"
            const val JURISDICTION = "AAMVA.RegistrantAndVehicleData.Jurisdiction"
            const val MODEL_YEAR = "AAMVA.RegistrantAndVehicleData.ModelYear"
            const val NUMBER_OF_SEATS = "AAMVA.RegistrantAndVehicleData.NumberOfSeats"
            const val REGISTRATION_DECAL_NUMBER = "AAMVA.RegistrantAndVehicleData.RegistrationDecalNumber"
            const val REGISTRATION_ENFORCEMENT_DATE = "AAMVA.RegistrantAndVehicleData.RegistrationEnforcementDate"
            const val REGISTRATION_EXPIRATION_DATE = "AAMVA.RegistrantAndVehicleData.RegistrationExpirationDate"
            const val REGISTRATION_ISSUE_DATE = "AAMVA.RegistrantAndVehicleData.RegistrationIssueDate"
            const val REGISTRATION_PLATE_NUMBER = "AAMVA.RegistrantAndVehicleData.RegistrationPlateNumber"
            const val REGISTRATION_YEAR = "AAMVA.RegistrantAndVehicleData.RegistrationYear"
            const val TYPE_OF_VEHICLE = "AAMVA.RegistrantAndVehicleData.TypeOfVehicle"
            const val UNIT_NUMBER = "AAMVA.RegistrantAndVehicleData.UnitNumber"
            const val VEHICLE_IDENTIFICATION_NUMBER = "AAMVA.RegistrantAndVehicleData.VehicleIdentificationNumber"
            const val VEHICLE_MAKE = "AAMVA.RegistrantAndVehicleData.VehicleMake"
            const val ZIP_CODE = "AAMVA.RegistrantAndVehicleData.ZipCode"
        }

        /**
         * Resolves to "AAMVA.RegistrantAndVehicleData".
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "RegistrantAndVehicleData"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.RegistrantAndVehicleData
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed entity of vehicle owner data barcode.
     */
    class VehicleOwnerData(document: GenericDocument) : DocumentBase(document) {
        /**
         * Getter returning "VehicleOwnerData", matching the key AAMVA uses to find
         * vehicleOwnerData.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /** First title holder's government ID,
         * different for different states.
         * This is either DL number or vehicle title number. */
        val firstOwnerIdNumber = document.findFieldByType(FieldNames.FIRST_OWNER_ID_NUMBER)?.let(::FieldValue)

        /** The First owner last name shall be reported in this field. */
        val firstOwnerLastName = document.findFieldByType(FieldNames.FIRST_OWNER_LAST_NAME)?.let(::FieldValue)

        /** Indicates if the owner(s) are County, State, or Federal government. */
        val firstOwnerLegalStatus = document.findFieldByType(FieldNames.FIRST_OWNER_LEGAL_STATUS)?.let(::FieldValue)

        /** First title holder's first and middle name. */
        val firstOwnerMiddleName = document.findFieldByType(FieldNames.FIRST_OWNER_MIDDLE_NAME)?.let(::FieldValue)

        /** First title name. */
        val firstOwnerName = document.findFieldByType(FieldNames.FIRST_OWNER_NAME)?.let(::FieldValue)

        /** Concatenated person name (legal status, last, first, middle). */
        val firstOwnerTotalName = document.findFieldByType(FieldNames.FIRST_OWNER_TOTAL_NAME)?.let(::FieldValue)

        /** Street address of the registrant. */
        val mailingAddress1 = document.findFieldByType(FieldNames.MAILING_ADDRESS_1)?.let(::FieldValue)

        /**	A secondary span in the data fields is used for
         * A. the mailing address if different from the address of the residence.
         * B. a suite or apartment number in a letter carrier address. */
        val mailingAddress2 = document.findFieldByType(FieldNames.MAILING_ADDRESS_2)?.let(::FieldValue)

        /** Town or city of the mailing address for the registrants address indicated field. */
        val mailingCity = document.findFieldByType(FieldNames.MAILING_CITY)?.let(::FieldValue)

        /**
         * State, Province, or Federal District of the mailing address for the registrants
         * address indicated field.
         */
        val mailingJurisdictionCode = document.findFieldByType(FieldNames.MAILING_JURISDICTION_CODE)?.let(::FieldValue)

        /**	ZIP Code of the mailing address for the registrants address indicated field.*/
        val mailingZipCode = document.findFieldByType(FieldNames.MAILING_ZIP_CODE)?.let(::FieldValue)

        /** The secondary span in the data fields is used for...
         * A.  the address of residence if different from the mailing address.
         * B.  a suite or apartment number. */
        val residenceAddress1 = document.findFieldByType(FieldNames.RESIDENCE_ADDRESS_1)?.let(::FieldValue)

        /**	A secondary span in the data fields is used for
         * A. the mailing address if different from the address of the residence.
         * B. a suite or apartment number in a letter carrier address. */
        val residenceAddress2 = document.findFieldByType(FieldNames.RESIDENCE_ADDRESS_2)?.let(::FieldValue)

        /** Town or city of the residence address for the registrant address indicated field. */
        val residenceCity = document.findFieldByType(FieldNames.RESIDENCE_CITY)?.let(::FieldValue)

        /**  The state, providence, or federal district of the
         * state motor vehicle registration address for the registrant address indicated field. */
        val residenceJurisdictionCode = document.findFieldByType(FieldNames.RESIDENCE_JURISDICTION_CODE)?.let(::FieldValue)

        /**	ZIP Code of the residence address for the registrants address indicated field. */
        val residenceZipCode = document.findFieldByType(FieldNames.RESIDENCE_ZIP_CODE)?.let(::FieldValue)

        /** Second title holder's government ID,
         * different for different states.
         * This is either DL number or vehicle title number. */
        val secondOwnerIdNumber = document.findFieldByType(FieldNames.SECOND_OWNER_ID_NUMBER)?.let(::FieldValue)

        /** Second title name. */
        val secondOwnerLastName = document.findFieldByType(FieldNames.SECOND_OWNER_LAST_NAME)?.let(::FieldValue)

        /** Indicates if the second owner(s) are County, State, or Federal government. */
        val secondOwnerLegalStatus = document.findFieldByType(FieldNames.SECOND_OWNER_LEGAL_STATUS)?.let(::FieldValue)

        /** Second title middle name. */
        val secondOwnerMiddleName = document.findFieldByType(FieldNames.SECOND_OWNER_MIDDLE_NAME)?.let(::FieldValue)

        /** Second title full name. */
        val secondOwnerName = document.findFieldByType(FieldNames.SECOND_OWNER_NAME)?.let(::FieldValue)

        /** Concatenated person name (legal status, last, first, middle). */
        val secondOwnerTotalName = document.findFieldByType(FieldNames.SECOND_OWNER_TOTAL_NAME)?.let(::FieldValue)


        /**
         * Keys looked up on the VehicleOwnerData child, 22 entries. MAILING_* and RESIDENCE_* form
         * two parallel sets, and so do FIRST_OWNER_* and SECOND_OWNER_*. Each property reads only
         * its own key, with no fallback from one set to the other.
         */
        object FieldNames {
            const val FIRST_OWNER_ID_NUMBER = "FirstOwnerIdNumber"
            const val FIRST_OWNER_LAST_NAME = "FirstOwnerLastName"
            const val FIRST_OWNER_LEGAL_STATUS = "FirstOwnerLegalStatus"
            const val FIRST_OWNER_MIDDLE_NAME = "FirstOwnerMiddleName"
            const val FIRST_OWNER_NAME = "FirstOwnerName"
            // FirstOwnerTotalName is read as a field of its own. This class does not assemble it
            // from the last, middle and other name fields, so it can disagree with them or be null
            // while they are set.
            const val FIRST_OWNER_TOTAL_NAME = "FirstOwnerTotalName"
            const val MAILING_ADDRESS_1 = "MailingAddress1"
            const val MAILING_ADDRESS_2 = "MailingAddress2"
            const val MAILING_CITY = "MailingCity"
            const val MAILING_JURISDICTION_CODE = "MailingJurisdictionCode"
            const val MAILING_ZIP_CODE = "MailingZipCode"
            const val RESIDENCE_ADDRESS_1 = "ResidenceAddress1"
            const val RESIDENCE_ADDRESS_2 = "ResidenceAddress2"
            const val RESIDENCE_CITY = "ResidenceCity"
            const val RESIDENCE_JURISDICTION_CODE = "ResidenceJurisdictionCode"
            const val RESIDENCE_ZIP_CODE = "ResidenceZipCode"
            const val SECOND_OWNER_ID_NUMBER = "SecondOwnerIdNumber"
            const val SECOND_OWNER_LAST_NAME = "SecondOwnerLastName"
            const val SECOND_OWNER_LEGAL_STATUS = "SecondOwnerLegalStatus"
            const val SECOND_OWNER_MIDDLE_NAME = "SecondOwnerMiddleName"
            const val SECOND_OWNER_NAME = "SecondOwnerName"
            // Read as its own field, like FIRST_OWNER_TOTAL_NAME. It is not built from the other
            // SECOND_OWNER_* values.
            const val SECOND_OWNER_TOTAL_NAME = "SecondOwnerTotalName"
        }

        /**
         * "AAMVA.VehicleOwnerData." + raw key, 22 entries, matching FieldNames by Kotlin name.
         */
        object NormalizedFieldNames {
            const val FIRST_OWNER_ID_NUMBER = "AAMVA.VehicleOwnerData.FirstOwnerIdNumber"
            const val FIRST_OWNER_LAST_NAME = "AAMVA.VehicleOwnerData.FirstOwnerLastName"
            const val FIRST_OWNER_LEGAL_STATUS = "AAMVA.VehicleOwnerData.FirstOwnerLegalStatus"
            const val FIRST_OWNER_MIDDLE_NAME = "AAMVA.VehicleOwnerData.FirstOwnerMiddleName"
            const val FIRST_OWNER_NAME = "AAMVA.VehicleOwnerData.FirstOwnerName"
            const val FIRST_OWNER_TOTAL_NAME = "AAMVA.VehicleOwnerData.FirstOwnerTotalName"
            const val MAILING_ADDRESS_1 = "AAMVA.VehicleOwnerData.MailingAddress1"
            const val MAILING_ADDRESS_2 = "AAMVA.VehicleOwnerData.MailingAddress2"
            const val MAILING_CITY = "AAMVA.VehicleOwnerData.MailingCity"
            const val MAILING_JURISDICTION_CODE = "AAMVA.VehicleOwnerData.MailingJurisdictionCode"
            const val MAILING_ZIP_CODE = "AAMVA.VehicleOwnerData.MailingZipCode"
            const val RESIDENCE_ADDRESS_1 = "AAMVA.VehicleOwnerData.ResidenceAddress1"
            const val RESIDENCE_ADDRESS_2 = "AAMVA.VehicleOwnerData.ResidenceAddress2"
            const val RESIDENCE_CITY = "AAMVA.VehicleOwnerData.ResidenceCity"
            const val RESIDENCE_JURISDICTION_CODE = "AAMVA.VehicleOwnerData.ResidenceJurisdictionCode"
            const val RESIDENCE_ZIP_CODE = "AAMVA.VehicleOwnerData.ResidenceZipCode"
            const val SECOND_OWNER_ID_NUMBER = "AAMVA.VehicleOwnerData.SecondOwnerIdNumber"
            const val SECOND_OWNER_LAST_NAME = "AAMVA.VehicleOwnerData.SecondOwnerLastName"
            const val SECOND_OWNER_LEGAL_STATUS = "AAMVA.VehicleOwnerData.SecondOwnerLegalStatus"
            const val SECOND_OWNER_MIDDLE_NAME = "AAMVA.VehicleOwnerData.SecondOwnerMiddleName"
            const val SECOND_OWNER_NAME = "AAMVA.VehicleOwnerData.SecondOwnerName"
            const val SECOND_OWNER_TOTAL_NAME = "AAMVA.VehicleOwnerData.SecondOwnerTotalName"
        }

        /**
         * Resolves to "AAMVA.VehicleOwnerData".
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "VehicleOwnerData"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.VehicleOwnerData
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed entity of vehicle data barcode.
     */
    class VehicleData(document: GenericDocument) : DocumentBase(document) {
        /**
         * Getter returning "VehicleData", the key AAMVA uses for vehicleData.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /** Type of vehicle (4-door sedan, etc.). */
        val bodyStyle = document.findFieldByType(FieldNames.BODY_STYLE)?.let(::FieldValue)

        /** The date the vehicle was reported to the state as scrap material and is no longer considered a vehicle. */
        val dateJunked = document.findFieldByType(FieldNames.DATE_JUNKED)?.let(::FieldValue)

        /** The date the vehicle was recovered by law enforcement. */
        val dateRecovered = document.findFieldByType(FieldNames.DATE_RECOVERED)?.let(::FieldValue)

        /** The recorded date that the vehicle was reported to the state to law enforcement as stolen. */
        val dateStolen = document.findFieldByType(FieldNames.DATE_STOLEN)?.let(::FieldValue)


        /** Engine displacement. */
        val engineDisplacement = document.findFieldByType(FieldNames.ENGINE_DISPLACEMENT)?.let(::FieldValue)

        /** Vehicle engine size. */
        val engineSize = document.findFieldByType(FieldNames.ENGINE_SIZE)?.let(::FieldValue)

        /** One-character representation of the fuel type for which the vehicle was made. */
        val fuelType = document.findFieldByType(FieldNames.FUEL_TYPE)?.let(::FieldValue)

        /** Brake horsepower of the vehicle's engine. */
        val horsepower = document.findFieldByType(FieldNames.HORSEPOWER)?.let(::FieldValue)

        /** One-character indicator showing whether or not the vehicle is a International Fuel Tax Association (IFTA) vehicle. */
        val iftaIndicator = document.findFieldByType(FieldNames.IFTA_INDICATOR)?.let(::FieldValue)

        /** One-character indicator showing whether or not the vehicle is an International
         * Registration Plan (IRP) vehicle. */
        val irpIndicator = document.findFieldByType(FieldNames.IRP_INDICATOR)?.let(::FieldValue)

        /** One-character indicator showing whether or not the vehicle was reported to the state as scrap materials. */
        val junkedIndicator = document.findFieldByType(FieldNames.JUNKED_INDICATOR)?.let(::FieldValue)

        /** Manufacturer's suggested retail price of the vehicle. */
        val msrp = document.findFieldByType(FieldNames.MSRP)?.let(::FieldValue)

        /** This indicator describes the type of vehicle. */
        val majorCode = document.findFieldByType(FieldNames.MAJOR_CODE)?.let(::FieldValue)

        /** This is the model year of the vehicle. */
        val makeYear = document.findFieldByType(FieldNames.MAKE_YEAR)?.let(::FieldValue)

        /** This is the gross weight of the vehicle as per the manufacturer. */
        val manufactureGrossWeight = document.findFieldByType(FieldNames.MANUFACTURE_GROSS_WEIGHT)?.let(::FieldValue)

        /** Additional description of the vehicle type. */
        val minorCode = document.findFieldByType(FieldNames.MINOR_CODE)?.let(::FieldValue)

        /**
         * In case of a vehicle that has titled axles, the actual number of axles in use
         * must be reported. If no titled axle data is present only one value shall be
         * reported; if titled axle data is present two values must be reported separated by a forward slash the titled/in-use. */
        val numberOfAxles = document.findFieldByType(FieldNames.NUMBER_OF_AXLES)?.let(::FieldValue)

        /** The number of cylinders in the vehicle's engine. */
        val numberOfCylinders = document.findFieldByType(FieldNames.NUMBER_OF_CYLINDERS)?.let(::FieldValue)

        /** The number of doors on the vehicle. */
        val numberOfDoors = document.findFieldByType(FieldNames.NUMBER_OF_DOORS)?.let(::FieldValue)

        /** The indicator showing the effective status of the vehicle that was reported to law enforcement as stolen. */
        val stolenIndicator = document.findFieldByType(FieldNames.STOLEN_INDICATOR)?.let(::FieldValue)

        /** One-character code representing the transmission that was originally on the vehicle. */
        val transmissionCode = document.findFieldByType(FieldNames.TRANSMISSION_CODE)?.let(::FieldValue)

        /** The unladen weight of the vehicle (the weight of the vehicle while not in use). */
        val unladenWeight = document.findFieldByType(FieldNames.UNLADEN_WEIGHT)?.let(::FieldValue)

        /** The beginning effective date for the VLT value. */
        val vltClacFromDate = document.findFieldByType(FieldNames.VLT_CLAC_FROM_DATE)?.let(::FieldValue)

        /** This number will be used for inquiry into commercial vehicle safety access programs. */
        val vehicleIdNumber = document.findFieldByType(FieldNames.VEHICLE_ID_NUMBER)?.let(::FieldValue)

        /** Decoded version of VIN (Vehicle Identification Number). */
        val vehicleIdentificationNumber =
            document.findFieldByType(FieldNames.VEHICLE_IDENTIFICATION_NUMBER)?.let(::FieldValue)

        /** Vehicle Manufacturer (Ford, Honda, etc.) */
        val vehicleMake = document.findFieldByType(FieldNames.VEHICLE_MAKE)?.let(::FieldValue)

        /** Vehicle model ("F150", also referred to as car line, etc.). */
        val vehicleModel = document.findFieldByType(FieldNames.VEHICLE_MODEL)?.let(::FieldValue)

        /** A code on the vehicle record that, if not normal,
         * signifies that a vehicle's title or registration should be checked before acceptance. */
        val vehicleStatusCode = document.findFieldByType(FieldNames.VEHICLE_STATUS_CODE)?.let(::FieldValue)

        /** The one-character industry-standard coding for the basic body type of the vehicle. */
        val vehicleTypeCode = document.findFieldByType(FieldNames.VEHICLE_TYPE_CODE)?.let(::FieldValue)


        /**
         * Keys looked up on the VehicleData child, 29 entries. The capitalization of acronym keys
         * such as "IFTAIndicator", "IRPIndicator", "MSRP" and "VLTClacFromDate" is part of the
         * string and must be kept as written.
         */
        object FieldNames {
            const val BODY_STYLE = "BodyStyle"
            const val DATE_JUNKED = "DateJunked"
            const val DATE_RECOVERED = "DateRecovered"
            const val DATE_STOLEN = "DateStolen"
            const val ENGINE_DISPLACEMENT = "EngineDisplacement"
            const val ENGINE_SIZE = "EngineSize"
            const val FUEL_TYPE = "FuelType"
            const val HORSEPOWER = "Horsepower"
            const val IFTA_INDICATOR = "IFTAIndicator"
            const val IRP_INDICATOR = "IRPIndicator"
            const val JUNKED_INDICATOR = "JunkedIndicator"
            const val MAJOR_CODE = "MajorCode"
            // The key is "MakeYear". It is read into makeYear, separate from the model year keys
            // of the other classes.
            const val MAKE_YEAR = "MakeYear"
            const val MANUFACTURE_GROSS_WEIGHT = "ManufactureGrossWeight"
            const val MINOR_CODE = "MinorCode"
            // The key is all capitals, "MSRP", which differs from the lower-case Kotlin property
            // name msrp.
            const val MSRP = "MSRP"
            const val NUMBER_OF_AXLES = "NumberOfAxles"
            const val NUMBER_OF_CYLINDERS = "NumberOfCylinders"
            const val NUMBER_OF_DOORS = "NumberOfDoors"
            const val STOLEN_INDICATOR = "StolenIndicator"
            const val TRANSMISSION_CODE = "TransmissionCode"
            const val UNLADEN_WEIGHT = "UnladenWeight"
            // VEHICLE_IDENTIFICATION_NUMBER ("VehicleIdentificationNumber") and VEHICLE_ID_NUMBER
            // ("VehicleIdNumber") are two distinct keys read into two properties. Neither fills in
            // for the other.
            const val VEHICLE_IDENTIFICATION_NUMBER = "VehicleIdentificationNumber"
            const val VEHICLE_ID_NUMBER = "VehicleIdNumber"
            const val VEHICLE_MAKE = "VehicleMake"
            const val VEHICLE_MODEL = "VehicleModel"
            const val VEHICLE_STATUS_CODE = "VehicleStatusCode"
            const val VEHICLE_TYPE_CODE = "VehicleTypeCode"
            // The key must stay exactly "VLTClacFromDate", letter for letter, since the lookup
            // compares this string. Respelling it would leave vltClacFromDate null.
            const val VLT_CLAC_FROM_DATE = "VLTClacFromDate"
        }

        /**
         * "AAMVA.VehicleData." + raw key, for example "MSRP" becomes "AAMVA.VehicleData.MSRP". 29
         * entries in the same order as FieldNames.
         */
        object NormalizedFieldNames {
            const val BODY_STYLE = "AAMVA.VehicleData.BodyStyle"
            const val DATE_JUNKED = "AAMVA.VehicleData.DateJunked"
            const val DATE_RECOVERED = "AAMVA.VehicleData.DateRecovered"
            const val DATE_STOLEN = "AAMVA.VehicleData.DateStolen"
            const val ENGINE_DISPLACEMENT = "AAMVA.VehicleData.EngineDisplacement"
            const val ENGINE_SIZE = "AAMVA.VehicleData.EngineSize"
            const val FUEL_TYPE = "AAMVA.VehicleData.FuelType"
            const val HORSEPOWER = "AAMVA.VehicleData.Horsepower"
            const val IFTA_INDICATOR = "AAMVA.VehicleData.IFTAIndicator"
            const val IRP_INDICATOR = "AAMVA.VehicleData.IRPIndicator"
            const val JUNKED_INDICATOR = "AAMVA.VehicleData.JunkedIndicator"
            const val MAJOR_CODE = "AAMVA.VehicleData.MajorCode"
            const val MAKE_YEAR = "AAMVA.VehicleData.MakeYear"
            const val MANUFACTURE_GROSS_WEIGHT = "AAMVA.VehicleData.ManufactureGrossWeight"
            const val MINOR_CODE = "AAMVA.VehicleData.MinorCode"
            const val MSRP = "AAMVA.VehicleData.MSRP"
            const val NUMBER_OF_AXLES = "AAMVA.VehicleData.NumberOfAxles"
            const val NUMBER_OF_CYLINDERS = "AAMVA.VehicleData.NumberOfCylinders"
            const val NUMBER_OF_DOORS = "AAMVA.VehicleData.NumberOfDoors"
            const val STOLEN_INDICATOR = "AAMVA.VehicleData.StolenIndicator"
            const val TRANSMISSION_CODE = "AAMVA.VehicleData.TransmissionCode"
            const val UNLADEN_WEIGHT = "AAMVA.VehicleData.UnladenWeight"
            const val VEHICLE_IDENTIFICATION_NUMBER = "AAMVA.VehicleData.VehicleIdentificationNumber"
            const val VEHICLE_ID_NUMBER = "AAMVA.VehicleData.VehicleIdNumber"
            const val VEHICLE_MAKE = "AAMVA.VehicleData.VehicleMake"
            const val VEHICLE_MODEL = "AAMVA.VehicleData.VehicleModel"
            const val VEHICLE_STATUS_CODE = "AAMVA.VehicleData.VehicleStatusCode"
            const val VEHICLE_TYPE_CODE = "AAMVA.VehicleData.VehicleTypeCode"
            const val VLT_CLAC_FROM_DATE = "AAMVA.VehicleData.VLTClacFromDate"
        }

        /**
         * Resolves to "AAMVA.VehicleData".
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "VehicleData"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.VehicleData
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents a parsed entity of vehicle safety inspection data barcode.
     */
    class VehicleSafetyInspectionData(document: GenericDocument) : DocumentBase(document) {
        /**
         * Getter returning "VehicleSafetyInspectionData", the same key AAMVA passes to
         * findChildByType.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /** Inspection facility address. */
        val inspectionAddress = document.findFieldByType(FieldNames.INSPECTION_ADDRESS)?.let(::FieldValue)

        /** Valid air pollution control device conditions mapped to values, shall always reflect the current state of the vehicle. */
        val inspectionAirPollutionDeviceConditions =
            document.findFieldByType(FieldNames.INSPECTION_AIR_POLLUTION_DEVICE_CONDITIONS)?.let(::FieldValue)

        /** Inspection facility name. */
        val inspectionFacilityIdentifier = document.findFieldByType(FieldNames.INSPECTION_FACILITY_IDENTIFIER)?.let(::FieldValue)

        /** The number of the current sticker for a vehicle inspection. */
        val inspectionFormOrStickerNumberCurrent =
            document.findFieldByType(FieldNames.INSPECTION_FORM_OR_STICKER_NUMBER_CURRENT)?.let(::FieldValue)

        /** The number of the previous sticker for a vehicle inspection. */
        val inspectionFormOrStickerNumberPrevious =
            document.findFieldByType(FieldNames.INSPECTION_FORM_OR_STICKER_NUMBER_PREVIOUS)?.let(::FieldValue)

        /** One-character flag indicating a long smog certificate (emission certificate). */
        val inspectionSmogCertificateIndicator =
            document.findFieldByType(FieldNames.INSPECTION_SMOG_CERTIFICATE_INDICATOR)?.let(::FieldValue)

        /** Inspection station number. */
        val inspectionStationNumber = document.findFieldByType(FieldNames.INSPECTION_STATION_NUMBER)?.let(::FieldValue)

        /** Inspector Identification number.
         * Jurisdiction specific alphanumeric code. */
        val inspectorIdentificationNumber =
            document.findFieldByType(FieldNames.INSPECTOR_IDENTIFICATION_NUMBER)?.let(::FieldValue)

        /** Odometer reading at the date of inspection. */
        val odometerReadingAtInspection =
            document.findFieldByType(FieldNames.ODOMETER_READING_AT_INSPECTION)?.let(::FieldValue)

        /** One-character code representing the body type of the vehicle as reported to law enforcement. */
        val vehicleBodyType = document.findFieldByType(FieldNames.VEHICLE_BODY_TYPE)?.let(::FieldValue)

        /** Vehicle Manufacturer (Ford, Honda, etc.). */
        val vehicleMake = document.findFieldByType(FieldNames.VEHICLE_MAKE)?.let(::FieldValue)

        /** Vehicle model year. */
        val vehicleModelYear = document.findFieldByType(FieldNames.VEHICLE_MODEL_YEAR)?.let(::FieldValue)


        /**
         * Keys looked up on the VehicleSafetyInspectionData child, 12 entries. Most carry an
         * "Inspection" prefix, while the vehicle keys ("VehicleMake", "VehicleModelYear") share
         * their strings with other classes, which is harmless because the child document differs.
         */
        object FieldNames {
            const val INSPECTION_ADDRESS = "InspectionAddress"
            const val INSPECTION_AIR_POLLUTION_DEVICE_CONDITIONS = "InspectionAirPollutionDeviceConditions"
            const val INSPECTION_FACILITY_IDENTIFIER = "InspectionFacilityIdentifier"
            const val INSPECTION_FORM_OR_STICKER_NUMBER_CURRENT = "InspectionFormOrStickerNumberCurrent"
            const val INSPECTION_FORM_OR_STICKER_NUMBER_PREVIOUS = "InspectionFormOrStickerNumberPrevious"
            const val INSPECTION_SMOG_CERTIFICATE_INDICATOR = "InspectionSmogCertificateIndicator"
            const val INSPECTION_STATION_NUMBER = "InspectionStationNumber"
            const val INSPECTOR_IDENTIFICATION_NUMBER = "InspectorIdentificationNumber"
            const val ODOMETER_READING_AT_INSPECTION = "OdometerReadingAtInspection"
            const val VEHICLE_BODY_TYPE = "VehicleBodyType"
            const val VEHICLE_MAKE = "VehicleMake"
            const val VEHICLE_MODEL_YEAR = "VehicleModelYear"
        }

        /**
         * "AAMVA.VehicleSafetyInspectionData." + raw key, 12 entries, matching FieldNames.
         */
        object NormalizedFieldNames {
            const val INSPECTION_ADDRESS = "AAMVA.VehicleSafetyInspectionData.InspectionAddress"
            const val INSPECTION_AIR_POLLUTION_DEVICE_CONDITIONS = "AAMVA.VehicleSafetyInspectionData.InspectionAirPollutionDeviceConditions"
            const val INSPECTION_FACILITY_IDENTIFIER = "AAMVA.VehicleSafetyInspectionData.InspectionFacilityIdentifier"
            const val INSPECTION_FORM_OR_STICKER_NUMBER_CURRENT = "AAMVA.VehicleSafetyInspectionData.InspectionFormOrStickerNumberCurrent"
            const val INSPECTION_FORM_OR_STICKER_NUMBER_PREVIOUS = "AAMVA.VehicleSafetyInspectionData.InspectionFormOrStickerNumberPrevious"
            const val INSPECTION_SMOG_CERTIFICATE_INDICATOR = "AAMVA.VehicleSafetyInspectionData.InspectionSmogCertificateIndicator"
            const val INSPECTION_STATION_NUMBER = "AAMVA.VehicleSafetyInspectionData.InspectionStationNumber"
            const val INSPECTOR_IDENTIFICATION_NUMBER = "AAMVA.VehicleSafetyInspectionData.InspectorIdentificationNumber"
            const val ODOMETER_READING_AT_INSPECTION = "AAMVA.VehicleSafetyInspectionData.OdometerReadingAtInspection"
            const val VEHICLE_BODY_TYPE = "AAMVA.VehicleSafetyInspectionData.VehicleBodyType"
            const val VEHICLE_MAKE = "AAMVA.VehicleSafetyInspectionData.VehicleMake"
            const val VEHICLE_MODEL_YEAR = "AAMVA.VehicleSafetyInspectionData.VehicleModelYear"
        }

        /**
         * Resolves to "AAMVA.VehicleSafetyInspectionData".
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "VehicleSafetyInspectionData"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.VehicleSafetyInspectionData
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Represents raw generic document.
     */
    class RawDocument(document: GenericDocument) : DocumentBase(document) {
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /**
         * DOCUMENT_TYPE "RawDocument" is the child key the parent AAMVA reads with a non-null
         * assertion. Every AAMVA document must contain a child of this type, or constructing AAMVA
         * throws a NullPointerException rather than leaving rawDocument null.
         * DOCUMENT_NORMALIZED_TYPE comes out as "AAMVA.RawDocument".
         */
        companion object {
            /**
             * Type of document to make a reference for raw entity
             * @see GenericDocument.type
             */
            const val DOCUMENT_TYPE = "RawDocument"

            /**
             * Normalized type of document to make a reference for parsed entity
             * @see AAMVA.RawDocument
             */
            const val DOCUMENT_NORMALIZED_TYPE = "AAMVA.${DOCUMENT_TYPE}"
        }
    }

    /**
     * Keys read from the root AAMVA document itself, not from a child. Each nested type's
     * FieldNames are looked up only on that type's own child document, found with findChildByType.
     * Equal strings in different objects, such as "City" in MotorCarrierData and
     * RegistrantAndVehicleData, do not collide.
     */
    object FieldNames {
        /**
         * Read from the root document only. A child such as DriverLicense does not see this key
         * through its own FieldNames.
         */
        const val ISSUER_IDENTIFICATION_NUMBER = "IssuerIdentificationNumber"
        const val JURISDICTION_VERSION_NUMBER = "JurisdictionVersionNumber"
        /**
         * The key is the bare word "Version". It is looked up on the root, so it does not clash
         * with any child key of the same spelling.
         */
        const val VERSION = "Version"
    }

    /**
     * Root normalized keys are "AAMVA." + the raw key, for example "Version" becomes
     * "AAMVA.Version". There is no subtype segment between the two parts, unlike every nested
     * NormalizedFieldNames block.
     */
    object NormalizedFieldNames {
        const val ISSUER_IDENTIFICATION_NUMBER = "AAMVA.IssuerIdentificationNumber"
        const val JURISDICTION_VERSION_NUMBER = "AAMVA.JurisdictionVersionNumber"
        const val VERSION = "AAMVA.Version"
    }

    /**
     * Issuer identification number that identifies the issuer of the card.
     */
    val issuerIdentificationNumber = document.findFieldByType(FieldNames.ISSUER_IDENTIFICATION_NUMBER)
        ?.let(::FieldValue)


    /**
     * Jurisdiction version number.
     */
    val jurisdictionVersionNumber = document.findFieldByType(FieldNames.JURISDICTION_VERSION_NUMBER)?.let(::FieldValue)

    /**
     * Version number of the AAMVA barcode.
     */
    val version = document.findFieldByType(FieldNames.VERSION)
        ?.let(::FieldValue)


    /**
     * Title data.
     */
    val titleData = document.findChildByType(TitleData.DOCUMENT_TYPE)?.let(::TitleData)

    /**
     * Registration data.
     */
    val registrationData = document.findChildByType(RegistrationData.DOCUMENT_TYPE)?.let(::RegistrationData)

    /**
     * Motor carrier data.
     */
    val motorCarrierData = document.findChildByType(MotorCarrierData.DOCUMENT_TYPE)?.let(::MotorCarrierData)

    /**
     * Registrant and vehicle data.
     */
    val registrantAndVehicleData =
        document.findChildByType(RegistrantAndVehicleData.DOCUMENT_TYPE)?.let(::RegistrantAndVehicleData)

    /**
     * Vehicle owner data.
     */
    val vehicleOwnerData = document.findChildByType(VehicleOwnerData.DOCUMENT_TYPE)?.let(::VehicleOwnerData)

    /**
     * Vehicle data.
     */
    val vehicleData = document.findChildByType(VehicleData.DOCUMENT_TYPE)?.let(::VehicleData)

    /**
     * Vehicle safety inspection data.
     */
    val vehicleSafetyInspectionData =
        document.findChildByType(VehicleSafetyInspectionData.DOCUMENT_TYPE)?.let(::VehicleSafetyInspectionData)

    /**
     * driver license.
     */
    val driverLicense = document.findChildByType(DriverLicense.DOCUMENT_TYPE)?.let(::DriverLicense)

    /**
     * id card.
     */
    val idCard = document.findChildByType(IDCard.DOCUMENT_TYPE)?.let(::IDCard)

    /**
     * enhanced driver license.
     */
    val enhancedDriverLicense =
        document.findChildByType(EnhancedDriverLicense.DOCUMENT_TYPE)?.let(::EnhancedDriverLicense)

    /**
     * raw document. The raw document child must always be present.
     */
    val rawDocument = RawDocument(document.findChildByType(RawDocument.DOCUMENT_TYPE)!!)


    /**
     * The root is the one type whose normalized type equals its raw type, both "AAMVA". The nested
     * types build theirs as "AAMVA." + DOCUMENT_TYPE, which here would give "AAMVA.AAMVA". The
     * "AAMVA." prefix in every NormalizedFieldNames block is this value plus a dot.
     */
    companion object {
        /**
         * Normalized type of document to make a reference for parsed entity
         * @see AAMVA
         */
        const val DOCUMENT_NORMALIZED_TYPE = "AAMVA"

        /**
         * Type of document to make a reference for raw entity
         * @see GenericDocument.type
         */
        const val DOCUMENT_TYPE = "AAMVA"
    }

    /**
     * Getter rather than initializer, as in the nested types, so the value is there even during
     * DocumentBase construction. "AAMVA" is what this wrapper expects of the root document, while
     * the nested wrappers expect their child type strings.
     */
    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE
}
