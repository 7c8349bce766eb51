package nl.garnolin.mcdpg.amalia.game.player

/**
 * The app's privacy choices that the game ad requests need: whether the user has an ad-free right,
 * and the user's TCF consent string.
 */
public interface MCDPGGamePrivacyHandler {
    public val adFree: Boolean
    public val tcf: String?
}
