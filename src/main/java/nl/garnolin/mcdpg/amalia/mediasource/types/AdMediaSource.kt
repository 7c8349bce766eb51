/*
 * Sealed base for ad sources; each subtype passes its own type string to the video source base.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

sealed class AdMediaSource(
    type: String
) : VideoAmaliaMediaSource(type)
