/*
 * Exposes whether video playback is permitted, both as a flow and as a current value, from one
 * state flow that starts as true.
 */
package nl.garnolin.mcdpg.amalia.player.video.permission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Video playback permission handler.
 *
 */
internal class AmaliaVideoPlaybackPermissionHandler() {
    private val mutablePermissionFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Typed as a plain Flow so collectors cannot change the value.
     */
    val permissionFlow: Flow<Boolean>
        get() = mutablePermissionFlow

    val isPermitted: Boolean
        get() = mutablePermissionFlow.value
}
