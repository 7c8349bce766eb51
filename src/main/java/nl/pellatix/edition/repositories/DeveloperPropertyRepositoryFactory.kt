/*
 * Builds a DeveloperPropertyRepository from a Context. When the enable-developer-values toggle is
 * on, it returns one backed by the private "developer_properties" preferences file. Otherwise it
 * logs at debug level and returns the disabled implementation.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.edition.featuretoggle.isFeatureToggled

internal object DeveloperPropertyRepositoryFactory : (Context) -> DeveloperPropertyRepository {
    override fun invoke(context: Context): DeveloperPropertyRepository {
        // The toggle is read on every invoke, so a change affects only repositories built
        // afterwards.
        val developerPropertiesEnabled = isFeatureToggled("enable-developer-values")
        return if (developerPropertiesEnabled) {
            DeveloperPropertyRepositoryImpl(
                context.getSharedPreferences(
                    "developer_properties",
                    Context.MODE_PRIVATE
                )
            )
        } else {
            Tolbaaken.d {
                "Feature enable-developer-values not enabled; using no-op implementation"
            }
            DeveloperPropertyRepositoryDisabledImpl()
        }
    }
}
