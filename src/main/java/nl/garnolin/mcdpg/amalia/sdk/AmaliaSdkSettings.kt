package nl.garnolin.mcdpg.amalia.sdk

import java.util.Locale

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.util.kotlin.locale.LocaleStringParser

/**
 * The [AmaliaSdkSettings] are used to customize the SDK, most importantly with
 * a (date)format of one specific locale.
 */
public class AmaliaSdkSettings internal constructor(

    /**
     * Whether the SDK runs in debug mode. Default: false
     */
    public val debug: Boolean,

    /**
     * The brand for which content must be retrieved. This must always be set and
     * is without default value.
     */
    public val brand: String,

    /**
     * The locale in the format of xx_YY or xx_yy which is used to
     * define the language and the language variant (if needed). (Example:
     * "en_EN", "en_UK", "en_US", "es_ES", "es_AR", "es_UY", "fr_FR", "fr_BE").
     *
     * If no internationalization is applied, this attribute can be null.
     *
     * The default language when no language is defined is "nl" (Dutch/Belgian).
     */
    public val locale: String?,

    /**
     * The Omny Studio organisation. Default: empty
     */
    public val omnyStudioOrganisation: String,

    public val logging: LoggingSettings,

    public val tracking: TrackingSettings,
) {

    /**
     * As a data class, two LoggingSettings are equal when both flags match.
     */
    public data class LoggingSettings(
        public val analyticsEnabled: Boolean = false,
        public val adTagsEnabled: Boolean = false,
    )

    public class TrackingSettings(
        public val trackingProperties: TrackingProperties? = null,

        public val isLoggedInProvider: () -> Boolean = { false },
    ) {

        // Subclasses decide through their own equals whether two TrackingSettings match.
        public abstract class TrackingProperties

        // Lambdas compare by identity here. Two TrackingSettings with separately written but
        // identical providers are unequal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrackingSettings) return false

            if (trackingProperties != other.trackingProperties) return false
            if (isLoggedInProvider != other.isLoggedInProvider) return false

            return true
        }

        override fun hashCode(): Int {
            // A null trackingProperties hashes to 0.
            var result = trackingProperties.hashCode()
            result = 31 * result + isLoggedInProvider.hashCode()
            return result
        }

        override fun toString(): String {
            return "TrackingSettings(trackingProperties=$trackingProperties, isLoggedInProvider=$isLoggedInProvider)"
        }

    }

    /**
     * This initialiser runs after the constructor properties are set, so locale is available here.
     * If locale is null or fromLanguage returns null, NL is used.
     */
    public val amaliaLocale: AmaliaSdkLocale = calculateAmaliaLocale() ?: DEFAULT_LOCALE

    public val language: String = amaliaLocale.language

    /**
     * The Locale is built from the language alone. A region such as "BE" in "nl_BE" never reaches
     * formatting.
     */
    public val formatLocale: Locale = Locale(language)

    /**
     * Only the language part of the string counts. "es_ES" and "es_AR" both map to the same
     * AmaliaSdkLocale.
     */
    private fun calculateAmaliaLocale(): AmaliaSdkLocale? {
        return if (locale == null) {
            null
        } else {
            val locale = LocaleStringParser.extractLanguageFromLocaleString(locale)
            return AmaliaSdkLocale.fromLanguage(locale)
        }
    }

    /**
     * amaliaLocale, language and formatLocale are left out because they are derived only from
     * locale, which is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaSdkSettings) return false

        if (debug != other.debug) return false
        if (brand != other.brand) return false
        if (locale != other.locale) return false
        if (omnyStudioOrganisation != other.omnyStudioOrganisation) return false
        if (logging != other.logging) return false
        if (tracking != other.tracking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = debug.hashCode()
        result = 31 * result + brand.hashCode()
        // A null locale adds 0, which matches equals treating two null locales as equal.
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + omnyStudioOrganisation.hashCode()
        result = 31 * result + logging.hashCode()
        result = 31 * result + tracking.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmaliaSdkSettings(" +
            "debug=$debug, " +
            "brand=$brand, " +
            "locale=$locale, " +
            "omnyStudioOrganisation=$omnyStudioOrganisation, " +
            "logging=$logging, " +
            "tracking=$tracking" +
            ")"
    }

    public companion object {
        private val DEFAULT_LOCALE = AmaliaSdkLocale.NL
    }

    public class Builder(
        private val brand: String,
    ) {

        private var debug: Boolean = false

        private var locale: String? = null

        public fun setDebug(debug: Boolean): Builder = apply { this.debug = debug }

        public fun setLocale(locale: String?): Builder = apply { this.locale = locale }

        private var omnyStudioOrganisation: String = ""

        private var logging: LoggingSettings = LoggingSettings()

        private var tracking: TrackingSettings = TrackingSettings()

        public fun build(): AmaliaSdkSettings {
            return AmaliaSdkSettings(
                debug = debug,
                brand = brand,
                locale = locale,
                omnyStudioOrganisation = omnyStudioOrganisation,
                logging = logging,
                tracking = tracking,
            )
        }

    }

}
