package io.gallero.sdk.ocr.model

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Base class of an OCR element.
 * @property text The recognized text for the element.
 * @property confidence The confidence of the detected text.
 * @property roi The coordinates of the region of interest of the element.
 */
sealed class OcrElement : Parcelable {
    abstract val text: String

    abstract val confidence: Double

    abstract val roi: List<PointF>

    /**
     * Written to JSON as "_type". Line and Page set it to their simple class name, which is what
     * the factory below matches.
     */
    abstract val _type: String

    /** Generates a deep copy of the OcrElement. */
    abstract fun deepCopy(): OcrElement

    /**
     * Line and Page pass this same config on to their children.
     */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    companion object {

        @JvmStatic
        operator fun invoke(source: Map<String, Any?>)= when (source["_type"]) {
            Glyph::class.simpleName -> Glyph(source)
            Word::class.simpleName  -> Word(source)
            Line::class.simpleName  -> Line(source)
            Block::class.simpleName -> Block(source)
            Page::class.simpleName  -> Page(source)
            else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
        }

        @JvmStatic
        fun block(text: String, confidence: Double, roi: List<PointF>, lines: List<Line>)  = Block(text, confidence, roi, lines)
        @JvmStatic
        fun line (text: String, confidence: Double, roi: List<PointF>, words: List<Word>)   = Line(text, confidence, roi, words)
        @JvmStatic
        fun page (text: String, confidence: Double, roi: List<PointF>, blocks: List<Block>) = Page(text, confidence, roi, blocks)
        @JvmStatic
        fun word (text: String, confidence: Double, roi: List<PointF>, glyphs: List<Glyph>) = Word(text, confidence, roi, glyphs)
        @JvmStatic
        fun glyph(text: String, confidence: Double, roi: List<PointF>)                      = Glyph(text, confidence, roi)
    }
}
