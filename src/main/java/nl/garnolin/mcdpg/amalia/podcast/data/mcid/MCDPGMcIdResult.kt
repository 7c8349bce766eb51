package nl.garnolin.mcdpg.amalia.podcast.data.mcid

/**
 * The MC id found for a content id, or why none was found.
 */
public sealed interface MCDPGMcIdResult {
    public data class Success(val id: String) : MCDPGMcIdResult

    public data class Failure(val e: Throwable) : MCDPGMcIdResult
}
