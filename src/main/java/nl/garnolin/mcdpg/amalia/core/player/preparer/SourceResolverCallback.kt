/*
 * Defines callbacks that receive the result of resolving a media source: a general source, an
 * audio source or a video source, each possibly null.
 */
package nl.garnolin.mcdpg.amalia.core.player.preparer

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource

internal interface SourceResolverCallback {

    fun onSourceResolved(source: AmaliaMediaSource?)
    fun onAudioSourceResolved(source: AudioAmaliaMediaSource?)
    fun onVideoSourceResolved(source: VideoAmaliaMediaSource?)
}
