package io.gallero.sdk.textpattern

import jsonutil.jsonToMap
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The Data Class represents the bounding box of a word
 */
data class WordBox(
    /**
     * The recognized word.
     */
    val text: String,

    /**
     * The rect of the word.
     */
    val boundingRect: Rect,

    /**
     * The recognition confidence of the word.
     */
    val recognitionConfidence: Double = 0.0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        // writeParcelable records the class name before the rect, and the reader resolves it with
        // WordBox's class loader; the read order must stay text, rect, confidence.
        out.writeParcelable(boundingRect, flags)
        out.writeDouble(recognitionConfidence)
    }

    class Creator : Parcelable.Creator<WordBox> {
        override fun createFromParcel(parcel: Parcel): WordBox {
            return WordBox(
                text =  parcel.readString()!!,
                boundingRect =  parcel.readParcelable(WordBox::class.java.classLoader)!!,
                recognitionConfidence =  parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): kotlin.Array<WordBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordBox> = Creator()
    }

    /**
     * The constructor converts a Map of parameters into an instance of the [WordBox] class.
     * @param source The Map of parameters.
     * Example of the Map:
     *     {
     *         "text": "word" or "symbol",
     *         "boundingRect": {x: 55, y: 55, width: 35, height: 15},
     *         "recognitionConfidence": 50.0,
     *     }
     */
    constructor(source: Map<String, Any?>): this(
        text =  source.getValue("text") as String,
        boundingRect =  (source.getValue("boundingRect") as Map<String, Any?>).let {
            // The map gives origin and size while Rect takes edges: x 55, y 55, width 35, height
            // 15 become left 55, top 55, right 90, bottom 70. toInt truncates fractional values.
            Rect(
                (it["x"] as Number).toInt(),
                (it["y"] as Number).toInt(),
                (it["x"] as Number).toInt() + (it["width"] as Number).toInt(),
                (it["y"] as Number).toInt() + (it["height"] as Number).toInt(),
            )
        },
        recognitionConfidence =  if (source.containsKey("recognitionConfidence")) (source["recognitionConfidence"] as Number).toDouble() else 0.0,
    )

    /**
     * The constructor extracts a Map from a JSON object and sends it to the second constructor to initialize an object of the class from the Map.
     * The JSON object contains base properties of a Word Box object.
     * @param json The JSON object from which the [WordBox] object is created.
     */
    constructor(json: JSONObject): this(
        json.jsonToMap()
    )

    /**
     * Creates a JSON representation of the current object.
     * @param config A set of required configuration changes for the underlying object.
     * @return
     * {
     *      "text": "word" or "symbol",
     *      "boundingRect": {x: 55, y: 55, width: 35, height: 15},
     *      "recognitionConfidence": 50.0,
     * }
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put(Keys.text, text)
        put(Keys.boundingRect, JSONObject().apply {
            // This reverses the Map constructor: width() is right minus left and height() is
            // bottom minus top, so the example rect writes back 35 and 15.
            put(Keys.x, boundingRect.left)
            put(Keys.y, boundingRect.top)
            put(Keys.width, boundingRect.width())
            put(Keys.height, boundingRect.height())
        })
        put(Keys.recognitionConfidence, this@WordBox.recognitionConfidence)
    }

    internal fun deepCopy() = WordBox(
        text = this.text,
        boundingRect = Rect(this.boundingRect),
        recognitionConfidence = this.recognitionConfidence
    )

    /**
     * These keys must match the literals read by the Map constructor for toJson output to parse
     * back.
     */
    private object Keys {
        const val text = "text"
        const val boundingRect = "boundingRect"
        const val recognitionConfidence = "recognitionConfidence"
        const val x = "x"
        const val y = "y"
        const val width = "width"
        const val height = "height"
    }
}
