package io.gallero.sdk.documentdata

/**
 * A country that issues European Health Insurance Cards. The JSON form is the constant name.
 */
enum class EuropeanHealthInsuranceCardIssuingCountry {
    AUSTRIA,
    BELGIUM,
    BULGARIA,
    CROATIA,
    CYPRUS,
    CZECH_REPUBLIC,
    DENMARK,
    ESTONIA,
    FINLAND,
    FRANCE,
    GERMANY,
    GREECE,
    HUNGARY,
    ICELAND,
    IRELAND,
    ITALY,
    LATVIA,
    LIECHTENSTEIN,
    LITHUANIA,
    LUXEMBOURG,
    MALTA,
    NETHERLANDS,
    NORWAY,
    POLAND,
    PORTUGAL,
    ROMANIA,
    SLOVAKIA,
    SLOVENIA,
    SPAIN,
    SWEDEN,
    SWITZERLAND,
    UNITED_KINGDOM;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): EuropeanHealthInsuranceCardIssuingCountry = valueOf(json)
    }
}
