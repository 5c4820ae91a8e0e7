package io.gallero.sdk.check.entity

import io.gallero.sdk.genericdocument.entity.GenericDocument
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckDocumentTest {
    private fun field(name: String, text: String) = JSONObject()
        .put("type", JSONObject().put("name", name).put("fullName", "USACheck.$name").put("normalizedName", "USACheck.$name")
            .put("commonType", JSONObject.NULL))
        .put("value", JSONObject().put("text", text).put("confidence", 0.9))
        .put("polygonInRoot", JSONArray())

    private fun check(vararg fields: Pair<String, String>) = GenericDocument(JSONObject()
        .put("type", RootDocumentType.USACheck.type.toJson())
        .put("fields", JSONArray().apply { fields.forEach { put(field(it.first, it.second)) } })
        .put("children", JSONArray()).put("quad", JSONArray()).put("quadInRoot", JSONArray()))

    @Test
    fun readsAUsCheckFieldsByType() {
        val check = USACheck(check("AccountNumber" to "123456789", "TransitNumber" to "021000021", "RawString" to "⑈021000021⑈ 123456789⑆"))

        assertEquals(USACheck.DOCUMENT_TYPE, check.getRequiredDocumentType())
        assertEquals("123456789", check.accountNumber.text)
        assertEquals("021000021", check.transitNumber.text)
        assertEquals("⑈021000021⑈ 123456789⑆", check.rawString!!.text)
        assertNull(check.auxiliaryOnUs)
        assertNull(check.fontType)

        // The transit number is required.
        assertThrows(NullPointerException::class.java) { USACheck(check("AccountNumber" to "123456789")) }
    }
}
