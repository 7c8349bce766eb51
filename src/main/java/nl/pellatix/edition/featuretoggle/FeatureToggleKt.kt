/*
 * Top-level shortcuts over FeatureToggle that default to the shared instance.
 */
@file:JvmName("FeatureToggleKt")

package nl.pellatix.edition.featuretoggle

fun <R> featureToggle(
    featureName: String,
    featureToggle: FeatureToggle,
    disabled: () -> R,
    enabled: () -> R,
) = featureToggle.featureToggle(featureName, disabled, enabled)

/**
 * Both values are computed before the call, whichever branch is chosen, so pass lambdas through
 * the other overload when one is costly to build.
 */
fun <R> featureToggle(
    featureName: String,
    featureToggle: FeatureToggle = FeatureToggle.getInstance(),
    disabled: R,
    enabled: R,
) = featureToggle.featureToggle(featureName, { disabled }, { enabled })

fun isFeatureToggled(
    featureName: String,
    featureToggle: FeatureToggle = FeatureToggle.getInstance(),
): Boolean = featureToggle(
    featureName,
    featureToggle,
    disabled = { false },
    enabled = { true },
)
