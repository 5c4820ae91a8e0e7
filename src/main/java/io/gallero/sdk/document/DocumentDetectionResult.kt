/*
 * Holds the result of detecting a document's outline: a status, detection scores, the outline's
 * vertices and horizontal and vertical line segments in both pixel and normalized form, an aspect
 * ratio and an average brightness. The result can move through three paths: an Android Parcel,
 * where writeToParcel and Creator must read and write fields in the same order; a JSON object or
 * map, read by the internal constructors and written by toJson; and deepCopy, which builds an
 * independent copy. Nothing in the class checks that the pixel and normalized lists have matching
 * lengths.
 */
package io.gallero.sdk.document

import android.graphics.Point
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.common.LineSegmentInt
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject
import jsonutil.toMap
import kotlinx.parcelize.parcelableCreator

/**
 * Status defaults to NOT_ACQUIRED and averageBrightness to 0, so callers may omit them, while
 * every list, the scores and the aspect ratio must be given.
 */
data class DocumentDetectionResult(
    val status: DocumentDetectionStatus = DocumentDetectionStatus.NOT_ACQUIRED,

    /**
     * Contains document detection scores.
     */
    val detectionScores: DocumentDetectionScores,

    /**
     * Vertices of a document's outline
     */
    val points: List<Point>,

    /**
     * Horizontal lines segments of the document's outline
     */
    val horizontalLines: List<LineSegmentInt>,

    /**
     * Vertical lines segments of the document's outline
     */
    val verticalLines: List<LineSegmentInt>,

    /**
     * Normalized vertices of a document's outline
     */
    val pointsNormalized: List<PointF>,

    /**
     * Normalized horizontal lines segments of the document's outline
     */
    val horizontalLinesNormalized: List<LineSegmentFloat>,

    /**
     * Normalized vertical lines segments of the document's outline
     */
    val verticalLinesNormalized: List<LineSegmentFloat>,

    val aspectRatio: Double,

    val averageBrightness: Int = 0

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDetectionResult> = Creator()
    }

    class Creator : Parcelable.Creator<DocumentDetectionResult> {
        /**
         * Reads values in exactly the order writeToParcel writes them, so any field added, removed
         * or reordered there must be changed here too. The status comes back from its enum name
         * with valueOf, and a null string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            DocumentDetectionResult(
                status = DocumentDetectionStatus.valueOf(readString()!!),
                detectionScores = parcelableCreator<DocumentDetectionScores>().createFromParcel(this),

                points = mutableListOf<Point>().apply {
                    // Each list starts with its item count, so a stored count of 4 reads four
                    // Point parcelables in a row. A null item makes the !! throw a
                    // NullPointerException.
                    repeat(readInt()) {
                        add(readParcelable<Point>(DocumentDetectionResult::class.java.classLoader)!!)
                    }
                },
                horizontalLines = mutableListOf<LineSegmentInt>().apply {
                    repeat(readInt()) {
                        add(readParcelable<LineSegmentInt>(DocumentDetectionResult::class.java.classLoader)!!)
                    }
                },
                verticalLines = mutableListOf<LineSegmentInt>().apply {
                    repeat(readInt()) {
                        add(readParcelable<LineSegmentInt>(DocumentDetectionResult::class.java.classLoader)!!)
                    }
                },
                pointsNormalized = mutableListOf<PointF>().apply {
                    repeat(readInt()) {
                        add(readParcelable<PointF>(DocumentDetectionResult::class.java.classLoader)!!)
                    }
                },
                horizontalLinesNormalized = mutableListOf<LineSegmentFloat>().apply {
                    repeat(readInt()) {
                        add(readParcelable<LineSegmentFloat>(DocumentDetectionResult::class.java.classLoader)!!)
                    }
                },
                verticalLinesNormalized = mutableListOf<LineSegmentFloat>().apply {
                    repeat(readInt()) {
                        add(readParcelable<LineSegmentFloat>(DocumentDetectionResult::class.java.classLoader)!!)
                    }
                },

                aspectRatio = readDouble(),
                averageBrightness = readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DocumentDetectionResult?>(size)
    }

    /**
     * Turns the JSON object into a map with toMap, then hands it to the map constructor, which
     * does all the parsing.
     */
    internal constructor(json: JSONObject) : this(json.toMap())

    /**
     * Only "status" and "averageBrightness" are optional. Every other key is read with getValue,
     * which throws NoSuchElementException when the key is missing, and a value of the wrong type
     * fails its cast with ClassCastException. Numbers are read through Number, so both integer and
     * decimal JSON values are accepted.
     */
    @Suppress("UNCHECKED_CAST")
    internal constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("status")) {
            // The JSON status is parsed with fromJson, whereas the parcel path stores status.name
            // and reads it back with valueOf.
            DocumentDetectionStatus.fromJson(source["status"] as String)
        } else {
            DocumentDetectionStatus.NOT_ACQUIRED
        },
        DocumentDetectionScores(source.getValue("detectionScores") as Map<String, Any?>),

        (source.getValue("points") as List<Any?>).map {
            val point = it as Map<String, Any?>
            // toInt truncates toward zero, so a JSON coordinate of 12.7 becomes pixel 12.
            Point((point["x"] as Number).toInt(), (point["y"] as Number).toInt())
        }.toList(),
        (source.getValue("horizontalLines") as List<Any?>).map {
            LineSegmentInt(it as Map<String, Any?>)
        }.toList(),
        (source.getValue("verticalLines") as List<Any?>).map {
            LineSegmentInt(it as Map<String, Any?>)
        }.toList(),
        (source.getValue("pointsNormalized") as List<Any?>).map {
            val point = it as Map<String, Any?>
            PointF(
                (point["x"] as Number).toFloat(),
                (point["y"] as Number).toFloat()
            )
        }.toList(),
        (source.getValue("horizontalLinesNormalized") as List<Any?>).map {
            LineSegmentFloat(it as Map<String, Any?>)
        }.toList(),
        (source.getValue("verticalLinesNormalized") as List<Any?>).map {
            LineSegmentFloat(it as Map<String, Any?>)
        }.toList(),

        (source.getValue("aspectRatio") as Number).toDouble(),
        if (source.containsKey("averageBrightness")) {
            (source["averageBrightness"] as Number).toInt()
        } else {
            // A missing brightness falls back to 0, the same value as the primary constructor's
            // default.
            0
        }
    )

    /**
     * Writes every field, including status and averageBrightness, under the same keys the map
     * constructor reads. That lets toJson output be read back through the JSONObject constructor.
     * The config is passed down to the scores and line segments, while points are written directly
     * as x/y objects.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject()
            .also { json: JSONObject ->
                json.put("status", status.toJson())

                json.put("detectionScores", detectionScores.toJson(config))

                json.put("points", JSONArray().also { array ->
                    points.forEach {
                        // Each point is stored as a plain {"x", "y"} object, the shape the map
                        // constructor reads back.
                        array.put(JSONObject().put("x", it.x).put("y", it.y))
                    }
                })

                json.put("horizontalLines", JSONArray().also { array ->
                    horizontalLines.forEach {
                        array.put(it.toJson(config))
                    }
                })
                json.put("verticalLines", JSONArray().also { array ->
                    verticalLines.forEach {
                        array.put(it.toJson(config))
                    }
                })

                json.put("pointsNormalized", JSONArray().also { array ->
                    pointsNormalized.forEach {
                        array.put(
                            JSONObject()
                                .put("x", it.x)
                                .put("y", it.y)
                        )
                    }
                })
                json.put("horizontalLinesNormalized", JSONArray().also { array ->
                    horizontalLinesNormalized.forEach {
                        array.put(it.toJson(config))
                    }
                })
                json.put("verticalLinesNormalized", JSONArray().also { array ->
                    verticalLinesNormalized.forEach {
                        array.put(it.toJson(config))
                    }
                })

                json.put("aspectRatio", aspectRatio)
                json.put("averageBrightness", averageBrightness)
            }

    override fun describeContents(): Int = 0

    /**
     * Writes, in order, the status name, the scores inline, six lists each prefixed by its size,
     * then aspectRatio and averageBrightness. Creator.createFromParcel depends on this exact
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(status.name)
            // The scores are written by calling their own writeToParcel rather than
            // writeParcelable, so no class name goes before them. The reader must therefore call
            // the DocumentDetectionScores creator directly at this position.
            detectionScores.writeToParcel(out, flags)

            // each list is written as its size followed by its items
            writeInt(points.size)
            points.forEach { writeParcelable(it, flags) }
            writeInt(horizontalLines.size)
            horizontalLines.forEach { writeParcelable(it, flags) }
            writeInt(verticalLines.size)
            verticalLines.forEach { writeParcelable(it, flags) }
            writeInt(pointsNormalized.size)
            pointsNormalized.forEach { writeParcelable(it, flags) }
            writeInt(horizontalLinesNormalized.size)
            horizontalLinesNormalized.forEach { writeParcelable(it, flags) }
            writeInt(verticalLinesNormalized.size)
            verticalLinesNormalized.forEach { writeParcelable(it, flags) }

            writeDouble(aspectRatio)
            writeInt(averageBrightness)
        }
    }

    /**
     * Builds fresh Point and PointF objects, duplicates every line segment and clones the scores,
     * so changing the mutable points of the copy leaves the original untouched. The status is an
     * enum value and is shared as is.
     */
    fun deepCopy() =
        DocumentDetectionResult(
            status = status,
            detectionScores = detectionScores.clone(),
            points = points.map(::Point),
            horizontalLines = horizontalLines.map { it.duplicate() },
            verticalLines = verticalLines.map { it.duplicate() },
            pointsNormalized = pointsNormalized.map { PointF(it.x, it.y) },
            horizontalLinesNormalized = horizontalLinesNormalized.map { it.duplicate() },
            verticalLinesNormalized = verticalLinesNormalized.map { it.duplicate() },
            aspectRatio = aspectRatio,
            averageBrightness = averageBrightness
        )
}
