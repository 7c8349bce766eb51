@file:JvmName("ConfigProviderKt")

package nl.pellatix.config.core.data.provider

/**
 * Reads the boolean through getBoolean, so local and in-memory overrides apply.
 */
val ConfigManager.isDisabledOnboardingSkipButton: Boolean
    get() = getBoolean(IS_DISABLED_ONBOARDING_SKIP_BUTTON)

/**
 * Splits on newline or comma, trims, and drops blanks. "a, b\nc" gives a, b, c, and an empty value
 * gives an empty list.
 */
fun ConfigManager.calculateEomPushCategoryIds(): List<String> =
    getString(EDITION_ON_MOBILE_PUSH_CATEGORY_UUIDS)
        .split("[\n,]".toRegex())
        .map { it.trim() }
        .filterNot { it.isBlank() }

const val IS_DISABLED_ONBOARDING_SKIP_BUTTON = "isDisabledOnboardingSkipButton"
const val EDITION_ON_MOBILE_PUSH_CATEGORY_UUIDS = "editionOnMobilePushCategoryUUID"
