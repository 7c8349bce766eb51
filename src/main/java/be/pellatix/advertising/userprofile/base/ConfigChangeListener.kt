package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConfig

/**
 * Implemented by components that must react whenever the user profile configuration is replaced.
 */
interface ConfigChangeListener {

    /**
     * Invoked whenever there is a configuration change. The new configuration will be available in [config]
     *
     * @param config An instance of [UserProfileConfig], holding the newly updated configuration
     */
    fun onConfigChanged(config: UserProfileConfig)
}
