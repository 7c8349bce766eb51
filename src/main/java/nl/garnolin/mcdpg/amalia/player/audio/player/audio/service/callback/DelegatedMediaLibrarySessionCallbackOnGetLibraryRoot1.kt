package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession

/**
 * A null root from the delegate is returned to the caller unchanged.
 */
internal suspend fun onGetLibraryRoot1(
    delegate: AmaliaMediaSessionCallbackDelegate,
    browser: MediaSession.ControllerInfo,
): MediaItem? {
    return delegate.getLibraryRoot(browser)
}
