package jsonutil

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns a JSONObject into a Map the SDK's configuration and result classes are built from:
 * nested objects become maps, arrays become lists, JSONObject.NULL stays as it is.
 */
object JsonMapConverter {
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for (key in json.keys()) {
            map[key] = convert(json.get(key))
        }
        return map
    }

    @JvmStatic
    fun jsonToMap(json: JSONObject): Map<String, Any> = toMap(json)

    @JvmStatic
    fun jsonObjectToMap(json: JSONObject): Map<String, Any> = toMap(json)

    @JvmStatic
    fun JSONObjectToMap(json: JSONObject): Map<String, Any> = toMap(json)

    private fun convert(value: Any): Any = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> List(value.length()) { convert(value.get(it)) }
        else -> value
    }
}

fun JSONObject.toMap(): Map<String, Any> = JsonMapConverter.toMap(this)

fun JSONObject.jsonToMap(): Map<String, Any> = JsonMapConverter.toMap(this)
