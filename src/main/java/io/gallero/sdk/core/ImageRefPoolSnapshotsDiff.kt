/*
 * Records the difference between two image reference pool snapshots as a memory consumption delta
 * plus three string lists named removed, added and modified. Like the snapshot, it can be built
 * from a map, from JSON (converted to a map first by JsonMapConverter) or from a Parcel, and it
 * can be written back to JSON or a Parcel. The Parcel layout is the delta as a long followed by
 * the three lists in the order removed, added, modified, and Creator reads them in that same
 * order.
 */
package io.gallero.sdk.core

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class ImageRefPoolSnapshotsDiff(
        var totalMemoryConsumptionDiff: Long = 0L,
        var removed: List<String>,
        var added: List<String>,
        var modified: List<String>
) : Parcelable {

    /**
     * The three list keys are required, so a missing key makes getValue throw and a non-String
     * element makes the cast fail. The delta defaults to 0 and any Number is truncated by toLong.
     */
    constructor(source: Map<String, Any?>
    ) : this(
        totalMemoryConsumptionDiff = if (source.containsKey("totalMemoryConsumptionDiff")) (source["totalMemoryConsumptionDiff"] as Number).toLong() else 0L,
        removed = (source.getValue("removed") as List<Any?>).map { it as String }.toMutableList(),
        added = (source.getValue("added") as List<Any?>).map { it as String }.toMutableList(),
        modified = (source.getValue("modified") as List<Any?>).map { it as String }.toMutableList()
    )

    /**
     * Each list becomes a JSON array whose strings keep the list order, so a map built from this
     * JSON restores the same lists.
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("totalMemoryConsumptionDiff", totalMemoryConsumptionDiff)
            put("removed", JSONArray().apply {
                removed.forEach {
                    put(it)
                }
            })
            put("added", JSONArray().apply {
                added.forEach {
                    put(it)
                }
            })
            put("modified", JSONArray().apply {
                modified.forEach {
                    put(it)
                }
            })
        }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
            JsonMapConverter.toMap(json))

    /**
     * map { it } builds new list objects that hold the same immutable strings, so the copy's lists
     * are separate from this instance's lists.
     */
    fun clone() = copy(
        totalMemoryConsumptionDiff = totalMemoryConsumptionDiff,
        removed = removed.map { it },
        added = added.map { it },
        modified = modified.map { it }
    )

    /**
     * The field order here has to match createFromParcel exactly, since a Parcel stores values by
     * position rather than by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(totalMemoryConsumptionDiff)
        parcel.writeStringList(removed)
        parcel.writeStringList(added)
        parcel.writeStringList(modified)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ImageRefPoolSnapshotsDiff> {
        /**
         * createStringArrayList returns a nullable list, which is cast to List<String>; the reads
         * follow the write order of long, removed, added, modified.
         */
        override fun createFromParcel(parcel: Parcel): ImageRefPoolSnapshotsDiff = ImageRefPoolSnapshotsDiff(
                totalMemoryConsumptionDiff = parcel.readLong(),
                removed = parcel.createStringArrayList() as List<String>,
                added = parcel.createStringArrayList() as List<String>,
                modified = parcel.createStringArrayList() as List<String>)

        override fun newArray(size: Int): Array<ImageRefPoolSnapshotsDiff?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageRefPoolSnapshotsDiff> = Creator()
    }
}
