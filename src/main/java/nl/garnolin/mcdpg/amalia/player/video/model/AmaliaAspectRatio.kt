package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * The aspect ratio of a video as the video API gives it ("16:9", ...).
 */
enum class AmaliaAspectRatio(val value: String) {
    RATIO_16_9("16:9"),
    RATIO_9_16("9:16"),
    RATIO_4_3("4:3"),
    RATIO_1_1("1:1"),
    DEFAULT("16:9"),
    ;

    companion object {
        /**
         * A ratio the list doesn't hold gives [DEFAULT].
         */
        fun from(width: String?): AmaliaAspectRatio =
            entries.firstOrNull { it != DEFAULT && it.value == width } ?: DEFAULT
    }
}
