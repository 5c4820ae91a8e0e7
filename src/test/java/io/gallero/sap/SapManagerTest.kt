package io.gallero.sap

import license.Feature
import license.LicenseStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SapManagerTest {
    @Test
    fun licenceIsRefusedAndTheFailureIsReported() {
        val sapManager = SapManager()
        val reported = mutableListOf<Long>()
        sapManager.setErrorHandler { _, featureId, _ -> reported += featureId }
        sapManager.initialize(RuntimeEnvironment.getApplication(), "any key")

        val state = sapManager.buildLicenseState()
        assertEquals(LicenseStatus.StatusFailureCorrupted, state.status)
        assertNull(state.expirationDate)
        assertFalse(sapManager.isFeatureAvailable(Feature.NoSdkFeature))
        assertFalse(sapManager.validateFeature(Feature.OCR))
        assertEquals(listOf(Feature.OCR.id), reported)
    }
}
