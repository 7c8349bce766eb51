/*
 * Describes a configured font resource with its weight and style, and builds a Compose Font or a
 * one-font FontFamily from it. The module's own style enum maps onto Compose's FontStyle one to
 * one.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.FontRes
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle

/**
 * A font a module is configured with: a font resource with its weight and style.
 */
sealed class AmaliaModuleSettingsFont {
    /**
     * An omitted weight falls back to 400 and an omitted style to Normal.
     */
    data class Resource(
        @FontRes val resId: Int,
        val weight: AmaliaModuleSettingsFontWeight = AmaliaModuleSettingsFontWeight.default,
        val style: AmaliaFontStyle = AmaliaFontStyle.Normal,
    ) : AmaliaModuleSettingsFont()

    enum class AmaliaFontStyle {
        Normal,
        Italic,
    }
}

/**
 * The family holds just the single Font that toFont builds.
 */
fun AmaliaModuleSettingsFont.toFontFamily(): FontFamily =
    when (this) {
        is AmaliaModuleSettingsFont.Resource -> FontFamily(this.toFont())
    }

fun AmaliaModuleSettingsFont.Resource.toFont(): Font =
    Font(
        resId = this.resId,
        weight = this.weight.toComposeFontWeight(),
        style =
            when (this.style) {
                AmaliaModuleSettingsFont.AmaliaFontStyle.Normal -> FontStyle.Normal
                AmaliaModuleSettingsFont.AmaliaFontStyle.Italic -> FontStyle.Italic
            },
    )
