/*
 * Carries a single rejection flag, gambling, sent inside the request's rejections object.
 */
package nl.selsaren.optoutadvertising.sdk.model

data class Rejections(
    val gambling: Boolean
)
