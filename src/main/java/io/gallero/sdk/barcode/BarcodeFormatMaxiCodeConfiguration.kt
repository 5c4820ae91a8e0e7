/*
 * Holds the MaxiCode filter settings (regex filter, minimum size score, extra quiet zone) and
 * moves them between three forms: a key/value map or JSONObject, a JSON object built by toJson,
 * and an Android Parcel. The JSON and map paths use the same key names. The parcel path depends on
 * writeToParcel and Creator.createFromParcel handling the fields in one fixed order. Every field
 * has a default, so default() and the no-argument constructor give the same settings.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

import jsonutil.JsonMapConverter

data class BarcodeFormatMaxiCodeConfiguration(
   /**
    * See [BarcodeFormatCommonConfiguration.regexFilter]
    */
   override var regexFilter: String = "",
   /**
    * See [BarcodeFormatCommonConfiguration.minimumSizeScore]
    */
   override var minimumSizeScore: Double = 0.0,
   /**
    * See [BarcodeFormatTwoDConfigurationBase.addAdditionalQuietZone]
    */
   override var addAdditionalQuietZone: Boolean = false
): Parcelable, BarcodeFormatTwoDConfigurationBase() {

   /**
    * A missing key falls back to the constructor default. A key that is present must hold the
    * right type, or the cast fails. minimumSizeScore accepts any Number, so an integer 1 becomes
    * 1.0.
    */
   constructor(source: Map<String, Any?>): this(
      regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
      minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
      addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false
   )
   override val _type: String = "BarcodeFormatMaxiCodeConfiguration"

   companion object {
      @JvmStatic
      fun default(): BarcodeFormatMaxiCodeConfiguration = BarcodeFormatMaxiCodeConfiguration()

      @JvmField
      val CREATOR: Parcelable.Creator<BarcodeFormatMaxiCodeConfiguration> = Creator()
   }

   class Creator : Parcelable.Creator<BarcodeFormatMaxiCodeConfiguration> {
      /**
       * Reads the fields in the same order writeToParcel writes them: string, double, then int.
       * Any nonzero int counts as true. The !! relies on regexFilter never being written as null,
       * which its non-null type ensures.
       */
      override fun createFromParcel(parcel: Parcel): BarcodeFormatMaxiCodeConfiguration {
         return BarcodeFormatMaxiCodeConfiguration(
            regexFilter = parcel.readString()!!,
            minimumSizeScore = parcel.readDouble(),
            addAdditionalQuietZone = parcel.readInt() != 0
         )
      }

      override fun newArray(size: Int): Array<BarcodeFormatMaxiCodeConfiguration?> {
         return arrayOfNulls(size)
      }
   }

   /**
    * Creates a new BarcodeFormatMaxiCodeConfiguration object from a JSONObject.
    */
   constructor(json: JSONObject): this(JsonMapConverter.toMap(json))

   /**
    * Serializes the BarcodeFormatMaxiCodeConfiguration into a JSONObject
    */
   override fun toJson(config: ToJsonConfiguration): JSONObject {
      // Starts from the helper's object tagged with the same type string as _type. The field keys
      // match those read by the map constructor, so a toJson result converted to a map rebuilds
      // equal settings.
      return BarcodeJsonHelper.toJson(config, "config", "_type", "BarcodeFormatMaxiCodeConfiguration").also {
         it.put("regexFilter", regexFilter)
         it.put("minimumSizeScore", minimumSizeScore)
         it.put("addAdditionalQuietZone", addAdditionalQuietZone)
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(regexFilter)
      out.writeDouble(minimumSizeScore)
      // Parcel has no boolean slot here, so the flag is stored as 1 or 0.
      out.writeInt(if (addAdditionalQuietZone) 1 else 0)
   }

   override fun clone(): BarcodeFormatMaxiCodeConfiguration {
      return BarcodeFormatMaxiCodeConfiguration(regexFilter, minimumSizeScore, addAdditionalQuietZone)
   }
}
