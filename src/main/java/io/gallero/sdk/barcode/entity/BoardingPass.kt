/*
 * Exposes a parsed boarding-pass GenericDocument as typed properties. The top-level class reads
 * four fields and builds one Leg wrapper per child document of type "Leg". Each Leg reads its own
 * flat set of fields from that child. Every property is computed once, at construction: the code
 * looks up a field by its type name and wraps a hit in FieldValue. FieldNames hold the raw type
 * names used for lookup, and NormalizedFieldNames prefix them with the normalized document type,
 * for example "BoardingPass.Leg.SeatNumber".
 */
package io.gallero.sdk.barcode.entity

import lookup.findChildrenByType
import lookup.findFieldByType
import io.gallero.sdk.genericdocument.entity.GenericDocument
import documentmodel.DocumentBase
import documentmodel.FieldValue

/**
 * Receives the root document that BarcodeDocumentLibrary dispatches here when its type name is
 * "BoardingPass". The same document goes to DocumentBase and to every property initializer below.
 */
class BoardingPass(document: GenericDocument) : DocumentBase(document) {
    companion object {
        /**
         * BarcodeDocumentLibrary's dispatch references this constant directly, and
         * getRequiredDocumentType returns it.
         */
        internal const val DOCUMENT_TYPE = "BoardingPass"
        /**
         * Prefix for NormalizedFieldNames. At the root it equals DOCUMENT_TYPE, whereas Leg's
         * normalized type also carries its parent path.
         */
        internal const val DOCUMENT_NORMALIZED_TYPE = "BoardingPass"
    }

    /**
     * Raw type names that the property initializers below pass as lookup keys. They must match the
     * field type names carried by the parsed document for a lookup to find anything.
     */
    object FieldNames {
        const val ELECTRONIC_TICKET = "ElectronicTicket"
        const val NAME = "Name"
        const val NUMBER_OF_LEGS = "NumberOfLegs"
        const val SECURITY_DATA = "SecurityData"
    }

    /**
     * Each constant is concatenated at compile time, so NAME becomes "BoardingPass.Name". Nothing
     * in this class uses these names for lookup.
     */
    object NormalizedFieldNames {
        const val ELECTRONIC_TICKET = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.ELECTRONIC_TICKET
        const val NAME = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.NAME
        const val NUMBER_OF_LEGS = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.NUMBER_OF_LEGS
        const val SECURITY_DATA = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SECURITY_DATA
    }

    /**
     * Overrides DocumentBase's hook with the raw type name, not the normalized one.
     */
    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

    /**
     * When findFieldByType yields null, ?.let skips the FieldValue constructor, so the property is
     * null instead of a wrapped empty value. Every field property in this file follows the same
     * pattern.
     */
    val electronicTicket = findFieldByType(document, FieldNames.ELECTRONIC_TICKET)?.let {
        FieldValue(
            it
        )
    }
    val name = findFieldByType(document, FieldNames.NAME)?.let { FieldValue(it) }
    val numberOfLegs = findFieldByType(document, FieldNames.NUMBER_OF_LEGS)?.let {
        FieldValue(
            it
        )
    }
    /**
     * Initializers run in declaration order while the instance is constructed. Each lookup
     * therefore runs once per instance, and every later read returns the stored result.
     */
    val securityData = findFieldByType(document, FieldNames.SECURITY_DATA)?.let {
        FieldValue(
            it
        )
    }
    /**
     * This property is never null, unlike the field properties: an empty result from
     * findChildrenByType maps to an empty list. Order follows that result, so a pass with two leg
     * children yields legs[0] and legs[1] in the order they were returned.
     */
    val legs = findChildrenByType(document, Leg.DOCUMENT_TYPE).map { Leg(it) }

    /**
     * Wraps one child document. In this file it is built only by the legs mapping, but it is
     * public and can wrap any GenericDocument handed to it.
     */
    class Leg(document: GenericDocument) : DocumentBase(document) {
        companion object {
            /**
             * The child type name that BoardingPass.legs searches for and that
             * getRequiredDocumentType returns.
             */
            internal const val DOCUMENT_TYPE = "Leg"
            /**
             * Includes the parent prefix, so normalized leg names read
             * "BoardingPass.Leg.<FieldName>", while lookups still use the bare names.
             */
            internal const val DOCUMENT_NORMALIZED_TYPE = "BoardingPass.Leg"
        }

        /**
         * Lookup keys for the leg-level fields. DOCUMENT_TYPE here names the field "DocumentType"
         * and is unrelated to the companion's "Leg". Inside this object the unqualified name
         * resolves to this field constant.
         */
        object FieldNames {
            const val AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER = "AirlineDesignatorOfBoardingPassIssuer"
            const val AIRLINE_NUMERIC_CODE = "AirlineNumericCode"
            const val BAGGAGE_TAG_LICENSE_PLATE_NUMBERS = "BaggageTagLicensePlateNumbers"
            const val CHECK_IN_SEQUENCE_NUMBER = "CheckInSequenceNumber"
            const val COMPARTMENT_CODE = "CompartmentCode"
            const val DATE_OF_BOARDING_PASS_ISSUANCE_JULIAN = "DateOfBoardingPassIssuanceJulian"
            const val DATE_OF_FLIGHT_JULIAN = "DateOfFlightJulian"
            const val DEPARTURE_AIRPORT_CODE = "DepartureAirportCode"
            const val DESTINATION_AIRPORT_CODE = "DestinationAirportCode"
            const val DOCUMENT_FORM_SERIAL_NUMBER = "DocumentFormSerialNumber"
            const val DOCUMENT_TYPE = "DocumentType"
            const val FAST_TRACK = "FastTrack"
            const val FIRST_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER = "FirstNonConsecutiveBaggageTagLicensePlateNumber"
            const val FLIGHT_NUMBER = "FlightNumber"
            const val FOR_INDIVIDUAL_AIRLINE_USE = "ForIndividualAirlineUse"
            const val FREE_BAGGAGE_ALLOWANCE = "FreeBaggageAllowance"
            const val FREQUENT_FLYER_AIRLINE_DESIGNATOR = "FrequentFlyerAirlineDesignator"
            const val FREQUENT_FLYER_NUMBER = "FrequentFlyerNumber"
            const val IDAD_INDICATOR = "IDADIndicator"
            const val INTERNATIONAL_DOCUMENTATION_VERIFICATION = "InternationalDocumentationVerification"
            const val MARKETING_CARRIER_DESIGNATOR = "MarketingCarrierDesignator"
            const val OPERATING_CARRIER_DESIGNATOR = "OperatingCarrierDesignator"
            const val OPERATING_CARRIER_PNR_CODE = "OperatingCarrierPNRCode"
            const val PASSENGER_DESCRIPTION = "PassengerDescription"
            const val PASSENGER_STATUS = "PassengerStatus"
            const val SEAT_NUMBER = "SeatNumber"
            const val SECOND_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER = "SecondNonConsecutiveBaggageTagLicensePlateNumber"
            const val SELECTEE_INDICATOR = "SelecteeIndicator"
            const val SOURCE_OF_BOARDING_PASS_ISSUANCE = "SourceOfBoardingPassIssuance"
            const val SOURCE_OF_CHECK_IN = "SourceOfCheckIn"
            const val VERSION_NUMBER = "VersionNumber"
        }

        /**
         * Inside this object, unqualified DOCUMENT_NORMALIZED_TYPE resolves to Leg's companion
         * value "BoardingPass.Leg", so SEAT_NUMBER becomes "BoardingPass.Leg.SeatNumber".
         */
        object NormalizedFieldNames {
            const val AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER
            const val AIRLINE_NUMERIC_CODE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.AIRLINE_NUMERIC_CODE
            const val BAGGAGE_TAG_LICENSE_PLATE_NUMBERS = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.BAGGAGE_TAG_LICENSE_PLATE_NUMBERS
            const val CHECK_IN_SEQUENCE_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.CHECK_IN_SEQUENCE_NUMBER
            const val COMPARTMENT_CODE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.COMPARTMENT_CODE
            const val DATE_OF_BOARDING_PASS_ISSUANCE_JULIAN = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.DATE_OF_BOARDING_PASS_ISSUANCE_JULIAN
            const val DATE_OF_FLIGHT_JULIAN = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.DATE_OF_FLIGHT_JULIAN
            const val DEPARTURE_AIRPORT_CODE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.DEPARTURE_AIRPORT_CODE
            const val DESTINATION_AIRPORT_CODE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.DESTINATION_AIRPORT_CODE
            const val DOCUMENT_FORM_SERIAL_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.DOCUMENT_FORM_SERIAL_NUMBER
            /**
             * Built from the qualified FieldNames.DOCUMENT_TYPE, giving
             * "BoardingPass.Leg.DocumentType" and not anything derived from the companion's "Leg".
             */
            const val DOCUMENT_TYPE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.DOCUMENT_TYPE
            const val FAST_TRACK = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.FAST_TRACK
            const val FIRST_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.FIRST_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER
            const val FLIGHT_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.FLIGHT_NUMBER
            const val FOR_INDIVIDUAL_AIRLINE_USE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.FOR_INDIVIDUAL_AIRLINE_USE
            const val FREE_BAGGAGE_ALLOWANCE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.FREE_BAGGAGE_ALLOWANCE
            const val FREQUENT_FLYER_AIRLINE_DESIGNATOR = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.FREQUENT_FLYER_AIRLINE_DESIGNATOR
            const val FREQUENT_FLYER_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.FREQUENT_FLYER_NUMBER
            const val IDAD_INDICATOR = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.IDAD_INDICATOR
            const val INTERNATIONAL_DOCUMENTATION_VERIFICATION = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.INTERNATIONAL_DOCUMENTATION_VERIFICATION
            const val MARKETING_CARRIER_DESIGNATOR = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.MARKETING_CARRIER_DESIGNATOR
            const val OPERATING_CARRIER_DESIGNATOR = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.OPERATING_CARRIER_DESIGNATOR
            const val OPERATING_CARRIER_PNR_CODE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.OPERATING_CARRIER_PNR_CODE
            const val PASSENGER_DESCRIPTION = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.PASSENGER_DESCRIPTION
            const val PASSENGER_STATUS = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.PASSENGER_STATUS
            const val SEAT_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SEAT_NUMBER
            const val SECOND_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SECOND_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER
            const val SELECTEE_INDICATOR = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SELECTEE_INDICATOR
            const val SOURCE_OF_BOARDING_PASS_ISSUANCE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SOURCE_OF_BOARDING_PASS_ISSUANCE
            const val SOURCE_OF_CHECK_IN = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SOURCE_OF_CHECK_IN
            const val VERSION_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.VERSION_NUMBER
        }

        /**
         * Returns "Leg". In Leg's body outside the nested objects, unqualified DOCUMENT_TYPE means
         * the companion constant, never FieldNames.DOCUMENT_TYPE.
         */
        override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

        /**
         * Leg fields use the same lookup-and-wrap pattern as the root. Here, though, document is
         * the leg's own child document, passed in by the legs mapping.
         */
        val airlineDesignatorOfBoardingPassIssuer = findFieldByType(document, FieldNames.AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER)?.let {
            FieldValue(
                it
            )
        }
        val airlineNumericCode = findFieldByType(document, FieldNames.AIRLINE_NUMERIC_CODE)?.let { FieldValue(it) }
        val baggageTagLicensePlateNumbers = findFieldByType(document, FieldNames.BAGGAGE_TAG_LICENSE_PLATE_NUMBERS)?.let {
            FieldValue(
                it
            )
        }
        val checkInSequenceNumber = findFieldByType(document, FieldNames.CHECK_IN_SEQUENCE_NUMBER)?.let {
            FieldValue(
                it
            )
        }
        val compartmentCode = findFieldByType(document, FieldNames.COMPARTMENT_CODE)?.let { FieldValue(it) }
        val dateOfBoardingPassIssuanceJulian = findFieldByType(document, FieldNames.DATE_OF_BOARDING_PASS_ISSUANCE_JULIAN)?.let {
            FieldValue(
                it
            )
        }
        val dateOfFlightJulian = findFieldByType(document, FieldNames.DATE_OF_FLIGHT_JULIAN)?.let { FieldValue(it) }
        val departureAirportCode = findFieldByType(document, FieldNames.DEPARTURE_AIRPORT_CODE)?.let { FieldValue(it) }
        val destinationAirportCode = findFieldByType(document, FieldNames.DESTINATION_AIRPORT_CODE)?.let { FieldValue(it) }
        val documentFormSerialNumber = findFieldByType(document, FieldNames.DOCUMENT_FORM_SERIAL_NUMBER)?.let {
            FieldValue(
                it
            )
        }
        /**
         * Reads the field named "DocumentType" through the qualified FieldNames constant. It is
         * independent of the "Leg" type name used by getRequiredDocumentType and by legs.
         */
        val documentType = findFieldByType(document, FieldNames.DOCUMENT_TYPE)?.let { FieldValue(it) }
        val fastTrack = findFieldByType(document, FieldNames.FAST_TRACK)?.let { FieldValue(it) }
        val firstNonConsecutiveBaggageTagLicensePlateNumber = findFieldByType(document, FieldNames.FIRST_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER)?.let {
            FieldValue(
                it
            )
        }
        val flightNumber = findFieldByType(document, FieldNames.FLIGHT_NUMBER)?.let { FieldValue(it) }
        val forIndividualAirlineUse = findFieldByType(document, FieldNames.FOR_INDIVIDUAL_AIRLINE_USE)?.let { FieldValue(it) }
        val freeBaggageAllowance = findFieldByType(document, FieldNames.FREE_BAGGAGE_ALLOWANCE)?.let { FieldValue(it) }
        val frequentFlyerAirlineDesignator = findFieldByType(document, FieldNames.FREQUENT_FLYER_AIRLINE_DESIGNATOR)?.let {
            FieldValue(
                it
            )
        }
        val frequentFlyerNumber = findFieldByType(document, FieldNames.FREQUENT_FLYER_NUMBER)?.let { FieldValue(it) }
        /**
         * The property, the constant and the field type name are spelled differently. Only the
         * string in FieldNames decides what the lookup matches.
         */
        val idadIndicator = findFieldByType(document, FieldNames.IDAD_INDICATOR)?.let { FieldValue(it) }
        val internationalDocumentationVerification = findFieldByType(document, FieldNames.INTERNATIONAL_DOCUMENTATION_VERIFICATION)?.let {
            FieldValue(
                it
            )
        }
        val marketingCarrierDesignator = findFieldByType(document, FieldNames.MARKETING_CARRIER_DESIGNATOR)?.let {
            FieldValue(
                it
            )
        }
        val operatingCarrierDesignator = findFieldByType(document, FieldNames.OPERATING_CARRIER_DESIGNATOR)?.let {
            FieldValue(
                it
            )
        }
        val operatingCarrierPNRCode = findFieldByType(document, FieldNames.OPERATING_CARRIER_PNR_CODE)?.let { FieldValue(it) }
        val passengerDescription = findFieldByType(document, FieldNames.PASSENGER_DESCRIPTION)?.let { FieldValue(it) }
        val passengerStatus = findFieldByType(document, FieldNames.PASSENGER_STATUS)?.let { FieldValue(it) }
        val seatNumber = findFieldByType(document, FieldNames.SEAT_NUMBER)?.let { FieldValue(it) }
        val secondNonConsecutiveBaggageTagLicensePlateNumber = findFieldByType(document, FieldNames.SECOND_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER)?.let {
            FieldValue(
                it
            )
        }
        val selecteeIndicator = findFieldByType(document, FieldNames.SELECTEE_INDICATOR)?.let { FieldValue(it) }
        val sourceOfBoardingPassIssuance = findFieldByType(document, FieldNames.SOURCE_OF_BOARDING_PASS_ISSUANCE)?.let {
            FieldValue(
                it
            )
        }
        val sourceOfCheckIn = findFieldByType(document, FieldNames.SOURCE_OF_CHECK_IN)?.let { FieldValue(it) }
        /**
         * Adding a leg field takes three steps: add a constant to FieldNames, add its counterpart
         * in NormalizedFieldNames, and add a property here built the same way.
         */
        val versionNumber = findFieldByType(document, FieldNames.VERSION_NUMBER)?.let { FieldValue(it) }
    }
}
