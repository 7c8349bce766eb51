/*
 * When told that consent changed, this asks UserProfileHandler to refresh the user ids it holds.
 */
package nl.pellatix.edition.integration

import javax.inject.Inject

class UserProfileSdkIntegration @Inject constructor(
    private val userProfileHandler: UserProfileHandler,
) {

    fun onConsentUpdated() {
        userProfileHandler.updateUserIds()
    }
}
