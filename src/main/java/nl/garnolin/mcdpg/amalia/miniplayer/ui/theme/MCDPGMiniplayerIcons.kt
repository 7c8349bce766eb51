package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * Drawables to customise the look of the miniplayer.
 *
 * @property play The drawable for the play icon.
 * @property pause The drawable for the pause icon.
 * @property stop The drawable for the stop icon.
 * @property close The drawable for the close icon.
 */
public data class MCDPGMiniplayerIcons(
    public val play: AmaliaModuleSettingsDrawable,
    public val pause: AmaliaModuleSettingsDrawable,
    public val stop: AmaliaModuleSettingsDrawable,
    public val close: AmaliaModuleSettingsDrawable,
)
