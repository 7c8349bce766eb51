/*
 * Deprecated lookup of string and boolean values keyed by DynamicFeatureToggle entries.
 */
package nl.pellatix.edition.repositories

@Deprecated(message = "use FeatureToggleRepository and featuretoggle extensions")
interface DynamicFeatureRepository {
    fun getString(feature: DynamicFeatureToggle): String
    fun getBoolean(feature: DynamicFeatureToggle): Boolean
}
