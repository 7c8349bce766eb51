package nl.garnolin.mcdpg.amalia.sdk.exception

/**
 * An error message to be consumed by the app for presenting to the user
 * @param cause The original [AmaliaException]
 * @param errorCode The error code
 * @param title a short title for the error
 * @param message The message which can be used to get a human readable string for the error
 * @param buttonText The text for the user to click on to dismiss, etc.
 */
data class HumanReadableErrorMessage(
    val cause: AmaliaException,
    val errorCode: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null
)
