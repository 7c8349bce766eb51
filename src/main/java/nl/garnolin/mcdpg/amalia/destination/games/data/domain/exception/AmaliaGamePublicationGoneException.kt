package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

/**
 * Thrown when a game publication is gone.
 *
 * @property id The game publication ID that is gone.
 * @property dialogData UI-facing copy (title, message, call-to-action label) for a dialog explaining
 *   that the game is unavailable.
 */
public data class AmaliaGamePublicationGoneException(
    private val id: String,
    public val dialogData: DialogData
) : IllegalStateException("Game publication '$id' gone") {

    /**
     * Holds the display strings exactly as given. Nothing here checks or defaults them.
     */
    public data class DialogData(
        val title: String,
        val message: String,
        val cta: String
    )
}
