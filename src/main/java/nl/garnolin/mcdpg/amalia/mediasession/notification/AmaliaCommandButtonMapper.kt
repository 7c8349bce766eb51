/*
 * Turns each custom notification action into an enabled media3 CommandButton, taking its icon from
 * the session settings or, for the speed toggle, from its current speed. The command string is the
 * action class's simple name, which AmaliaCustomAction.fromSessionCommand matches to turn a
 * pressed button back into an action.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.R

class AmaliaCommandButtonMapper(
    private val settings: AmaliaMediaSessionSettings
) {
    /**
     * With no else branch, a new subclass of the sealed action class won't compile until it gets a
     * branch here.
     */
    fun from(action: AmaliaCustomAction): CommandButton {
        return when (action) {
            is AmaliaRewind -> createCommandButton(action, settings.mediaNotificationRewindIcon)
            is AmaliaForward -> createCommandButton(action, settings.mediaNotificationForwardIcon)
            is AmaliaDismiss -> createCommandButton(action, settings.mediaNotificationDismissIcon)
            is AmaliaTogglePlaybackSpeed -> createCommandButton(
                action,
                getSpeedIndicatorIcon(action.currentSpeed)
            )
        }
    }

    @DrawableRes
    private fun getSpeedIndicatorIcon(speed: Float): Int {
        // A speed takes the first bucket at or above it, so 1.25 shows the 1.5 icon and 0.3 shows
        // the 0.5 icon; anything above 2.0, or NaN, falls to else and shows the 2.0 icon.
        return when {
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

    private fun createCommandButton(
        action: AmaliaCustomAction,
        @DrawableRes icon: Int
    ): CommandButton {
        // Because the command carries an empty Bundle, the speed is not sent back when the button
        // is pressed.
        return CommandButton.Builder()
            .setIconResId(icon)
            .setSessionCommand(
                SessionCommand(
                    action::class.java.simpleName,
                    Bundle.EMPTY
                )
            )
            .setDisplayName(action.actionName)
            .setEnabled(true)
            .build()
    }
}
