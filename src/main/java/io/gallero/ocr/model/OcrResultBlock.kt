/*
 * Describes one recognized text block: its text, a float bounding box, an integer box tied to the
 * image size, a confidence value and its level.
 */
package io.gallero.ocr.model

import android.graphics.Rect
import android.graphics.RectF

/**
 * Value class object that defines block entity.
 */
data class OcrResultBlock(
        @JvmField val text: String,
        @JvmField val boundingBox: RectF,
        @JvmField val boundingBoxWithImageSize: Rect,
        @JvmField val confidenceValue: Float,
        @JvmField val blockType: OcrResultBlockType
) {
    /**
     * Enumeration that defines block type entity.
     */
    enum class OcrResultBlockType(val id: Int) {
        PARAGRAPH(0),
        LINE(1),
        WORD(2);

        companion object {
            @JvmStatic
            fun fromId(id: Int) = values().find { it.id == id } ?: PARAGRAPH
        }
    }

}
