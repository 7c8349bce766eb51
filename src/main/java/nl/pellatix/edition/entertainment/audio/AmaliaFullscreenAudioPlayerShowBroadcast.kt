package nl.pellatix.edition.entertainment.audio

import kotlinx.coroutines.flow.Flow

import nl.pellatix.edition.foundation.coroutines.MutableSingleEventFlow
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.foundation.coroutines.trigger

/**
 * Object that holds an event flow which is triggered to show the fullscreen audio player.
 */
object AmaliaFullscreenAudioPlayerShowBroadcast {

    private val _requestFlow: MutableSingleEventFlow<Unit> = mutableSingleEventFlow()
    /**
     * Only the read-only flow is exposed, so observers can react to requests while only show() can
     * emit one.
     */
    val requestFlow: Flow<*> = _requestFlow.asFlow()

    fun show() = _requestFlow.trigger()
}
