package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

/**
 * Where the overlay shows its toolbar: above the game, or floating over it (landscape).
 */
internal enum class ToolbarType {
    Default, Floating
}
