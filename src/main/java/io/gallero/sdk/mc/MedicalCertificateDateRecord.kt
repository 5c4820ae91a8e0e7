/*
 * Holds one recognized date field from a scanned certificate: its corner points, value, raw text,
 * kind and confidence. Instances are built from a string-keyed map (a JSONObject is first
 * converted to one), from a Parcel through CREATOR, or by clone. toJson writes the same keys the
 * map constructor reads, so its output can be read back.
 */
package io.gallero.sdk.mc

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Describes a date type, content and position in the scanned document.
 */
data class MedicalCertificateDateRecord(

    val quad: List<PointF>,

    val value: String = "",

    val rawString: String = "",

    val type: MedicalCertificateDateRecordType = MedicalCertificateDateRecordType.UNDEFINED,

    val recognitionConfidence: Double = 0.0
) : Parcelable {

  /**
   * "quad" is required, and each point's x and y may be any Number. Absent optional keys fall back
   * to the primary constructor's defaults, and "type" must be an exact date-type constant name.
   */
  constructor(source: Map<String, Any?>) : this(

      quad = (source["quad"] as List<Map<String, Any?>>).map {
        PointF(
            (it["x"] as Number).toFloat(),
            (it["y"] as Number).toFloat()
        )
      }.toList(),

      value = if (source.containsKey("value")) source["value"] as String else "",

      rawString = if (source.containsKey("rawString")) source["rawString"] as String else "",

      type = if (source.containsKey("type")) MedicalCertificateDateRecordType.fromJson(source["type"] as String)
          else MedicalCertificateDateRecordType.UNDEFINED,

      recognitionConfidence = if (source.containsKey("recognitionConfidence"))
        (source["recognitionConfidence"] as Number).toDouble() else 0.0
  )

  constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

  /**
   * Serializes [MedicalCertificateDateRecord] to JSON format.
   *
   * @param config
   * @return JSONObject
   */
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {

    // Every field is written, defaults included, and type is written as its name string.
    return JSONObject().also {

      val qPoints = JSONArray()
      quad.forEach { point ->
        qPoints.put(JSONObject().put("x", point.x).put("y", point.y))
      }
      it.put("quad", qPoints)
      it.put("value", value)
      it.put("rawString", rawString)
      it.put("type", type.toJson())
      it.put("recognitionConfidence", recognitionConfidence)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order (point count, points, value, rawString, type name, confidence) must match the
   * reads in Creator exactly, or fields are read from the wrong bytes.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeInt(quad.size)
      for (point in quad) {
        writeParcelable(point, flags)
      }
      writeString(value)
      writeString(rawString)
      writeString(type.name)
      writeDouble(recognitionConfidence)
    }
  }

  class Creator : Parcelable.Creator<MedicalCertificateDateRecord> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
      // The count prefix says how many PointF entries to read before the strings. For example, 4
      // corners means 4 reads.
      val size = readInt()
      val quad = ArrayList<PointF>(size)
      for (i in 0 until size) {
        quad.add(readParcelable<PointF>(MedicalCertificateDateRecord::class.java.classLoader)!!)
      }
      MedicalCertificateDateRecord(
          quad = quad,
          value = parcel.readString()!!,
          rawString = parcel.readString()!!,
          type = MedicalCertificateDateRecordType.valueOf(parcel.readString()!!),
          recognitionConfidence = readDouble()
      )
    }

    override fun newArray(size: Int): Array<MedicalCertificateDateRecord?> = arrayOfNulls(size)
  }

  /**
   * Each PointF is newly built because PointF is mutable, while copy() would share the same point
   * objects.
   */
  fun clone() = MedicalCertificateDateRecord(
      quad = quad.map { point -> PointF(point.x, point.y) },
      value = value,
      rawString = rawString,
      type = type,
      recognitionConfidence = recognitionConfidence
  )

  companion object {
    // Parcelable needs a static CREATOR field on the class, which @JvmField provides.
    @JvmField
    val CREATOR: Parcelable.Creator<MedicalCertificateDateRecord> = Creator()
  }
}
