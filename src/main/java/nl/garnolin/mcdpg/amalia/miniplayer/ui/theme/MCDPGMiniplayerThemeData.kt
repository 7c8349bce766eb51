package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

/**
 * Customisation object that contains properties to customise the miniplayer module.
 *
 * @property dimens [MCDPGMiniplayerDimens] containing the dimensions of the miniplayer.
 * @property colors [MCDPGMiniplayerColors] containing the colors of the miniplayer.
 * @property icons [MCDPGMiniplayerIcons] containing the drawables of the miniplayer icons.
 * @property typography [MCDPGMiniplayerTypography] containing the typography settings of the miniplayer.
 */
public data class MCDPGMiniplayerThemeData(
    public val dimens: MCDPGMiniplayerDimens,
    public val colors: MCDPGMiniplayerColors,
    public val icons: MCDPGMiniplayerIcons,
    public val typography: MCDPGMiniplayerTypography,
)
