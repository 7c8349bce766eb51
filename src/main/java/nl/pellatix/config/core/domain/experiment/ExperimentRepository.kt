package nl.pellatix.config.core.domain.experiment

import kotlinx.coroutines.flow.StateFlow

/**
 * Experiment repository
 *
 * Repository exposing the currently active experiments.
 */
interface ExperimentRepository {

    /**
     * The active experiments: experiment id to variant.
     */
    val activeExperiments: StateFlow<Map<String, String>>

    fun getVariant(experiment: Experiment): Experiment.Variant

    fun trackConversion(experiment: Experiment)
}
