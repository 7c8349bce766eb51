/*
 * Passes a conversion for the given experiment straight to the VWO repository, with no filtering
 * and no result.
 */
package nl.pellatix.config.core.domain.experiment

import javax.inject.Inject
import nl.pellatix.config.core.data.experiment.vwo.VwoRepository

/**
 * Track experiment conversion VWO service.
 */
class TrackExperimentConversionUseCase @Inject constructor(
    private val vwoRepository: VwoRepository,
) {

    operator fun invoke(experiment: Experiment) {
        vwoRepository.trackConversion(experiment)
    }
}
