package be.pellatix.advertising.userprofile.base.model

/**
 * Events handed to the user-profile event handlers.
 */
sealed class UserProfileEvent {
    data class Consents(val consents: Map<Consent, Boolean>) : UserProfileEvent()
}
