package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

/**
 * An image log for the games BFF: a tag, the log entries sent as one JSON part, and a JPEG image.
 */
class ImageLogPostDto(
    val tag: String,
    val body: Map<String, String>,
    val image: ByteArray,
)
