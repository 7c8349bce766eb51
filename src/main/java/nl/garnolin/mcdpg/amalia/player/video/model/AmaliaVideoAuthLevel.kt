package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * Who may watch a video: everyone, signed-in users or subscribers.
 */
enum class AmaliaVideoAuthLevel(val serializedId: String) {
    FREE("free"),
    AUTHENTICATED("authenticated"),
    SUBSCRIBED("subscribed"),
    ;

    companion object {
        /**
         * An unknown or missing level counts as free.
         */
        fun from(serializedId: String?): AmaliaVideoAuthLevel =
            entries.firstOrNull { it.serializedId == serializedId } ?: FREE
    }
}
