/*
 * Provides the StringProvider that composables read their text from.
 */
package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * The default is used when no value is provided, and it serves Dutch strings through the NL
 * locale.
 */
internal val LocalStringProvider: ProvidableCompositionLocal<StringProvider> = staticCompositionLocalOf {
    AmaliaStringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
}
