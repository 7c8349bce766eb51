/*
 * Maps supported SDK locales to their language codes.
 */
package nl.garnolin.mcdpg.amalia.model

enum class AmaliaSdkLocale(val language: String) {
    NL("nl"),
    FR("fr");

    companion object {
        /**
         * Exact case-sensitive match; unknown codes return null.
         */
        fun fromLanguage(language: String): AmaliaSdkLocale? {
            return values().find { it.language == language }
        }
    }
}
