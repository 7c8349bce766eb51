package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

/**
 * Where the games player shows its toolbar: above the game, or floating over it (landscape).
 */
internal enum class ToolbarType {
    Default, Floating
}
