/*
 * A single recognized checkbox is stored as its type, checked flag, confidence and a list of
 * corner points. It can be built from a map or a JSONObject and serialized back with toJson. clone
 * makes a copy with new PointF objects, and writeToParcel and CREATOR move it across a Parcel. The
 * JSON form and the Parcel form encode the type differently: the JSON form uses type.toJson and
 * fromJson, while the Parcel form uses the enum name and valueOf.
 */
package io.gallero.sdk.mc

import jsonutil.toMap

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONArray
import org.json.JSONObject

/**
 * Contains information about one checkbox
 * @property type The type of the checkbox
 * @property checked Whether the checkbox is marked as checked
 * @property checkedConfidence The recognition confidence of the checkbox state
 * @property quad The 4 vertices of the quadrilateral containing the checkbox
 */
public data class MedicalCertificateCheckBox(
    public val type: MedicalCertificateCheckBoxType = MedicalCertificateCheckBoxType.UNKNOWN,
    public val checked: Boolean = false,
    public val checkedConfidence: Double = 0.0,
    public val quad: List<PointF>
) : Parcelable {

  internal constructor(json: JSONObject) : this(json.toMap())

  /**
   * Only quad is required, and getValue throws if that key is absent. The other fields default to
   * UNKNOWN, false and 0.0. For example, {"quad":[{"x":1,"y":2}]} gives one point (1f, 2f), with
   * an UNKNOWN type, unchecked state and 0.0 confidence. Every point map must hold numeric x and
   * y.
   */
  public constructor(source: Map<String, Any?>) : this(
      type = if (source.containsKey("type")) {
        MedicalCertificateCheckBoxType.fromJson(source["type"] as String)
      } else {
        MedicalCertificateCheckBoxType.UNKNOWN
      },
      checked = if (source.containsKey("checked")) source["checked"] as Boolean else false,
      checkedConfidence = if (source.containsKey("checkedConfidence")) (source["checkedConfidence"] as Number).toDouble() else 0.0,
      quad = (source.getValue("quad") as List<Any?>).map {
        val point = it as Map<String, Any?>
        PointF((point["x"] as Number).toFloat(), (point["y"] as Number).toFloat())
      }.toList()
  )

  public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    return JSONObject().apply {
      put("type", type.toJson())
      put("checked", checked)
      put("checkedConfidence", checkedConfidence)
      put("quad", JSONArray().apply {
        // Each corner becomes an {"x", "y"} object, which is the same shape the map constructor
        // reads back.
        quad.forEach { put(JSONObject().put("x", it.x).put("y", it.y)) }
      })
    }
  }

  public fun clone(): MedicalCertificateCheckBox {
    // PointF is mutable, so the clone copies each point. This keeps edits to the clone's corners
    // from reaching the original.
    return MedicalCertificateCheckBox(type, checked, checkedConfidence, quad.map { PointF(it.x, it.y) })
  }

  override fun describeContents(): Int = 0

  /**
   * The Parcel layout is the type name, checked as 1 or 0, the confidence, the point count and
   * then each point. createFromParcel must read these in exactly this order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type.name)
    out.writeInt(if (checked) 1 else 0)
    out.writeDouble(checkedConfidence)
    out.writeInt(quad.size)
    quad.forEach { out.writeParcelable(it, flags) }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<MedicalCertificateCheckBox> = object : Parcelable.Creator<MedicalCertificateCheckBox> {
      override fun createFromParcel(parcel: Parcel): MedicalCertificateCheckBox {
        return MedicalCertificateCheckBox(
            MedicalCertificateCheckBoxType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readInt().let { size ->
              ArrayList<PointF>(size).apply {
                repeat(size) {
                  add(parcel.readParcelable<PointF>(MedicalCertificateCheckBox::class.java.classLoader)!!)
                }
              }
            }
        )
      }

      override fun newArray(size: Int): Array<MedicalCertificateCheckBox?> = arrayOfNulls(size)
    }
  }
}
