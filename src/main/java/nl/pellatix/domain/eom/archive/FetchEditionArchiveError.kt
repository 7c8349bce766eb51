package nl.pellatix.domain.eom.archive

import nl.pellatix.domain.NetworkApiException

/**
 * A 440 http response indicates that the user has to upgrade.
 */
fun Throwable.isUpdateRequiredError() =
    (this as? NetworkApiException.NetworkApiHttpException)?.responseCode == 440
