package nl.pellatix.edition.temptation.domain.model

import com.pellatix.temptationsdk.data.model.SdkErrorType
import nl.pellatix.domain.base.DomainError

/**
 * A failed paywall resolve as a domain error; type is the SDK error it came from.
 */
class TemptationError(val type: nl.pellatix.edition.temptation.data.TemptationError) : DomainError() {

    companion object {
        fun safeBuild(sdkErrorType: SdkErrorType): TemptationError =
            TemptationError(nl.pellatix.edition.temptation.data.TemptationError.safeBuild(sdkErrorType))
    }
}
