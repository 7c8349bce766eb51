package be.pellatix.advertising.userprofile.base.model

/**
 * What the SDK reports to the app's onEvent callback.
 */
sealed class UserProfileSdkEvent {
    data class UserIdsUpdated(val userIds: Map<String, String>) : UserProfileSdkEvent()
}
