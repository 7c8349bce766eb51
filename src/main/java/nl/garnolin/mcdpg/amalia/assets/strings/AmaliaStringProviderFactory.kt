/*
 * Maps an SDK locale, given directly or through the settings' amaliaLocale, to one of two provider
 * instances made once per factory, so repeated calls on one factory return the same object.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderFr
import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderNl
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class AmaliaStringProviderFactory {

    val localeStringProviderNl = StringProviderNl()
    val localeStringProviderFr = StringProviderFr()

    fun createFromSettings(settings: AmaliaSdkSettings): StringProvider {
        return createFromLocale(settings.amaliaLocale)
    }

    fun createFromLocale(locale: AmaliaSdkLocale): StringProvider {
        // The when has no else, so a new AmaliaSdkLocale case stops compilation until it is mapped
        // here.
        return when (locale) {
            AmaliaSdkLocale.NL -> localeStringProviderNl
            AmaliaSdkLocale.FR -> localeStringProviderFr
        }
    }
}
