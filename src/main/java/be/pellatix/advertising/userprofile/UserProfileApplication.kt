package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.model.UserProfileConfig

/**
 * The application class hands the user-profile SDK its configs through this interface.
 */
interface UserProfileApplication {
    val userProfileConfigs: List<UserProfileConfig>
}
