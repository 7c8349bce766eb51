package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom

/**
 * The media session's own commands that Media3 and Android don't offer: rewind, forward and the
 * playback speed toggle. [id] is the custom action of the matching session command.
 */
internal enum class MediaCustomAction(val id: String) {
    Rewind("nl.garnolin.mcdpg.amalia.audio.REWIND"),
    Forward("nl.garnolin.mcdpg.amalia.audio.FORWARD"),
    Speed("nl.garnolin.mcdpg.amalia.audio.SPEED"),
    ;

    companion object {
        val all: List<MediaCustomAction> = entries

        /**
         * Throws for an id no action has.
         */
        fun fromId(id: String): MediaCustomAction =
            entries.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown custom action: $id")
    }
}
