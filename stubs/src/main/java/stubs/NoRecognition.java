package stubs;

import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus;
import io.gallero.sdk.check.CheckScanningResult;
import io.gallero.sdk.creditcard.CreditCardScanningResult;
import io.gallero.sdk.creditcard.CreditCardScanningStatus;
import io.gallero.sdk.document.DocumentDetectionResult;
import io.gallero.sdk.document.DocumentDetectionScores;
import io.gallero.sdk.document.DocumentDetectionStatus;
import io.gallero.sdk.documentdata.DocumentDataExtractionResult;
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus;
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult;
import io.gallero.sdk.mc.MedicalCertificateFormType;
import io.gallero.sdk.mc.MedicalCertificatePatientInfoBox;
import io.gallero.sdk.mc.MedicalCertificateScanningResult;
import io.gallero.sdk.mrz.MrzScannerResult;
import io.gallero.sdk.textpattern.TextPatternScannerResult;
import io.gallero.sdk.vin.VinBarcodeExtractionStatus;
import io.gallero.sdk.vin.VinBarcodeResult;
import io.gallero.sdk.vin.VinScannerResult;

import java.util.Collections;

/**
 * The results the recognisers' plain stand-ins give (MRZ, check, credit card, EHIC, medical
 * certificate, VIN, text pattern, document data): no served package has these engines, so each
 * result is well-formed and says that nothing was recognised.
 */
final class NoRecognition {
    private NoRecognition() {
    }

    static DocumentDetectionResult documentDetection() {
        return new DocumentDetectionResult(DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                new DocumentDetectionScores(0, 0, 0, 0, 0, 0, 0, 0),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), 0.0, 0);
    }

    static CheckScanningResult check() {
        return new CheckScanningResult(CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND, null, null, null);
    }

    static CreditCardScanningResult creditCard() {
        return new CreditCardScanningResult(DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                CreditCardScanningStatus.ERROR_NOTHING_FOUND, null, Collections.emptyList(), Collections.emptyList());
    }

    static DocumentDataExtractionResult documentData() {
        return new DocumentDataExtractionResult(DocumentDataExtractionStatus.ERROR_NOTHING_FOUND, null,
                documentDetection(), null);
    }

    static EuropeanHealthInsuranceCardRecognitionResult ehic() {
        return new EuropeanHealthInsuranceCardRecognitionResult(Collections.emptyList(),
                EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus.FAILED_DETECTION);
    }

    static MedicalCertificateScanningResult medicalCertificate() {
        return new MedicalCertificateScanningResult(false,
                new MedicalCertificatePatientInfoBox(Collections.emptyList(), Collections.emptyList(), false),
                Collections.emptyList(), Collections.emptyList(), MedicalCertificateFormType.UNKNOWN, 0, null,
                1.0, 1.0, null);
    }

    static MrzScannerResult mrz() {
        return new MrzScannerResult(false, "", null);
    }

    static TextPatternScannerResult textPattern() {
        return new TextPatternScannerResult("", Collections.emptyList(), Collections.emptyList(), 0.0, false);
    }

    static VinScannerResult vin(boolean barcodeExtraction) {
        return new VinScannerResult(textPattern(), new VinBarcodeResult("", Collections.emptyList(),
                barcodeExtraction ? VinBarcodeExtractionStatus.NO_BARCODE_FOUND
                        : VinBarcodeExtractionStatus.BARCODE_EXTRACTION_DISABLED));
    }
}
