package nl.pellatix.domain.eom.archive

import nl.pellatix.domain.NetworkApiException

/**
 * Why the archive of mobile editions could not be shown.
 */
sealed class FetchEditionArchiveError {
    /** The archive was fetched but holds no editions. */
    object EmptyArchive : FetchEditionArchiveError()

    /** The backend answered that this app version is too old (see [isUpdateRequiredError]). */
    object AppUpdateRequired : FetchEditionArchiveError()

    data class Unknown(val throwable: Throwable) : FetchEditionArchiveError()
}

/**
 * A 440 http response indicates that the user has to upgrade.
 */
fun Throwable.isUpdateRequiredError() =
    (this as? NetworkApiException.NetworkApiHttpException)?.responseCode == 440
