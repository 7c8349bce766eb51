package nl.pellatix.config.core.domain.experiment

import kotlinx.coroutines.flow.StateFlow

/**
 * Experiment repository
 *
 * Repository exposing the currently active experiments.
 */
interface ExperimentRepository {

    /**
     * This is star-projected, so callers can read the current value only as Any?.
     */
    val activeExperiments: StateFlow<*>

    fun getVariant(experiment: Experiment): Experiment.Variant

    fun trackConversion(experiment: Experiment)
}
