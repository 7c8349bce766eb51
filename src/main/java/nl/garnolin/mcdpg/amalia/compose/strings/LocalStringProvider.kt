package nl.garnolin.mcdpg.amalia.compose.strings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

/**
 * Falls back to a Dutch-locale provider when no ancestor supplies one. Being static, replacing it
 * recomposes the whole subtree.
 */
val LocalStringProvider: ProvidableCompositionLocal<StringProvider> =
    staticCompositionLocalOf<StringProvider> {
        StringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
    }
