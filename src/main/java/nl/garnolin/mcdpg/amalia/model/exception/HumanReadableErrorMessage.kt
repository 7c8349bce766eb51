package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An error as the app shows it to the user.
 *
 * @param exception The original [AmaliaException]
 * @param errorCode The error code
 * @param errorCodeString The error code as shown to the user
 * @param title A short title for the error
 * @param message A longer text for the error
 * @param primaryButtonText The text of the button that dismisses the error
 */
data class HumanReadableErrorMessage(
    val exception: AmaliaException,
    val errorCode: Int? = null,
    val errorCodeString: String? = null,
    val title: String? = null,
    val message: String? = null,
    val primaryButtonText: String? = null,
)
