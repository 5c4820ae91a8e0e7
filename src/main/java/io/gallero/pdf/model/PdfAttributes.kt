/*
 * Holds the output PDF's metadata strings and moves them between a Map or JSONObject, JSON output
 * and an Android Parcel. The JSONObject constructor converts to a map first, then the map
 * constructor falls back to the same defaults as the primary constructor for absent keys. Parcel
 * writing and reading must keep the same five-field order.
 */
package io.gallero.pdf.model

import android.os.Parcel
import android.os.Parcelable
import jsonutil.JsonMapConverter
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * A struct grouping the PDF metadata attributes of the output PDF.
 */
data class PdfAttributes(var author: String = "Created with Gallero SDK",
                         var creator: String = "",
                         var title: String = "",
                         var subject: String = "",
                         var keywords: String = "") : Parcelable {
	/**
	 * A present key must hold a String; a null or other type fails the cast, while a missing key
	 * keeps the default.
	 */
	internal constructor(source: Map<String, Any>) : this(
		author = if (source.containsKey("author")) source["author"] as String else "Created with Gallero SDK",
		creator = if (source.containsKey("creator")) source["creator"] as String else "",
		title = if (source.containsKey("title")) source["title"] as String else "",
		subject = if (source.containsKey("subject")) source["subject"] as String else "",
		keywords = if (source.containsKey("keywords")) source["keywords"] as String else "")

	constructor(json: JSONObject): this(JsonMapConverter.toMap(json))

	/**
	 * Writes all five fields under the same keys the map constructor reads.
	 */
	fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
		val jsonObject = JSONObject()
		jsonObject.put("author", this.author)
		jsonObject.put("creator", this.creator)
		jsonObject.put("title", this.title)
		jsonObject.put("subject", this.subject)
		jsonObject.put("keywords", this.keywords)
		return jsonObject
	}

	fun clone(): PdfAttributes {
		return PdfAttributes(author, creator, title, subject, keywords)
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(author)
		parcel.writeString(creator)
		parcel.writeString(title)
		parcel.writeString(subject)
		parcel.writeString(keywords)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PdfAttributes> = Creator()

		@JvmStatic
		fun default(): PdfAttributes
		{
			return PdfAttributes()
		}
	}

	class Creator : Parcelable.Creator<PdfAttributes> {
		/**
		 * Reads in the order writeToParcel writes: author, creator, title, subject, keywords; a
		 * null string throws.
		 */
		override fun createFromParcel(parcel: Parcel): PdfAttributes {
			return PdfAttributes(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<PdfAttributes?> {
			return arrayOfNulls(size)
		}
	}
}
