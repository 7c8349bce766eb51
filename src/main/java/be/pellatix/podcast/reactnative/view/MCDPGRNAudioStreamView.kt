/*
 * Loads a radio-style stream into the episode view: a media source is built from the React Native
 * properties with this view's own factory instance, set on the player, and then a relayout is
 * forced.
 */
package be.pellatix.podcast.reactnative.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import be.pellatix.podcast.reactnative.properties.AudioStreamProperties
import nl.garnolin.mcdpg.amalia.mediasource.factory.MCDPGMediaSourceFactory

open class MCDPGRNAudioStreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : MCDPGRNPodcastEpisodeView(context, attrs, defStyleAttr) {

    private val mediaSourceFactory = MCDPGMediaSourceFactory()

    fun setAudioStreamProperties(props: AudioStreamProperties) {
        setMediaSource(
            mediaSourceFactory.createRadio(
                id = props.id,
                stream = props.url,
                thumbnail = props.artwork,
                name = props.title,
            )
        )

        // Schedules the parent's main-thread relayout to its fixed 155 dp height once the new
        // source is set.
        relayoutView()
    }

}
