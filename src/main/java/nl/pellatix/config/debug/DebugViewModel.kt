/*
 * Hands the feature toggles from a Hilt-injected ConfigProvider to the debug screen.
 */
package nl.pellatix.config.debug

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.domain.FeatureToggle

@HiltViewModel
class DebugViewModel
@Inject
constructor(
        private val configProvider: ConfigProvider,
) : ViewModel() {

    // Reads the provider again on each access and keeps no copy.
    val features: List<FeatureToggle>
        get() = configProvider.featureToggles
}
