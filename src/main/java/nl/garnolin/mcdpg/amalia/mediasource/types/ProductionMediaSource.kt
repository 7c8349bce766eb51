/*
 * Its identifier comes from the production info it carries, which can be replaced later because
 * the property is a var.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.User

/**
 * A video whose production info is already known.
 */
@Keep
data class ProductionMediaSource(
    var productionInfo: ProductionInfo? = null,
    var user: User? = null,
) : VideoAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "production"
    }

    /**
     * With no productionInfo this reads "production:null", so all such sources share one
     * identifier.
     */
    override val uniqueIdentifier: String
        get() = "$TYPE:${productionInfo?.id}"
}
