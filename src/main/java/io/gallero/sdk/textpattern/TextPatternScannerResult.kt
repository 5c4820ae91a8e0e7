package io.gallero.sdk.textpattern

import jsonutil.jsonToMap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * The result of the text pattern scanner.
 * Holds the recognized text, its words and symbols.
 */
data class TextPatternScannerResult(
    /**
     * The whole recognized text in raw output.
     */
    val rawText: String,
    /**
     * The list of recognized words and their bounding boxes.
     */
    val wordBoxes: List<WordBox>,
    /**
     * The list of recognized symbols and their bounding boxes.
     */
    val symbolBoxes: List<SymbolBox>,
    /**
     * The confidence value of the result.
     */
    val confidence: Double = 0.0,

    /**
     * The success flag of the corresponding scanner check.
     */
    val validationSuccessful: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel carries no field names, so this write order must match the read order in
     * Creator.createFromParcel; reordering either side misreads every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rawText)
        // Lists are written as their size followed by each element.
        out.writeInt(wordBoxes.size)
        wordBoxes.forEach { it.writeToParcel(out, flags) }
        out.writeInt(symbolBoxes.size)
        symbolBoxes.forEach { it.writeToParcel(out, flags) }
        out.writeDouble(confidence)
        // The flag is stored as an int, 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (validationSuccessful) 1 else 0)
    }

    class Creator : Parcelable.Creator<TextPatternScannerResult> {
        override fun createFromParcel(parcel: Parcel): TextPatternScannerResult {
            return TextPatternScannerResult(
                rawText =  parcel.readString()!!,
                wordBoxes =  parcel.readInt().let { size ->
                    ArrayList<WordBox>(size).apply {
                        // Each WordBox is written inline with no class header, so it must be read
                        // back through WordBox.CREATOR; a count of zero yields an empty list.
                        repeat(size) { add(WordBox.CREATOR.createFromParcel(parcel)) }
                    }
                },
                symbolBoxes =  parcel.readInt().let { size ->
                    ArrayList<SymbolBox>(size).apply {
                        repeat(size) { add(SymbolBox.CREATOR.createFromParcel(parcel)) }
                    }
                },
                confidence =  parcel.readDouble(),
                validationSuccessful =  parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): kotlin.Array<TextPatternScannerResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which is where the Android parcel
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextPatternScannerResult> = Creator()
    }

    /**
     * The constructor converts a Map of parameters into an instance of the [TextPatternScannerResult] class.
     * @param source The Map of parameters.
     * Example of the Map:
     *     {
     *         "rawText": [recognized text and separate words],
     *         "wordBoxes": [array of the Boxes of the recognized words]
     *         "symbolBoxes": [array of the Boxes of the recognized symbols]
     *         "confidence": 50.0,
     *     }
     */
    constructor(source: Map<String, Any?>): this(
        rawText = source.getValue("rawText") as String,
        wordBoxes = (source.getValue("wordBoxes") as List<Any?>).map { WordBox(it as Map<String, Any?>) }.toList(),
        symbolBoxes = (source.getValue("symbolBoxes") as List<Any?>).map { SymbolBox(it as Map<String, Any?>) }.toList(),
        confidence = if (source.containsKey("confidence")) (source["confidence"] as Number).toDouble() else 0.0,
        validationSuccessful = if (source.containsKey("validationSuccessful")) (source["validationSuccessful"] as Boolean) else false,
    )

    /**
     * The constructor extracts a Map from a JSON object and sends it to the second constructor to initialize an object of the class from the Map.
     * The JSON object contains base properties of a TextPatternScannerResult object.
     * @param json The JSON object from which the TextPatternScannerResult object is created.
     */
    constructor(json: JSONObject): this(json.jsonToMap())

    /**
     * Creates a JSON representation of the current object.
     * @param config A set of required configuration changes for the underlying object.
     * @return
     * {
     *      "rawText": [recognized text and separate words],
     *      "wordBoxes": [array of the bounding boxes of the recognized words]
     *      "symbolBoxes": [array of the bounding boxes of the recognized symbols]
     *      "confidence": 50.0,
     * }
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put(Keys.rawText, rawText)
        // fold appends in list order, so the JSON array keeps the order of wordBoxes; an empty
        // list still writes an empty array instead of dropping the key.
        wordBoxes.fold(JSONArray(), operation = { arr, word -> arr.put(word.toJson(config)) } ).also {
            put(Keys.wordBoxes, it)
        }
        symbolBoxes.fold(JSONArray(), operation = { arr, symbol -> arr.put(symbol.toJson(config)) } ).also {
            put(Keys.symbolBoxes, it)
        }
        // org.json rejects NaN and infinite doubles, so a non-finite confidence makes toJson
        // throw.
        put(Keys.confidence, confidence)
        put(Keys.validationSuccessful, validationSuccessful)
    }

    /**
     * New lists are built from each element's deepCopy, so the copy shares no list with this
     * result.
     */
    internal fun deepCopy() = TextPatternScannerResult(
        rawText = this.rawText,
        wordBoxes = this.wordBoxes.map { it.deepCopy() },
        symbolBoxes = this.symbolBoxes.map { it.deepCopy() },
        confidence = this.confidence,
        validationSuccessful = this.validationSuccessful
    )

    /**
     * These names must equal the literal keys read by the Map constructor, or toJson output no
     * longer parses back.
     */
    private object Keys {
        const val rawText = "rawText"
        const val wordBoxes = "wordBoxes"
        const val symbolBoxes = "symbolBoxes"
        const val confidence = "confidence"
        const val validationSuccessful = "validationSuccessful"
    }
}
