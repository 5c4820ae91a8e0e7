/*
 * Checks that scanner configurations survive a round trip through JSON. Each test builds a
 * configuration, turns it into JSON with toJson, rebuilds it with the constructor that takes that
 * JSON, and compares the two with equals. The Robolectric runner with a plain Application supplies
 * Android classes on the JVM.
 */
package io.gallero.sdk.documentdata

import io.gallero.sdk.creditcard.CreditCardScannerConfiguration
import io.gallero.sdk.creditcard.CreditCardScanningMode
import io.gallero.sdk.documentdata.entity.RootDocumentType
import io.gallero.sdk.frameaccumulation.ResultAccumulationConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScannerConfigurationJsonTest {

    @Test
    fun documentDataConfigurationSurvivesJson() {
        // The builder sets document types, a date validator, a health insurance card setting, an
        // excluded field and crop return, so the JSON has to carry each kind of setting.
        val configuration = DocumentDataExtractorConfigurationBuilder()
            .setAcceptedDocumentTypes(listOf(RootDocumentType.MRZ, RootDocumentType.DeIdCardFront))
            .addDateValidatorConfiguration(DateValidationConfiguration("BirthDate", minYear = 1900, maxYear = 2020))
            .setEuropeanHealthInsuranceCardConfiguration(
                EuropeanHealthInsuranceCardConfiguration(EuropeanHealthInsuranceCardIssuingCountry.GERMANY))
            .addExcludedField("Photo")
            .setReturnCrops(true)
            .build()
        // Accepting MRZ brings its fallback configuration.
        assertTrue(configuration.configurations.any { it is MrzFallbackConfiguration })

        // A setting that toJson drops, or that the JSON constructor fails to read, makes the two
        // unequal.
        assertEquals(configuration, DocumentDataExtractorConfiguration(configuration.toJson()))
    }

    @Test
    fun creditCardConfigurationSurvivesJson() {
        val configuration = CreditCardScannerConfiguration(
            scanningMode = CreditCardScanningMode.SINGLE_SHOT,
            requireCardholderName = false,
            resultAccumulationConfig = ResultAccumulationConfiguration(5, 3)
        )

        assertEquals(configuration, CreditCardScannerConfiguration(configuration.toJson()))
    }
}
