package stubs;

import io.gallero.barcode.JniBarcodeDocumentParser;
import io.gallero.sdk.barcode.BarcodeDocumentFormat;
import io.gallero.sdk.genericdocument.entity.GenericDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Stand-in for the native barcode document parser behind JniBarcodeDocumentParser. vCard and SEPA
 * text is parsed for real (plain text logic, BarcodeTextParser); AAMVA, boarding pass, DE medical
 * plan, medical certificate, ID card PDF417, Swiss QR, GS1 and HIBC have no served engine, so for
 * them nothing is parsed and the result is null.
 */
@Implements(value = JniBarcodeDocumentParser.class, isInAndroidSdk = false)
public class ShadowJniBarcodeDocumentParser {

    @Implementation
    protected GenericDocument parse(String input, List<? extends BarcodeDocumentFormat> acceptedFormats) {
        return BarcodeTextParser.parse(input, acceptedFormats);
    }
}
