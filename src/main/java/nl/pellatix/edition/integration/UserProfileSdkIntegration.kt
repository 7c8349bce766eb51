package nl.pellatix.edition.integration

internal class UserProfileSdkIntegration(
    private val userProfileHandler: UserProfileHandler,
) {

    /**
     * A consent change triggers a refresh of the user ids.
     */
    fun onConsentUpdated() {
        userProfileHandler.updateUserIds()
    }
}
