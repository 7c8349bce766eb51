/*
 * Builds the four media source types with preset playback and control options, then lets optional
 * caller lambdas change those same option objects. Each method first constructs the source and
 * sets defaults on its playbackOptions and controlOptions. Only after that does it invoke the
 * matching update lambda, so caller changes override the defaults. The podcast and Omny builders
 * preset no autoplay, no automute, persistent position and background playback. Radio differs only
 * in persistentPosition being false, and the MyChannels video builder sets no defaults.
 */
package nl.garnolin.mcdpg.amalia.mediasource.factory

import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

class MCDPGMediaSourceFactory {

    fun createMyChannelsPodcast(
        mcId: String,
        playbackOptionsUpdate: ((PlaybackOptions) -> Unit)? = null,
        controlOptionsUpdate: ((ControlOptions) -> Unit)? = null
    ): MyChannelsPodcastMediaSource {
        return MyChannelsPodcastMediaSource(mcId).also {
            it.playbackOptions.let { playbackOptions ->
                playbackOptions.autoPlay = false
                playbackOptions.autoMute = false
                playbackOptions.persistentPosition = true

                // Invoked after the defaults, so a caller setting autoPlay = true, for example,
                // wins over the preset false.
                playbackOptionsUpdate?.invoke(playbackOptions)
            }

            it.controlOptions.let { controlOptions ->
                controlOptions.backgroundPlayback = true

                // A null lambda is skipped, which leaves backgroundPlayback at the preset true.
                controlOptionsUpdate?.invoke(controlOptions)
            }
        }
    }

    fun createMyChannelsVideo(
        mcId: String,
        embedType: MyChannelsMediaSource.EmbedType = MyChannelsMediaSource.EmbedType.Video,
        playbackOptionsUpdate: ((PlaybackOptions) -> Unit)? = null,
        controlOptionsUpdate: ((ControlOptions) -> Unit)? = null
    ): MyChannelsMediaSource {
        // No defaults are applied here, so the options keep the values the source was constructed
        // with, changed only by the lambdas.
        return MyChannelsMediaSource(mcId, embedType = embedType).also {
            it.playbackOptions.let { playbackOptions ->
                playbackOptionsUpdate?.invoke(playbackOptions)
            }

            it.controlOptions.let { controlOptions ->
                controlOptionsUpdate?.invoke(controlOptions)
            }
        }
    }

    fun createOmnyPodcast(
        omnyId: String,
        orgId: String,
        playbackOptionsUpdate: ((PlaybackOptions) -> Unit)? = null,
        controlOptionsUpdate: ((ControlOptions) -> Unit)? = null
    ): OmnyMediaSource {
        // Both ids go to the constructor, and the presets are applied to the new instance before
        // it is returned.
        return OmnyMediaSource(omnyId, orgId).also {
            it.playbackOptions.let { playbackOptions ->
                playbackOptions.autoPlay = false
                playbackOptions.autoMute = false
                playbackOptions.persistentPosition = true

                playbackOptionsUpdate?.invoke(playbackOptions)
            }

            it.controlOptions.let { controlOptions ->
                controlOptions.backgroundPlayback = true

                controlOptionsUpdate?.invoke(controlOptions)
            }
        }
    }

    fun createRadio(
        id: String,
        stream: String,
        thumbnail: String,
        name: String,
        playbackOptionsUpdate: ((PlaybackOptions) -> Unit)? = null,
        controlOptionsUpdate: ((ControlOptions) -> Unit)? = null
    ): RadioMediaSource {
        return RadioMediaSource(id, stream, thumbnail, name).also {
            it.playbackOptions.let { playbackOptions ->
                playbackOptions.autoPlay = false
                playbackOptions.autoMute = false
                // This is the one preset where radio differs from the podcast and Omny builders.
                playbackOptions.persistentPosition = false

                playbackOptionsUpdate?.invoke(playbackOptions)
            }

            it.controlOptions.let { controlOptions ->
                controlOptions.backgroundPlayback = true

                controlOptionsUpdate?.invoke(controlOptions)
            }
        }
    }
}
