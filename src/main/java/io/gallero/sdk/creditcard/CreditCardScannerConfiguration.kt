package io.gallero.sdk.creditcard

import jsonutil.toMap
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.frameaccumulation.ResultAccumulationConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Settings used in the SDK processing steps of Credit Card Scanning.
 *
 * @property useDocumentDetector If this flag is set to true, documents are detected within images.
 * @property scanningMode Scanning mode.
 * @property requireExpiryDate If this flag is set to true, credit cards can only be detected within
 *                             images where an expiry date is visible.
 * @property requireCardholderName If this flag is set to true, credit cards can only be detected
 *                                 within images where the card holder name is visible along with the
 *                                 card number.
 * @property resultAccumulationConfig Configuration of the result accumulation.
 * @property returnCreditCardImage If this flag is set to true, the scanner will return
 *                                 the image of the credit card.
 */
@Parcelize
data class CreditCardScannerConfiguration(
    var useDocumentDetector: Boolean = true,
    var scanningMode: CreditCardScanningMode = CreditCardScanningMode.LIVE,
    var requireExpiryDate: Boolean = true,
    var requireCardholderName: Boolean = true,
    var resultAccumulationConfig: ResultAccumulationConfiguration = ResultAccumulationConfiguration(),
    var returnCreditCardImage: Boolean = false
) : Parcelable {

    // region json
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Each absent key falls back to the primary constructor's default. A present key with the
     * wrong type, or a null value, throws instead of falling back.
     */
    constructor(json: Map<String, Any>) : this(
        if (json.containsKey("useDocumentDetector")) json["useDocumentDetector"] as Boolean else true,
        if (json.containsKey("scanningMode")) CreditCardScanningMode.fromJson(json["scanningMode"] as String) else CreditCardScanningMode.LIVE,
        if (json.containsKey("requireExpiryDate")) json["requireExpiryDate"] as Boolean else true,
        if (json.containsKey("requireCardholderName")) json["requireCardholderName"] as Boolean else true,
        if (json.containsKey("resultAccumulationConfig")) ResultAccumulationConfiguration(json["resultAccumulationConfig"] as Map<String, Any?>) else ResultAccumulationConfiguration(),
        if (json.containsKey("returnCreditCardImage")) json["returnCreditCardImage"] as Boolean else false
    )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject =
        JSONObject().apply {
            put("useDocumentDetector", this@CreditCardScannerConfiguration.useDocumentDetector)
            // Serialized through toJson() so that CreditCardScanningMode.fromJson in the map
            // constructor can read it back.
            put("scanningMode", this@CreditCardScannerConfiguration.scanningMode.toJson())
            put("requireExpiryDate", this@CreditCardScannerConfiguration.requireExpiryDate)
            put("requireCardholderName", this@CreditCardScannerConfiguration.requireCardholderName)
            // The same config is passed down so the nested object is serialized with the caller's
            // settings.
            put("resultAccumulationConfig", this@CreditCardScannerConfiguration.resultAccumulationConfig.toJson(config))
            put("returnCreditCardImage", this@CreditCardScannerConfiguration.returnCreditCardImage)
        }
    // endregion

    /**
     * Creates a copy of this object.
     */
    fun clone() = CreditCardScannerConfiguration(
        this.useDocumentDetector,
        this.scanningMode,
        this.requireExpiryDate,
        this.requireCardholderName,
        this.resultAccumulationConfig.clone(),
        this.returnCreditCardImage
    )

    /**
     * Returns a new instance on every call, because the fields are mutable and a shared instance
     * would leak changes between callers.
     */
    companion object {
        /**
         * Creates a Credit Card Scanner configuration with default settings.
         */
        @JvmStatic
        fun default(): CreditCardScannerConfiguration = CreditCardScannerConfiguration()
    }
}
