/*
 * Carries one remote cloud message's text, silent flag, optional links and media, tags, type and
 * epoch send time.
 */
package nl.pellatix.edition.cloud.messaging.data.model

data class RemoteCloudMessageDto(
    val message: String,
    val title: String,
    val silent: Boolean,
    val dl: String,
    val url: String?,
    val imageUrl: String?,
    val videoUrl: String?,
    val tags: String,
    val type: String,
    val eventUrl: String?,
    val epochSentTime: Long
)
