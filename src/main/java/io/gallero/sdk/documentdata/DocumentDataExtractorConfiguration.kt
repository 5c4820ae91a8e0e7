/*
 * Holds the settings for document data extraction and converts them between object, map and JSON
 * forms. The map constructor reads each key. Missing optional keys fall back to the same defaults
 * as the primary constructor. The JSON constructor first turns the object into a map and then
 * delegates to the map constructor. toJson writes the four fields back out, passing the same
 * ToJsonConfiguration to the nested objects. clone builds a new instance with new lists, and
 * nested configurations are copied through their own clone methods.
 */
package io.gallero.sdk.documentdata

import android.os.Parcelable

import jsonutil.jsonToMap

import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.frameaccumulation.ResultAccumulationConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONArray
import org.json.JSONObject

/**
 * Configuration object for document scanning and data extraction.
 */
@Parcelize
public data class DocumentDataExtractorConfiguration(
    /**
     * Allows you to configure accumulation logic and behavior.
     */
    public var resultAccumulationConfig: ResultAccumulationConfiguration = ResultAccumulationConfiguration(),
    /**
     * List of field names to exclude from output.
     */
    public var fieldExcludeList: List<String> = emptyList(),
    /**
     * List of configuration elements.
     */
    public var configurations: List<DocumentDataExtractorConfigurationElement>,
    /**
     * Return camera frame crops of extracted documents.
     */
    public var returnCrops: Boolean = false
) : Parcelable {
    /**
     * Only "configurations" is required, because getValue throws NoSuchElementException when that
     * key is absent. A key that is present but holds null or a value of the wrong type fails at
     * its cast and is not replaced by the default.
     */
    public constructor(source: Map<String, Any?>) : this(kotlin.run {
        if (source.containsKey("resultAccumulationConfig")) ResultAccumulationConfiguration((source["resultAccumulationConfig"] as Map<String, Any?>)) else ResultAccumulationConfiguration()
    }, kotlin.run {
        (if (source.containsKey("fieldExcludeList")) (source["fieldExcludeList"] as List<Any?>).map { (it as String) }.toList() else emptyList())
    }, (source.getValue("configurations") as List<Any?>).map {
     // Each element map goes through the sealed class's invoke, which picks the subclass from its
     // "_type" entry, so an unrecognised tag throws IllegalArgumentException here.
     DocumentDataExtractorConfigurationElement((it as Map<String, Any?>)) }.toList(),
     (if (source.containsKey("returnCrops")) source["returnCrops"] as Boolean else false))

    public constructor(json: JSONObject) : this(((json.jsonToMap())))

    /**
     * All four keys are always written, including an empty "fieldExcludeList" array and a false
     * "returnCrops".
     */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration()): JSONObject {
        return JSONObject().apply {
            put("resultAccumulationConfig", resultAccumulationConfig.toJson(config))
            put("fieldExcludeList", JSONArray().apply { fieldExcludeList.forEach { put(it) } })
            put("configurations", JSONArray().apply { configurations.forEach { put((it).toJson(config)) } })
            put("returnCrops", returnCrops)
        }
    }

    /**
     * The lists are rebuilt, so changes to the clone's lists do not reach this instance. The
     * accumulation config and each element are copied through their own clone. The strings are
     * shared, which is harmless because they are immutable.
     */
    public fun clone(): DocumentDataExtractorConfiguration {
        return DocumentDataExtractorConfiguration(
            resultAccumulationConfig.clone(),
            fieldExcludeList.map {
                it as String
            },
            configurations.map {
                (it).clone()
            },
            returnCrops
        )
    }
}
