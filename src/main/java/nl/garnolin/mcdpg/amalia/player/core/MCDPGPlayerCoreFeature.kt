package nl.garnolin.mcdpg.amalia.player.core

/**
 * Optional features of the players, switched on by the app through the module's feature provider.
 */
enum class MCDPGPlayerCoreFeature {
    HlsSubtitles,
}
