/*
 * Holds check-scanning options, currently only the document detection mode. It can be built from a
 * map or JSONObject, written back to JSON, and parceled, with the mode stored as its constant name
 * throughout.
 */
package io.gallero.sdk.check

import jsonutil.JsonMapConverter

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONException
import org.json.JSONObject

/**
 * Parameters that can be adjusted to configure Check Scanning behavior.
 */
data class CheckScannerConfiguration(
    var documentDetectionMode: CheckDocumentDetectionMode = CheckDocumentDetectionMode.DISABLED
) : Parcelable {

  /**
   * The copy has its own var, so changing its mode leaves this instance unchanged.
   */
  fun clone(): CheckScannerConfiguration = CheckScannerConfiguration(documentDetectionMode)

  /**
   * A missing key yields DISABLED; a present value must be a String naming a constant, else the
   * cast or valueOf throws.
   */
  constructor(source: Map<String, Any?>) : this(
    documentDetectionMode = if (source.containsKey("documentDetectionMode"))
      CheckDocumentDetectionMode.fromJson(source["documentDetectionMode"] as String)
    else
      CheckDocumentDetectionMode.DISABLED
  )

  @kotlin.jvm.Throws(JSONException::class)
  constructor(json: JSONObject) : this(
    JsonMapConverter.toMap(json)
  )

  @Throws(JSONException::class)
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    val json = JSONObject()
    // Output such as {"documentDetectionMode":"DETECT_DOCUMENT"} is read back by the JSONObject
    // constructor.
    json.put("documentDetectionMode", this.documentDetectionMode.toJson())
    return json
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(documentDetectionMode.name)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CheckScannerConfiguration> {
      override fun createFromParcel(parcel: Parcel): CheckScannerConfiguration {
        // Reads the name written by writeToParcel; a null string fails the !! assertion.
        return CheckScannerConfiguration(documentDetectionMode = CheckDocumentDetectionMode.valueOf(parcel.readString()!!))
      }

      override fun newArray(size: Int): Array<CheckScannerConfiguration?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun default() = CheckScannerConfiguration()
  }

}
