/*
 * Receives the IMA ad player's callbacks and passes only ad progress into the shared VideoState.
 * Every other callback has an empty body, so play, pause, buffering, errors, volume changes and
 * completion leave that state untouched.
 */
package be.pellatix.advertising.video.ima

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

class ImaPlayerCallbacks(val videoState: VideoState) : VideoAdPlayer.VideoAdPlayerCallback {
    override fun onContentComplete() {}

    override fun onEnded(adMediaInfo: AdMediaInfo) {}

    override fun onResume(adMediaInfo: AdMediaInfo) {
    }

    override fun onPlay(adMediaInfo: AdMediaInfo) {
    }

    override fun onError(adMediaInfo: AdMediaInfo) {
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, volume: Int) {
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo) {
    }

    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
        // Remaining time is duration minus position: a 30000 ms ad at 12000 ms stores 18000 ms.
        videoState.remainingTime.value = videoProgressUpdate.durationMs - videoProgressUpdate.currentTimeMs
    }
}
