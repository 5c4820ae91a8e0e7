/*
 * Represents a color-document filter with no parameters. The map and JSON constructors ignore
 * their input and build the same instance, and toJson writes only the _type tag.
 */
package io.gallero.sdk.imagefilters

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Implements a filter for color documents.
 */
@Parcelize
class ColorDocumentFilter() : ParametricFilter(), Parcelable {

    constructor(source: Map<String, Any?>) : this()

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Skipped when parceling because every construction sets this constant again, so a restored
     * instance still has it.
     */
    @IgnoredOnParcel
    override val _type: String = "ColorDocumentFilter"

    override fun clone(): ColorDocumentFilter {
        return ColorDocumentFilter()
    }

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        // No parameters
        val json = JSONObject()
        json.put("_type", _type)
        return json
    }

    companion object {

        @JvmStatic
        fun default() = ColorDocumentFilter()
    }

}
