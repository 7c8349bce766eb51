package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomAction
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper

/**
 * [MediaSessionAvailableCommandProvider] is used to provide the available [Player.Commands] and [SessionCommands]
 * **/
internal class MediaSessionAvailableCommandProvider(
    private val customActionSessionCommandMapper: MediaCustomActionSessionCommandMapper
) {

    /**
     * [getPlayerCommandsForMediaNotification] provides the available [Player.Commands] for the system Media Notification
     *
     * **/
    fun getPlayerCommandsForMediaNotification(): Player.Commands =
        Player.Commands.Builder()
            .addAll(Player.COMMAND_PLAY_PAUSE, Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
            .build()

    /**
     * [getAllCustomSessionCommands] provides the available [SessionCommands] for custom commands that are not supported by Media3 or Android by default
     * **/
    fun getAllCustomSessionCommands(): SessionCommands =
        SessionCommands.Builder()
            .apply {
                // Every MediaCustomAction entry is registered here, so a newly added action gets a
                // session command without changes to this class.
                MediaCustomAction.all.map(customActionSessionCommandMapper::toSessionCommand).forEach { add(it) }
            }
            .build()

    /**
     * [getSessionCommandsForAndroidAuto] provides the available [SessionCommands] for Android Auto
     * **/
    fun getSessionCommandsForAndroidAuto(): SessionCommands =
        MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS
            .buildUpon()
            .apply {
                // Android Auto gets Media3's default session and library commands plus every
                // custom command. The custom set is rebuilt on each call.
                getAllCustomSessionCommands().commands.forEach { add(it) }
            }
            .build()

}
