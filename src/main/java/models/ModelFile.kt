/*
 * Names each model blob by the file it is kept in, which ApplicationSettingsStorage.b resolves
 * below the blob directory. Each fileName is its constant's name in lower case, for example
 * MRZ_TRAINEDDATA to mrz_traineddata.
 */
package models

/**
 * The model blobs the SDK keeps in its blob storage, by file name.
 */
enum class ModelFile(val fileName: String) {
    DOC_DETECTOR_MODEL("doc_detector_model"),
    BARCODE_BINARIZATION_MODEL("barcode_binarization_model"),
    FILTER_PREDICTION_MODEL("filter_prediction_model"),
    BARCODE_SCANNING_MODEL("barcode_scanning_model"),
    MRZ_CASCADE("mrz_cascade"),
    MRZ_TRAINEDDATA("mrz_traineddata"),
    IDCARD_SCANNER_MODELS("idcard_scanner_models"),
    TEXT_PATTERN_SCANNER_MODELS("text_pattern_scanner_models"),
    DC_FORM_MODELS("dc_form_models"),
    BLUR_ESTIMATOR_MODEL("blur_estimator_model"),
    CHECK_DIGIT_RECOGNITION_MODEL("check_digit_recognition_model"),
    BANKS_DATA("banks_data"),
    IMAGE_PROCESSOR_MODELS("image_processor_models")
}
