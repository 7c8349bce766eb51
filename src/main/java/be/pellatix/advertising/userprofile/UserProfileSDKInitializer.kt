/*
 * Runs as an androidx.startup initializer that reads the configs from the application class, logs
 * them and initialises the UserProfileSDK with them.
 */
package be.pellatix.advertising.userprofile

import android.content.Context

import androidx.startup.Initializer

import be.pellatix.advertising.userprofile.base.Logger

class UserProfileSDKInitializer(private val userProfileSDK: UserProfileSDK = UserProfileSDK, private val logger: Logger = Logger) : Initializer<UserProfileSDK> {

    override fun create(context: Context): UserProfileSDK {
        // The given context must implement UserProfileApplication, or startup stops here with
        // IllegalStateException.
        val userProfileApplication =
            context as? UserProfileApplication ?: throw IllegalStateException("Make sure you implement UserProfileApplication interface in your application class and provide us with the proper configuration(s)!")
        val configs = userProfileApplication.userProfileConfigs
        logger.i("Initializing the UserProfileSDK with configs: $configs")
        userProfileSDK.init(context, configs)

        return userProfileSDK
    }

    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies() = mutableListOf<Class<out Initializer<*>>>()

}
