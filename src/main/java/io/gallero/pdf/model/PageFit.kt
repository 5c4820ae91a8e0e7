/*
 * Page fitting modes, round-tripped through JSON as exact, case-sensitive constant names.
 */
package io.gallero.pdf.model

enum class PageFit
{
	FIT_IN,
	FILL_IN,
	STRETCH,
	NONE;

	fun toJson(): String {
		return this.name
	}

	companion object {
		@JvmStatic
		fun fromJson(json: String): PageFit {
			return valueOf(json)
		}
	}
}
