package nl.pellatix.config.core.domain.experiment

/**
 * The A/B experiments the app takes part in. Each maps to a VWO test in VwoRepository.
 */
enum class Experiment {
    AATest,
    AAVkTest;

    /**
     * The arm of an experiment a user is in; Default when the user takes no part in it.
     */
    enum class Variant {
        Default,
        Enrolled,
        Control,
    }
}
