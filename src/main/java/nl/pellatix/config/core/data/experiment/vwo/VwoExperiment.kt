package nl.pellatix.config.core.data.experiment.vwo

import nl.pellatix.config.core.domain.experiment.Experiment

/**
 * The relation between an Experiment and a VWO Experiment
 */
sealed class VwoExperiment(val key: String) {
    /**
     * The A/A test
     */
    object AATest : VwoExperiment("a-a-test-article-android") {
        /**
         * Attach the correct [nl.pellatix.config.core.domain.experiment.Experiment.Variant] to a variation name
         *
         * @param variationName The name of the Variation
         * @return The appropriate [Variant]
         */
        override fun variantFor(variationName: String?): Experiment.Variant {
            // Matching ignores case, so "Control" gives Control. Null and any unlisted name give
            // Default.
            return when (variationName?.lowercase()) {
                null -> Experiment.Variant.Default
                "experiment" -> Experiment.Variant.Enrolled
                "control" -> Experiment.Variant.Control
                else -> Experiment.Variant.Default
            }
        }
    }

    /**
     * Used with AA_Test_1_VK_Android
     */
    object AAVkTest : VwoExperiment("AA_Test_1_VK_Android") {
        /**
         * Same rules as AATest, but the enrolled variation is named "wing".
         */
        override fun variantFor(variationName: String?): Experiment.Variant {
            return when (variationName?.lowercase()) {
                null -> Experiment.Variant.Default
                "wing" -> Experiment.Variant.Enrolled
                "control" -> Experiment.Variant.Control
                else -> Experiment.Variant.Default
            }
        }
    }

    /**
     * Return the [Variant] for a given [variationName]
     */
    abstract fun variantFor(variationName: String?): Experiment.Variant
}
