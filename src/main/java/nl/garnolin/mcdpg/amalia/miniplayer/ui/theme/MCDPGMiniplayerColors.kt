package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Colors to customise the look of the miniplayer.
 *
 * @property progressIndicator The color of the progress indicator.
 * @property progressIndicatorTrack The color of the background of the progress indicator.
 * @property playerBackground The color of the player background.
 * @property mediaItemTitle The color of the media item title.
 * @property icons The color of the icons.
 */
public data class MCDPGMiniplayerColors(
    public val progressIndicator: AmaliaModuleSettingsColor,
    public val progressIndicatorTrack: AmaliaModuleSettingsColor,
    public val playerBackground: AmaliaModuleSettingsColor,
    public val mediaItemTitle: AmaliaModuleSettingsColor,
    public val icons: AmaliaModuleSettingsColor,
)
