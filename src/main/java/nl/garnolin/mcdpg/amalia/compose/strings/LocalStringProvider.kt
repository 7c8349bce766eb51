/*
 * Exposes a StringProvider to composables through a static composition local, so every read in a
 * subtree gets the same instance.
 */
package nl.garnolin.mcdpg.amalia.compose.strings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

val LocalStringProvider: ProvidableCompositionLocal<StringProvider> =
    staticCompositionLocalOf<StringProvider> {
        // Fallback built only when no ancestor provides a value.
        AmaliaStringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
    }
