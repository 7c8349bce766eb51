/*
 * Maps the theme settings of an injected AmaliaThemeModule to Compose colours, icons and
 * typography, and publishes them to a content tree. AmaliaThemeProvider resolves the module,
 * builds the three values and hands them to AmaliaTheme, which binds the matching composition
 * locals. Composables that read those locals must run inside either function, or the read throws.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.toFontFamily
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
@Composable
fun AmaliaThemeProvider(content: @Composable () -> Unit) {
    // This lookup runs from the root scope on every recomposition of this function; if no
    // AmaliaThemeModule is registered there, Koin throws instead of returning null.
    val themeModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").scopeRegistry.rootScope.get<AmaliaThemeModule>()

    AmaliaTheme(
        colors = themeModule.theme.colors.let { themeColors ->
            if (isSystemInDarkTheme()) {
                AmaliaColors.dark(
                    brandPrimary = themeColors.brandPrimary.toComposeColor(),
                    brandSecondary = themeColors.brandSecondary.toComposeColor(),
                    onBrandPrimary = themeColors.onBrandPrimary.toComposeColor(),
                    onBrandSecondary = themeColors.onBrandSecondary.toComposeColor(),
                    text = themeColors.text.dark.toComposeColor()
                )
            } else {
                AmaliaColors.light(
                    brandPrimary = themeColors.brandPrimary.toComposeColor(),
                    brandSecondary = themeColors.brandSecondary.toComposeColor(),
                    onBrandPrimary = themeColors.onBrandPrimary.toComposeColor(),
                    onBrandSecondary = themeColors.onBrandSecondary.toComposeColor(),
                    text = themeColors.text.light.toComposeColor()
                )
            }
        },
        icons = themeModule.theme.icons.let { themeIcons ->
            AmaliaIcons(
                premium = themeIcons.premium,
            )
        },
        typography = AmaliaTypography.create(
            titleFont = themeModule.theme.fonts.title.toFontFamily(),
            bodyFont = themeModule.theme.fonts.body.toFontFamily()
        ),
    ) {
        content()
    }
}

@Composable
fun AmaliaTheme(
    colors: AmaliaColors,
    icons: AmaliaIcons,
    typography: AmaliaTypography,
    content: @Composable () -> Unit,
) {
    // These are static locals, so providing a new value recomposes all of content, not only the
    // composables that read it.
    CompositionLocalProvider(
        LocalAmaliaColors provides colors,
        LocalAmaliaIcons provides icons,
        LocalAmaliaTypography provides typography,
    ) {
        content()
    }
}
