/*
 * Holds the drawable resource ids for the media notification's main, rewind, forward and dismiss
 * icons, plus a flag for debug media session player events. The nested Builder starts every icon
 * at a bundled drawable and the flag at false. Its setters each overwrite one value, and build
 * copies the current values into a new settings object. AmaliaMediaSessionModule applies the
 * caller's lambda to a fresh Builder and builds once.
 */
package nl.garnolin.mcdpg.amalia.mediasession

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

public class AmaliaMediaSessionSettings(
    @param:DrawableRes public val mediaNotificationIcon: Int,
    @param:DrawableRes public val mediaNotificationRewindIcon: Int,
    @param:DrawableRes public val mediaNotificationForwardIcon: Int,
    @param:DrawableRes public val mediaNotificationDismissIcon: Int,
    public val enableDebugMediaSessionPlayerEvents: Boolean,
) : AmaliaModuleSettings {

    /**
     * Setters may be called in any order and any number of times; only the value held when build
     * runs is kept.
     */
    @AmaliaModuleDsl
    public class Builder {
        private var enableDebugMediaSessionPlayerEvents: Boolean = false

        @DrawableRes
        private var mediaNotificationIcon: Int = R.drawable.mcdpg_ic_notification_icon

        @DrawableRes
        private var mediaNotificationRewindIcon: Int = R.drawable.mcdpg_car_ic_replay_10

        @DrawableRes
        private var mediaNotificationForwardIcon: Int = R.drawable.mcdpg_car_ic_forward_30

        @DrawableRes
        private var mediaNotificationDismissIcon: Int = R.drawable.mcdpg_ic_notification_dismiss

        /**
         * Calling this with no argument turns the flag on; passing false turns it back off.
         */
        public fun enableDebugMediaSessionPlayerEvents(enabled: Boolean = true) {
            enableDebugMediaSessionPlayerEvents = enabled
        }

        public fun mediaNotificationIcon(@DrawableRes icon: Int) {
            mediaNotificationIcon = icon
        }

        public fun mediaNotificationRewindIcon(@DrawableRes icon: Int) {
            mediaNotificationRewindIcon = icon
        }

        public fun mediaNotificationForwardIcon(@DrawableRes icon: Int) {
            mediaNotificationForwardIcon = icon
        }

        public fun mediaNotificationDismissIcon(@DrawableRes icon: Int) {
            mediaNotificationDismissIcon = icon
        }

        /**
         * Each call returns a new settings object. Later setter calls do not change one that has
         * already been built.
         */
        public fun build(): AmaliaMediaSessionSettings =
            AmaliaMediaSessionSettings(
                mediaNotificationIcon = mediaNotificationIcon,
                mediaNotificationRewindIcon = mediaNotificationRewindIcon,
                mediaNotificationForwardIcon = mediaNotificationForwardIcon,
                mediaNotificationDismissIcon = mediaNotificationDismissIcon,
                enableDebugMediaSessionPlayerEvents = enableDebugMediaSessionPlayerEvents,
            )
    }
}
