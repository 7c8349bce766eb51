/*
 * Maps domain experiments to VWO test keys to read the user's variant and send conversion events.
 * On construction it launches a coroutine on the app scope that waits for VWO initialisation, then
 * publishes through activeExperiments every experiment whose variant is not Default. Until that
 * finishes, activeExperiments holds an empty map.
 */
package nl.pellatix.config.core.data.experiment.vwo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.pellatix.config.core.domain.experiment.Experiment
import nl.pellatix.config.core.domain.experiment.ExperimentRepository
import nl.pellatix.edition.foundation.coroutines.Coroutines

class VwoRepository(
    private val vwoDataSource: VwoDataSource,
    private val vwoInitListener: VwoInitListener,
    private val appScope: CoroutineScope,
) : ExperimentRepository {
    private val _activeExperiments = MutableStateFlow<Map<String, String>>(emptyMap())
    override val activeExperiments: StateFlow<Map<String, String>> = _activeExperiments.asStateFlow()

    init {
        appScope.launch {
            fetchActiveExperiments()
        }
    }

    override fun getVariant(experiment: Experiment): Experiment.Variant {
        val vwoExperiment = getVwoExperiment(experiment = experiment)

        // Reads the variation from the SDK on every call; variantFor turns null or unknown names
        // into Default.
        val variationName = vwoDataSource.getVariationNameForTestKey(vwoExperiment.key)

        return vwoExperiment.variantFor(variationName = variationName)
    }

    override fun trackConversion(experiment: Experiment) {
        vwoDataSource.trackConversion(eventName = getConversionEventName(experiment = experiment))
    }

    suspend fun fetchActiveExperiments() {
        withContext(Coroutines.IO) {
            // The init outcome is ignored: variants are read even when VWO failed to load
            vwoInitListener.awaitInit()

            // Example: AATest with variation "Control" lowercases to "control" and becomes
            // Control; AAVkTest with no variation becomes Default and is dropped, leaving one
            // entry keyed "AATest".
            _activeExperiments.value = Experiment.entries
                .associate { experiment -> experiment.name to getVariant(experiment).toString() }
                .filterValues { instance -> instance != Experiment.Variant.Default.toString() }
        }
    }

    /**
     * The when has no else branch, so a new Experiment entry fails to compile until it is mapped
     * here.
     */
    private fun getVwoExperiment(experiment: Experiment): VwoExperiment {
        return when (experiment) {
            Experiment.AATest -> VwoExperiment.AATest
            Experiment.AAVkTest -> VwoExperiment.AAVkTest
        }
    }

    private fun getConversionEventName(experiment: Experiment): String {
        return when (experiment) {
            Experiment.AATest -> "aaTestEventName"
            Experiment.AAVkTest -> "aaTestEventName"
        }
    }
}
