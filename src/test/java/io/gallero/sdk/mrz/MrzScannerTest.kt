/*
 * Tests MRZ parsing and the MRZ frame handler. parseString takes the two lines joined by a
 * newline, and wrapping its document in MRZ gives typed fields with a validation status. A changed
 * check digit marks the document number invalid and the whole result unsuccessful. With the
 * licence refused, the frame handler passes a single LicenseFailure to its result handler.
 */
package io.gallero.sdk.mrz

import camera.preview.DetectionResult
import camera.preview.FrameData
import camera.preview.ValueHolder
import io.gallero.sdk.documentdata.entity.MRZ
import io.gallero.sdk.genericdocument.entity.FieldValidationStatus
import license.LicenseFailure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MrzScannerTest {
    // The specimen passport of ICAO Doc 9303.
    private val line1 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<"
    private val line2 = "L898902C36UTO7408122F1204159ZE184226B<<<<<10"

    @Test
    fun parsesAPassportMrzIntoTheMrzDocument() {
        val result = DefaultMrzScanner().parseString("$line1\n$line2")!!
        assertTrue(result.success)

        val mrz = MRZ(result.document!!)
        assertEquals("ERIKSSON", mrz.surname.text)
        assertEquals("ANNA MARIA", mrz.givenNames.text)
        assertEquals("PASSPORT", mrz.documentType.text)
        assertEquals("L898902C3", mrz.documentNumber!!.text)
        assertEquals("1974-08-12", mrz.birthDate.field.parsedData.single().value)
        assertEquals(FieldValidationStatus.VALID, mrz.expiryDate!!.validationStatus)

        // A wrong check digit fails the document number and the result.
        val tampered = DefaultMrzScanner().parseString("$line1\n${line2.replaceRange(9, 10, "7")}")!!
        assertFalse(tampered.success)
        assertEquals(FieldValidationStatus.INVALID, MRZ(tampered.document!!).documentNumber!!.validationStatus)
    }

    @Test
    fun refusedLicenceGivesTheErrorResult() {
        val frameHandler = MrzScannerFrameHandler(DefaultMrzScanner())
        val results = mutableListOf<DetectionResult>()
        frameHandler.addResultHandler { results += it; false }

        // 64 * 48 * 3 / 2 = 4608 bytes, the size of a 64 x 48 frame in a YUV 4:2:0 layout.
        assertFalse(frameHandler.handleFrame(FrameData(ByteArray(64 * 48 * 3 / 2), 64, 48, 0, null, null, 0, 0)))

        // single() also fails if the handler was called more or less than once.
        val error = results.single() as ValueHolder
        assertTrue(error.value is LicenseFailure)
    }
}
