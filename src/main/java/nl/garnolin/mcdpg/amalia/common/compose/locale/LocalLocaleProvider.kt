package nl.garnolin.mcdpg.amalia.common.compose.locale

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * The locale the SDK formats times and dates in: by default the format locale of the installed
 * SDK's settings, null before installation.
 */
val LocalLocaleProvider: ProvidableCompositionLocal<Locale?> = staticCompositionLocalOf {
    AmaliaKoinApplicationProvider.get()?.koin?.getOrNull<AmaliaSdkSettings>()?.formatLocale
}
