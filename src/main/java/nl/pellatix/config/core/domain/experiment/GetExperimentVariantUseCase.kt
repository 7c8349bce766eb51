package nl.pellatix.config.core.domain.experiment

import javax.inject.Inject
import nl.pellatix.config.core.data.experiment.vwo.VwoRepository

/**
 * Get experiment variant.
 *
 * Looks up the variant of the given experiment in the VWO repository.
 */
class GetExperimentVariantUseCase @Inject constructor(
    private val vwoRepository: VwoRepository,
) {

    /**
     * Delegates straight to the VWO repository, with no caching or fallback at this layer.
     */
    operator fun invoke(experiment: Experiment): Experiment.Variant =
        vwoRepository.getVariant(experiment)
}
