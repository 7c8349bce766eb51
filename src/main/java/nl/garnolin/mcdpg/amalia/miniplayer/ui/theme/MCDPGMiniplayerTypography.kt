package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight

/**
 * Typography to customise the look of the miniplayer.
 *
 * @property speedFontWeight The font weight of the speed text.
 */
public data class MCDPGMiniplayerTypography(
    public val speedFontWeight: AmaliaModuleSettingsFontWeight,
)
