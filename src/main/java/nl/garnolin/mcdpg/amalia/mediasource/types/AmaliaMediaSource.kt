/*
 * Sealed root of all media sources. It holds the type, the content type and the settings that
 * every subtype shares: usecase, chunkless flag, extra data, playback options and control options.
 * Subtypes supply uniqueIdentifier and extend toMap, which turns these settings into a
 * string-keyed map under the KEY_ constants. withBase lets a newly built source take over another
 * source's settings. updateExtra creates the extra object on demand before changing it.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.mediasource.ext.getUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.contentype.ContentType
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

@Keep
sealed class AmaliaMediaSource(

    open var type: String = TYPE_UNDEFINED,

    var contentType: ContentType

) : Serializable, Emittable {

    companion object {
        const val TYPE_UNDEFINED = "undefined"

        internal const val KEY_TYPE = "type"
        internal const val KEY_USECASE = "usecase"
        internal const val KEY_EXTRA = "extra"
        internal const val KEY_PLAYBACK_OPTIONS = "playbackOptions"
        internal const val KEY_CONTROL_OPTIONS = "controlOptions"
    }

    var usecase: PlayerUsecase? = null

    var chunkless: Boolean = true

    var extra: MediaSourceExtra? = null

    var playbackOptions: PlaybackOptions = PlaybackOptions()

    open var controlOptions: ControlOptions = ControlOptions()

    /**
     * Builds the common map that subtypes extend. KEY_EXTRA is added only when extra is non-null,
     * because the map's values are non-null Any.
     */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            KEY_TYPE to type,
            KEY_USECASE to getUsecase().toMap(),
            KEY_PLAYBACK_OPTIONS to playbackOptions.toMap(),
            KEY_CONTROL_OPTIONS to controlOptions.toMap()
        ).apply {
            extra?.toMap()?.let {
                put(KEY_EXTRA, it)
            }
        }
    }

    /**
     * Copies shared settings from base by reference, so both sources then point to the same
     * options objects. The type and contentType values are not copied. Returns this cast to T so a
     * call can be chained after construction.
     */
    fun <T : AmaliaMediaSource> withBase(base: T): T {
        chunkless = base.chunkless
        playbackOptions = base.playbackOptions
        controlOptions = base.controlOptions
        usecase = base.usecase
        extra = base.extra
        return this as T
    }

    abstract val uniqueIdentifier: String

    fun updateExtra(update: (MediaSourceExtra) -> Unit) {
        // When there is no extra yet, an empty MediaSourceExtra is created first. The lambda
        // therefore always gets a non-null instance, and its changes are stored on this source.
        extra = (extra ?: MediaSourceExtra()).also(update)
    }
}
