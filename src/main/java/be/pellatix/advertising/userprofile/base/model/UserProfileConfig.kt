/*
 * Groups three settings, each nullable, so callers must handle absent values.
 */
package be.pellatix.advertising.userprofile.base.model

data class UserProfileConfig(
    val dmoiUrl: String?,
    val dmoiApiKey: String?,
    val rotatingFrequencyInDays: Int?
)
