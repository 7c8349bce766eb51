/*
 * Ad format flags; by default only banner is enabled.
 */
package be.pellatix.advertising.banner.base.model

data class AdType(
    val banner: Boolean = true,
    val native: Boolean = false,
    val video: Boolean = false,
)
