package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom

import androidx.annotation.DrawableRes
import androidx.media3.session.CommandButton
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.R
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * [MediaCustomActionButtonProvider] is used to configure all the [CommandButton]'s for custom Media Actions
 * **/
internal class MediaCustomActionButtonProvider(
    private val customActionMapper: MediaCustomActionSessionCommandMapper,
    private val stringProvider: StringProvider,
    module: AmaliaPlayerAudioModule
) {

    /**
     * Built once at construction, so the icon and the display name string are fixed for this
     * provider's lifetime.
     */
    val seekForwards: CommandButton =
        createCommandButton(
            customAction = MediaCustomAction.Forward,
            key = StringKey.Media.Audio.Control.SeekForwards,
            iconResId = module.mediaNotificationForwardIcon
        )

    val seekBackwards: CommandButton =
        createCommandButton(
            customAction = MediaCustomAction.Rewind,
            key = StringKey.Media.Audio.Control.SeekBackwards,
            iconResId = module.mediaNotificationRewindIcon
        )

    /**
     * Built fresh on each call because both the label and the icon depend on the current speed.
     */
    fun getSpeed(speed: AmaliaPlayerSpeed): CommandButton =
        createCommandButton(
            customAction = MediaCustomAction.Speed,
            key = StringKey.Common.ContentDescription.Speed(speed.format()),
            iconResId = getSpeedIndicatorIcon(speed.value)
        )

    private fun createCommandButton(
        customAction: MediaCustomAction,
        key: StringKey,
        iconResId: Int
    ): CommandButton {
        // The button carries only the action id with empty extras, so the handler can tell actions
        // apart by id alone.
        val sessionCommand = customActionMapper.toSessionCommand(customAction)
        return CommandButton.Builder()
            .setIconResId(iconResId)
            .setSessionCommand(sessionCommand)
            .setDisplayName(stringProvider.getString(key))
            .setEnabled(true)
            .build()
    }

    /**
     * [getSpeedIndicatorIcon] will return the playback speed drawable for a given [Float] speed value
     *
     * It returns the icon matching the given value or, in case the value lies between supported values, the next higher one.
     * Values above the highest supported speed get the highest speed icon.
     *
     */
    @DrawableRes
    @Suppress("MagicNumber")
    private fun getSpeedIndicatorIcon(speed: Float): Int = when {
        // The first branch whose bound is at or above the speed wins, so branch order matters. For
        // example, 1.1 gets the 1.2 icon and 0 or negative gets the 0.5 icon. NaN fails every
        // comparison and falls to the 2.0 icon.
        speed <= 0.5f -> R.drawable.mcdpg_car_ic_playback_0_5
        speed <= 0.8f -> R.drawable.mcdpg_car_ic_playback_0_8
        speed <= 1.0f -> R.drawable.mcdpg_car_ic_playback_1_0
        speed <= 1.2f -> R.drawable.mcdpg_car_ic_playback_1_2
        speed <= 1.5f -> R.drawable.mcdpg_car_ic_playback_1_5
        speed <= 1.8f -> R.drawable.mcdpg_car_ic_playback_1_8
        speed <= 2.0f -> R.drawable.mcdpg_car_ic_playback_2_0
        else -> R.drawable.mcdpg_car_ic_playback_2_0
    }

}
