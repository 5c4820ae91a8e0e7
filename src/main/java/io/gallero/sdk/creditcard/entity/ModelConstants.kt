/*
 * Display properties keyed by normalized name. Field keys join the document type and the field
 * name with a dot. The single document entry is keyed by the type alone.
 */
package io.gallero.sdk.creditcard.entity

import io.gallero.genericdocument.entity.FieldVisibility
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import java.util.Collections

object ModelConstants {
    val fieldProps: Map<String, FieldProperties> = mapOf(
        Pair(
            "CreditCard.CardNumber",
            FieldProperties("Card Number", FieldVisibility.AlwaysVisible)),
        Pair(
            "CreditCard.CardholderName",
            FieldProperties("Cardholder Name", FieldVisibility.AlwaysVisible)),
        Pair(
            "CreditCard.ExpiryDate",
            FieldProperties("Expiry Date", FieldVisibility.AlwaysVisible)),
    )
    /**
     * singletonMap yields a one-entry map that can't be modified.
     */
    val docProps: Map<String, DocumentProperties> = Collections.singletonMap<String, DocumentProperties>(
        "CreditCard",
        DocumentProperties("Credit Card Fields")
    )
}
