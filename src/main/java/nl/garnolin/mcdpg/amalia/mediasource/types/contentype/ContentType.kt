package nl.garnolin.mcdpg.amalia.mediasource.types.contentype

import java.io.Serializable

/**
 * Whether a media source is audio or video.
 */
sealed class ContentType(val name: String) : Serializable
