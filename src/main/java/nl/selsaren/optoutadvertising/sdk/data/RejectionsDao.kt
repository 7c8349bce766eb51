package nl.selsaren.optoutadvertising.sdk.data

import nl.selsaren.optoutadvertising.sdk.model.Rejections

/**
 * The ad categories the user rejected, stored on the device.
 */
interface RejectionsDao {
    var rejections: Rejections
}
