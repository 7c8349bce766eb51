/*
 * Holds a timeout and a strategy; the mode is kept private.
 */
package be.pellatix.advertising.banner.base.model

data class AlternativeConfigStrategy(
    private val mode: AlternativeAdMode,
    val timeout: Int,
    val strategy: AlternativeAdStrategy,
)
