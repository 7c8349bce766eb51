/*
 * Lists the supported SDK locales; fromLanguage returns null for an unknown code.
 */
package nl.garnolin.mcdpg.amalia.sdk

enum class AmaliaSdkLocale(val language: String) {
    NL("nl"),
    FR("fr");

    companion object {
        fun fromLanguage(language: String): AmaliaSdkLocale? = entries.firstOrNull { it.language == language }
    }
}
