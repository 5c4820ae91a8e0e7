/*
 * Named page sizes plus CUSTOM, round-tripped through JSON by exact constant name; unknown names
 * throw.
 */
package io.gallero.pdf.model

enum class PageSize
{
	LETTER,
	LEGAL,
	A3,
	A4,
	A5,
	B4,
	B5,
	EXECUTIVE,
	US4x6,
	US4x8,
	US5x7,
	COMM10,
	CUSTOM;

	fun toJson(): String {
		return this.name
	}

	companion object {
		@JvmStatic
		fun fromJson(json: String): PageSize {
			return valueOf(json)
		}
	}
}
