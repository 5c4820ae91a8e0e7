package ocrmodel

/** A language OCR can read; [code] is the name of its trained data (tessdata/<code>.traineddata). */
enum class Language(val code: String) {
    ENG("eng"),
    DEU("deu"),
    FRA("fra"),
    SPA("spa"),
    ITA("ita"),
    POR("por"),
    NLD("nld"),
    POL("pol");

    companion object {
        /** The trained-data names of [languages], sorted, as the OCR engine takes them. */
        @JvmStatic
        fun toCodes(languages: Set<Language>): List<String> = languages.map { it.code }.sorted()
    }
}
