/*
 * Holds a document's uuid, creation time, page list, image size limit and two URI strings, and
 * moves them between a string-keyed map or JSONObject, JSON output, a copy and an Android Parcel.
 * The JSON constructor turns its input into a map and passes it to the map constructor, so both
 * follow the same key rules. The order in which writeToParcel writes fields must match the order
 * in which CREATOR reads them.
 */
package io.gallero.page

import jsonutil.toMap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class DocumentData(
  var uuid: String,
  var creationTimestamp: Long,
  var pages: List<PageData>,
  var documentImageSizeLimit: Int = 0,
  var pdfURI: String,
  var tiffURI: String
) : Parcelable {
  @Throws(JSONException::class)
  constructor(json: JSONObject) : this(json.toMap())

  /**
   * Required keys use getValue, which throws NoSuchElementException when a key is missing. A
   * missing uuid instead fails at the String cast. Numbers are cast through Number, so either Int
   * or Long input works, and documentImageSizeLimit falls back to 0 when absent.
   */
  constructor(source: Map<String, Any?>) : this(
    uuid = source["uuid"] as String,
    creationTimestamp = (source.getValue("creationTimestamp") as Number).toLong(),
    pages = (source.getValue("pages") as List<Any?>).map { PageData(it as Map<String, Any?>) }.toMutableList(),
    documentImageSizeLimit = if (source.containsKey("documentImageSizeLimit")) {
      (source["documentImageSizeLimit"] as Number).toInt()
    } else 0,
    pdfURI = source.getValue("pdfURI") as String,
    tiffURI = source.getValue("tiffURI") as String
  )

  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
    put("uuid", uuid)
    put("creationTimestamp", creationTimestamp)
    put("pages", JSONArray().apply { pages.forEach { put(it.toJson(config)) } })
    put("documentImageSizeLimit", documentImageSizeLimit)
    put("pdfURI", pdfURI)
    put("tiffURI", tiffURI)
  }

  /**
   * Each page is copied through its own clone(), while the strings and numbers are passed along as
   * they are.
   */
  fun clone(): DocumentData {
    return DocumentData(
      uuid,
      creationTimestamp,
      pages.map { it.clone() },
      documentImageSizeLimit, pdfURI, tiffURI
    )
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    parcel.writeLong(creationTimestamp)
    // Page count followed by each page's own parcel data
    parcel.writeInt(pages.size)
    for (page in pages) {
      page.writeToParcel(parcel, flags)
    }
    parcel.writeInt(documentImageSizeLimit)
    parcel.writeString(pdfURI)
    parcel.writeString(tiffURI)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DocumentData> = object : Parcelable.Creator<DocumentData> {
      override fun createFromParcel(parcel: Parcel): DocumentData {
        val uuid = parcel.readString()!!
        val creationTimestamp = parcel.readLong()
        // The page count read here sizes the list. Each page then reads its own data, followed by
        // the int limit and the two URI strings.
        val size = parcel.readInt()
        val pages = ArrayList<PageData>(size)
        repeat(size) { pages.add(PageData.CREATOR.createFromParcel(parcel)) }
        return DocumentData(
          uuid,
          creationTimestamp,
          pages,
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<DocumentData?> = arrayOfNulls(size)
    }
  }
}
