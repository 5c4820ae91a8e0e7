/*
 * Page orientation choices, stored in JSON as the exact constant name.
 */
package io.gallero.pdf.model

enum class PageDirection
{
	PORTRAIT,
	LANDSCAPE,
	AUTO;

	fun toJson(): String {
		return this.name
	}

	companion object {
		@JvmStatic
		fun fromJson(json: String): PageDirection {
			return valueOf(json)
		}
	}
}
