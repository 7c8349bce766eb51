/*
 * Events a video UI reports about its player: binding, config changes, destruction, errors, and
 * the play, pause, progress and completion of a playable. Being sealed, a `when` over it can cover
 * every case without an else branch.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.model

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerConfigState

sealed interface AmaliaVideoEvent {

    data class PlayerBound(val player: AmaliaVideoPlayer) : AmaliaVideoEvent

    data class PlayerConfigChanged(val config: AmaliaVideoPlayerConfigState) : AmaliaVideoEvent

    data class PlayerDestroyed(val playable: AmaliaVideoPlayable) : AmaliaVideoEvent

    data class PlayerError(val exception: AmaliaException) : AmaliaVideoEvent

    data class VideoCompleted(val playable: AmaliaVideoPlayable) : AmaliaVideoEvent

    data class VideoPause(val playable: AmaliaVideoPlayable) : AmaliaVideoEvent

    data class VideoPlay(val playable: AmaliaVideoPlayable) : AmaliaVideoEvent

    /**
     * Carries both the playable and its progress, so a handler can tell which video advanced.
     */
    data class VideoProgress(
        val playable: AmaliaVideoPlayable,
        val progress: AmaliaProgress
    ) : AmaliaVideoEvent
}
