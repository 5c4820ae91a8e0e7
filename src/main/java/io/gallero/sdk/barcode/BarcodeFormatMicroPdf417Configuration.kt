/*
 * Holds the MicroPDF417 settings (regex filter, minimum size score, extra quiet zone, GS1
 * handling, strict mode) and converts them to and from a map or JSONObject, a JSON object, and an
 * Android Parcel. The map constructor and toJson share the key names. gs1Handling travels as
 * Gs1Handling's JSON form in JSON, but as its enum constant name in a Parcel. The parcel write and
 * read must keep the same five-field order. default() gives PARSE handling with strict mode on.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

import jsonutil.JsonMapConverter

data class BarcodeFormatMicroPdf417Configuration(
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
   override var addAdditionalQuietZone: Boolean = false,
   /**
    * How should GS1 codes be processed. Default value is Gs1Handling.PARSE.
    */
   var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
   /**
    * Whether the code should be decoded in a strict or best-effort mode.
    */
   var strictMode: Boolean = true
): Parcelable, BarcodeFormatTwoDConfigurationBase() {

   /**
    * Each absent key takes the same default as the primary constructor; for example, an empty map
    * gives PARSE and strictMode true. A present key with a value of the wrong type makes the cast
    * fail. gs1Handling is decoded through Gs1Handling.fromJson, not by enum name.
    */
   constructor(source: Map<String, Any?>): this(
      regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
      minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
      addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
      gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
      strictMode = if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true
   )
   /**
    * This type tag spells the format as "MicroPDF417", unlike the class name, and toJson writes
    * the same spelling.
    */
   override val _type: String = "BarcodeFormatMicroPDF417Configuration"

   companion object {
      @JvmStatic
      fun default(): BarcodeFormatMicroPdf417Configuration = BarcodeFormatMicroPdf417Configuration()

      @JvmField
      val CREATOR: Parcelable.Creator<BarcodeFormatMicroPdf417Configuration> = Creator()
   }

   class Creator : Parcelable.Creator<BarcodeFormatMicroPdf417Configuration> {
      override fun createFromParcel(parcel: Parcel): BarcodeFormatMicroPdf417Configuration {
         // Reads the fields in the order writeToParcel writes them. gs1Handling is rebuilt with
         // valueOf from the stored constant name, which throws if that name is not a Gs1Handling
         // constant. Booleans come back as nonzero-int checks.
         return BarcodeFormatMicroPdf417Configuration(
            regexFilter = parcel.readString()!!,
            minimumSizeScore = parcel.readDouble(),
            addAdditionalQuietZone = parcel.readInt() != 0,
            gs1Handling = Gs1Handling.valueOf(parcel.readString()!!),
            strictMode = parcel.readInt() != 0
         )
      }

      override fun newArray(size: Int): Array<BarcodeFormatMicroPdf417Configuration?> {
         return arrayOfNulls(size)
      }
   }

   /**
    * Creates a new BarcodeFormatMicroPdf417Configuration object from a JSONObject.
    */
   constructor(json: JSONObject): this(JsonMapConverter.toMap(json))

   /**
    * Serializes the BarcodeFormatMicroPdf417Configuration into a JSONObject
    */
   override fun toJson(config: ToJsonConfiguration): JSONObject {
      // The type tag passed here matches _type, and each key below is one the map constructor
      // reads back.
      return BarcodeJsonHelper.toJson(config, "config", "_type", "BarcodeFormatMicroPDF417Configuration").also {
         it.put("regexFilter", regexFilter)
         it.put("minimumSizeScore", minimumSizeScore)
         it.put("addAdditionalQuietZone", addAdditionalQuietZone)
         // Uses the enum's JSON form so that Gs1Handling.fromJson in the map constructor can
         // decode it.
         it.put("gs1Handling", gs1Handling.toJson())
         it.put("strictMode", strictMode)
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(regexFilter)
      out.writeDouble(minimumSizeScore)
      out.writeInt(if (addAdditionalQuietZone) 1 else 0)
      // Stores the constant name, which pairs with valueOf in createFromParcel. This differs from
      // the JSON form used by toJson.
      out.writeString(gs1Handling.name)
      out.writeInt(if (strictMode) 1 else 0)
   }

   override fun clone(): BarcodeFormatMicroPdf417Configuration {
      // Passes arguments by position, so the order must follow the primary constructor's parameter
      // order.
      return BarcodeFormatMicroPdf417Configuration(regexFilter, minimumSizeScore, addAdditionalQuietZone, gs1Handling, strictMode)
   }
}
