package nl.garnolin.mcdpg.amalia.video.data

/**
 * The app's privacy choices that the video ad requests need: whether the user has an ad-free
 * right, and the user's TCF consent string.
 */
public interface MCDPGVideoPrivacyHandler {
    public val adFree: Boolean
    public val tcf: String?
}
