/*
 * Ties one context to the shared holder, so callers pass only a playable. Enable and disable
 * forward the playable's media id.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.screen

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

internal class ScreenOnManager(
    private val context: Context,
    private val holder: ScreenOnHolder = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {

    fun enable(playable: AmaliaVideoPlayable) {
        holder.add(context, playable.mediaId)
    }

    /**
     * Clears the flag only after every id enabled for this context has been disabled.
     */
    fun disable(playable: AmaliaVideoPlayable) {
        holder.remove(context, playable.mediaId)
    }
}
