package nl.garnolin.mcdpg.amalia.util.kotlin.locale

/**
 * A locale string parser object to extract data from locale strings.
 */
public object LocaleStringParser {
    /**
     * Locale strings have the following formats:
     *
     * - {language}_{country} e.g. nl_BE
     * - {languageShort}_{countryShort} e.g. nl_BE
     * - {language}-{language} e.g. zh_Hant-HK
     * - {language}-{language}-{variant} e.g. nl-nl-POSIX
     * - {language} e.g. zh
     *
     * We only want the language.
     */
    public fun extractLanguageFromLocaleString(localeString: String): String {
        // Keeps the text before the first '-' and then before the first '_', lowercased:
        // "zh_Hant-HK" gives "zh". Empty input gives an empty string.
        return localeString
            .split("-")
            .first()
            .split("_")
            .first()
            .lowercase()
    }
}
