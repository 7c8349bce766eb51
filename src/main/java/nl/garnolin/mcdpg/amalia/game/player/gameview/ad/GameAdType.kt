package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * The kind of ad the game ad container plays: before the game, or as a reward asked for by the game.
 */
public enum class GameAdType {
    Preroll, Rewarded
}
