/*
 * Contract for classes that add key-value parameters to a Xandr ad request, derived from the ad
 * config and the user's consents.
 */
package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

/**
 * Responsible for enhancing the given Xandr request.
 */
interface XandrRequestEnhancer {
    suspend fun enhance(
        config: XandrAdConfig,
        consentsManager: ConsentsManager
    ): Map<String, Any?>?
}
