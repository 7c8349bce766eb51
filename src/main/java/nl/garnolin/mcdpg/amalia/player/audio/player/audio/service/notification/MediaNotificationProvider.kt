/*
 * Builds the media notification for a session on top of Media3's default provider. The constructor
 * sets the small icon from the module. The button set comes from the injected command provider
 * rather than from the session's player commands. Before the buttons become notification actions,
 * the play/pause button is moved to sit right after the custom seek-backwards button.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider

@OptIn(UnstableApi::class)
internal class MediaNotificationProvider(
    private val notificationCommandProvider: MediaSessionAvailableCommandProvider,
    private val customActionButtonProvider: MediaCustomActionButtonProvider,
    context: Context,
    amaliaPlayerAudioModule: AmaliaPlayerAudioModule
) : DefaultMediaNotificationProvider(context) {

    init {
        setSmallIcon(amaliaPlayerAudioModule.mediaNotificationIcon)
    }

    @OptIn(UnstableApi::class)
    override fun getMediaButtons(
        session: MediaSession,
        playerCommands: Player.Commands,
        customLayout: ImmutableList<CommandButton>,
        showPauseButton: Boolean
    ): ImmutableList<CommandButton> {
        // The playerCommands argument is ignored and the commands come from
        // notificationCommandProvider, so the notification offers whatever that provider returns,
        // regardless of what the player itself allows.
        return super.getMediaButtons(
            session,
            notificationCommandProvider.getPlayerCommandsForMediaNotification(),
            customLayout,
            showPauseButton
        )
    }

    /*
     * The CommandButtons are turned into NotificationCompat Actions by the super implementation.
     * Before that, the play/pause button is moved directly after the seek backwards button.
     */
    @OptIn(UnstableApi::class)
    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        builder: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory
    ): IntArray {
        var shouldBeAbove: ImmutableList<CommandButton> = mediaButtons
        // Without a play/pause button, the list passes to super unchanged.
        mediaButtons.find { it.playerCommand == Player.COMMAND_PLAY_PAUSE }?.let { playButton ->
            val modifiedButtons = mediaButtons.toMutableList().apply {
                remove(playButton)
                val seekBackwards = customActionButtonProvider.seekBackwards
                // The index is looked up after removal, so for [seekBack, seekFwd, playPause] it
                // is 0 and the result is [seekBack, playPause, seekFwd]; if seekBackwards is
                // absent, indexOfFirst gives -1 and play/pause goes first.
                val seekBackIndex = indexOfFirst { it == seekBackwards }
                add(seekBackIndex + 1, playButton)
            }
            shouldBeAbove = ImmutableList.copyOf(modifiedButtons)
        }
        return super.addNotificationActions(mediaSession, shouldBeAbove, builder, actionFactory)
    }
}
