/*
 * Holds the UPC/EAN options on top of the one-dimensional base settings and moves them between
 * four forms: Kotlin properties, a string-keyed map or JSONObject, a JSON object tagged with
 * "_type", and an Android Parcel. The map constructor uses the same defaults as the primary
 * constructor for absent keys, so reading an empty map gives the same values as default(). Parcel
 * writing and the CREATOR's reading must list the fields in the same order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import jsonutil.JsonMapConverter
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class BarcodeFormatUpcEanConfiguration (
   override var regexFilter: String = "",
   override var minimumSizeScore: Double = 0.0,
   override var addAdditionalQuietZone: Boolean = false,
   override var minimum1DQuietZoneSize: Int = 6,
   var stripCheckDigits: Boolean = false,
   var ean8: Boolean = true,
   var ean13: Boolean = true,
   var upca: Boolean = true,
   var upce: Boolean = true,
   var extensions: UpcEanExtensionBehavior = UpcEanExtensionBehavior.ALLOW_ANY,
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

   override val _type = "BarcodeFormatUpcEanConfiguration"

   @Suppress("UNCHECKED_CAST")
   constructor(source: Map<String, Any?>):this(
           (if (source.containsKey("regexFilter")) source["regexFilter"] as String else ""), (if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as (Number)).toDouble() else 0.0), (if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false), (if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as (Number)).toInt() else 6), (if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false), (if (source.containsKey("ean8")) source["ean8"] as Boolean else true), (if (source.containsKey("ean13")) source["ean13"] as Boolean else true), (if (source.containsKey("upca")) source["upca"] as Boolean else true), (if (source.containsKey("upce")) source["upce"] as Boolean else true), (if (source.containsKey("extensions")) UpcEanExtensionBehavior.fromJson(source["extensions"] as String) else UpcEanExtensionBehavior.ALLOW_ANY)
   )

   /**
    * The JSON is flattened to a map first; the "_type" key written by toJson is not read back.
    */
   constructor(json: JSONObject): this( JsonMapConverter.toMap(json))

   /**
    * All ten properties are passed by name, so the copy equals the original under equals below.
    */
   override fun clone() = BarcodeFormatUpcEanConfiguration(regexFilter = regexFilter, minimumSizeScore = minimumSizeScore, addAdditionalQuietZone = addAdditionalQuietZone, minimum1DQuietZoneSize = minimum1DQuietZoneSize, stripCheckDigits = stripCheckDigits, ean8 = ean8, ean13 = ean13, upca = upca, upce = upce, extensions = extensions)

   /**
    * Folds each property in declaration order with the usual multiplier of 31, covering the same
    * fields that equals compares so equal objects hash alike.
    */
   override fun hashCode(): Int {
      var result = regexFilter.hashCode()
      result = 31 * result + minimumSizeScore.hashCode()
      result = 31 * result + addAdditionalQuietZone.hashCode()
      result = 31 * result + minimum1DQuietZoneSize.hashCode()
      result = 31 * result + stripCheckDigits.hashCode()
      result = 31 * result + ean8.hashCode()
      result = 31 * result + ean13.hashCode()
      result = 31 * result + upca.hashCode()
      result = 31 * result + upce.hashCode()
      return 31 * result + extensions.hashCode()
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BarcodeFormatUpcEanConfiguration) return false

      if (regexFilter != other.regexFilter) return false
      // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
      // Double.hashCode and keeps equals consistent with hashCode.
      if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
      if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
      if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
      if (stripCheckDigits != other.stripCheckDigits) return false
      if (ean8 != other.ean8) return false
      if (ean13 != other.ean13) return false
      if (upca != other.upca) return false
      if (upce != other.upce) return false
      if (extensions != other.extensions) return false
      return true
   }

   override fun toString() = "BarcodeFormatUpcEanConfiguration(regexFilter=$regexFilter, minimumSizeScore=$minimumSizeScore, addAdditionalQuietZone=$addAdditionalQuietZone, minimum1DQuietZoneSize=$minimum1DQuietZoneSize, stripCheckDigits=$stripCheckDigits, ean8=$ean8, ean13=$ean13, upca=$upca, upce=$upce, extensions=$extensions)"

   /**
    * The config argument is not used; extensions is written through its own toJson, which the map
    * constructor reads back with fromJson.
    */
   override fun toJson(config: ToJsonConfiguration): JSONObject {
      val json = JSONObject()
         json.put("_type", "BarcodeFormatUpcEanConfiguration")
         json.put("regexFilter", this.regexFilter)
         json.put("minimumSizeScore", this.minimumSizeScore)
         json.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
         json.put("minimum1DQuietZoneSize", this.minimum1DQuietZoneSize)
         json.put("stripCheckDigits", this.stripCheckDigits)
         json.put("ean8", this.ean8)
         json.put("ean13", this.ean13)
         json.put("upca", this.upca)
         json.put("upce", this.upce)
         json.put("extensions", this.extensions.toJson())
      return json
   }

   companion object {
      /**
       * Returns an instance with every constructor default, for example all four symbology flags
       * true and a quiet zone size of 6.
       */
      @JvmStatic
      fun default(): BarcodeFormatUpcEanConfiguration {
         return BarcodeFormatUpcEanConfiguration()
      }
     @JvmField val CREATOR: Parcelable.Creator<BarcodeFormatUpcEanConfiguration> = object : Parcelable.Creator<BarcodeFormatUpcEanConfiguration> {
        // Reads a string, a double, an int flag, an int, five int flags and an enum name, exactly
        // as writeToParcel writes them; any nonzero int reads as true.
        override fun createFromParcel(parcel: Parcel): BarcodeFormatUpcEanConfiguration = BarcodeFormatUpcEanConfiguration(parcel.readString()!!, parcel.readDouble(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, UpcEanExtensionBehavior.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<BarcodeFormatUpcEanConfiguration?> = arrayOfNulls(size)
      }
   }

   /**
    * Zero means the parcel carries no file descriptors.
    */
   override fun describeContents() = 0

   /**
    * Booleans go out as 1 or 0, so upce = true writes 1 and reads back as true. The enum is stored
    * by its constant name, which valueOf needs in order to find it again.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(regexFilter)
      parcel.writeDouble(minimumSizeScore)
      parcel.writeInt(if (addAdditionalQuietZone == true) 1 else 0)
      parcel.writeInt(minimum1DQuietZoneSize)
      parcel.writeInt(if (stripCheckDigits == true) 1 else 0)
      parcel.writeInt(if (ean8 == true) 1 else 0)
      parcel.writeInt(if (ean13 == true) 1 else 0)
      parcel.writeInt(if (upca == true) 1 else 0)
      parcel.writeInt(if (upce == true) 1 else 0)
      parcel.writeString(extensions.name)
   }
}
