/*
 * Wraps the module's session activity intent in an immutable PendingIntent for the media session.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.sessionactivity

import android.app.PendingIntent
import android.content.Context
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule

internal class SessionActivityIntentProvider(private val module: AmaliaPlayerAudioModule) {

    fun getSessionActivityPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context,
        SESSION_ACTIVITY_REQUEST_CODE,
        module.createSessionActivityIntent(context),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
    )

    private companion object {
        const val SESSION_ACTIVITY_REQUEST_CODE = 8888
    }
}
