/*
 * Turns failures into domain errors and domain errors into view errors. Only an HTTP exception
 * with response code 440 becomes UpdateRequired. Every other failure becomes Other, or is left to
 * the caller's mapping.
 */
package nl.pellatix.data.base

import nl.pellatix.common.ui.ViewError
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError

fun generateGeneralDomainError(exception: Throwable): DomainError =
        when (exception) {
            is NetworkApiException.NetworkApiHttpException ->
                    if (isUpdateRequiredError(exception)) {
                        GeneralDomainError.UpdateRequired
                    } else {
                        GeneralDomainError.Other
                    }
            else -> GeneralDomainError.Other
        }

/**
 * A null exception gives false, because a null responseCode never equals 440.
 */
fun isUpdateRequiredError(apiHttpException: NetworkApiException.NetworkApiHttpException?): Boolean {
    return apiHttpException?.responseCode == 440
}

/**
 * UpdateRequired maps straight to its view error and block is never called for it. Every other
 * DomainError is passed to block.
 */
fun DomainError.mapGeneralViewErrorOrElse(block: (DomainError) -> ViewError): ViewError {
    return when (this) {
        is GeneralDomainError.UpdateRequired -> ViewError.GeneralViewError.UpdateRequired
        else -> block(this)
    }
}
