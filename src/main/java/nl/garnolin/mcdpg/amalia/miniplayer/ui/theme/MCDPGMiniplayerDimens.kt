package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

/**
 * Dimens to customise the look of the miniplayer.
 *
 * @property miniplayerCornerRadiusDp The corner radius of the player container.
 * @property artworkCornerRadiusDp The corner radius of the artwork.
 */
public data class MCDPGMiniplayerDimens(
    public val miniplayerCornerRadiusDp: Float,
    public val artworkCornerRadiusDp: Float,
)
