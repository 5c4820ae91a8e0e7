package license

/**
 * A licensed SDK feature; [id] is the number the licence manager's native code checks.
 */
enum class Feature(@JvmField val id: Long) {
    NoSdkFeature(0),
    EdgeDetection(1),
    ImageProcessing(2),
    PDFCreation(3),
    OCR(4),
    Barcode(5),
    MRZRecognition(6),
    TextLineRecognition(7),
    Check(8),
    CreditCardRecognition(9),
    EHICRecognition(10),
    MedicalCertRecognition(11),
    IdCardScanning(12),
    FeatureDriverLicenseRecognition(13),
}
