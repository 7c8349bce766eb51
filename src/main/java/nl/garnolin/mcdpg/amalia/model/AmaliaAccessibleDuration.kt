package nl.garnolin.mcdpg.amalia.model

/**
 * A duration as shown ([formattedText], e.g. "1:05") and as spoken ([contentDescription]), with its value in [millis].
 */
data class AmaliaAccessibleDuration(
    val millis: Long,
    val formattedText: String,
    val contentDescription: String,
)
