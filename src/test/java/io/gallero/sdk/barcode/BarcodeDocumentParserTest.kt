package io.gallero.sdk.barcode

import io.gallero.sdk.barcode.document.DefaultBarcodeDocumentParser
import io.gallero.sdk.barcode.entity.SEPA
import io.gallero.sdk.barcode.entity.VCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeDocumentParserTest {

    @Test
    fun parsesAVCardIntoTheTypedView() {
        val text = "BEGIN:VCARD\r\nVERSION:4.0\r\nN:Muster;Erika;;Dr.;\r\nFN:Dr. Erika Muster\r\n" +
            "TEL;TYPE=work,voice:+49 30 1234567\r\nEMAIL:erika@example.org\r\nX-SKYPE:erika.m\r\nEND:VCARD"
        val document = DefaultBarcodeDocumentParser().parseDocument(text, listOf(BarcodeDocumentFormat.VCARD))!!

        val card = VCard(document)
        assertEquals("4.0", card.version.values.single().text)
        assertEquals(listOf("Muster", "Erika", "", "Dr.", ""), card.name!!.values.map { it.text })
        assertEquals("Dr. Erika Muster", card.firstName!!.values.single().text)
        assertEquals(listOf("work", "voice"), card.telephoneNumber!!.typeModifiers.map { it.text })
        assertEquals("+49 30 1234567", card.telephoneNumber!!.values.single().text)
        assertEquals("erika.m", card.customs.single().values.single().text)
        assertNull(card.birthday)
    }

    @Test
    fun parsesAnEpcPaymentIntoSepa() {
        val text = "BCD\n002\n1\nSCT\nBFSWDE33BER\nWikimedia Foerdergesellschaft\nDE33100205000001194700\nEUR10.5\n\n\nSpende\n"
        // Only the accepted formats are tried.
        assertNull(DefaultBarcodeDocumentParser().parseDocument(text, listOf(BarcodeDocumentFormat.VCARD)))

        val sepa = SEPA(DefaultBarcodeDocumentParser().parseDocument(text, listOf(BarcodeDocumentFormat.SEPA))!!)
        assertEquals("DE33100205000001194700", sepa.receiverIBAN!!.text)
        assertEquals("Wikimedia Foerdergesellschaft", sepa.receiverName!!.text)
        assertEquals("EUR10.5", sepa.amount!!.text)
        assertEquals("Spende", sepa.remittance!!.text)
        assertNull(sepa.purpose)
    }
}
