/*
 * Adds key constants and ConfigManager extensions that each read a single value: plain boolean
 * flags, a float parsed from a string, and a list of IDs split out of one string. The JvmName
 * fixes the Java class name under which these top-level members appear.
 */
@file:JvmName("ConfigProviderKt")

package nl.pellatix.config.core.data.provider

val ConfigManager.isDisabledOnboardingSkipButton: Boolean
    get() = getBoolean(IS_DISABLED_ONBOARDING_SKIP_BUTTON)

/**
 * Splits on newlines and commas, trims each piece, then drops blanks: "a,\n b" gives ["a", "", "
 * b"] and then ["a", "b"].
 */
fun ConfigManager.calculateEomPushCategoryIds(): List<String> =
    getString(EDITION_ON_MOBILE_PUSH_CATEGORY_UUIDS)
        .split("[\n,]".toRegex())
        .map { it.trim() }
        .filterNot { it.isBlank() }

const val IS_DISABLED_ONBOARDING_SKIP_BUTTON = "isDisabledOnboardingSkipButton"
const val EDITION_ON_MOBILE_PUSH_CATEGORY_UUIDS = "editionOnMobilePushCategoryUUID"

val ConfigManager.isExtraNavigationToEditionsEnabled: Boolean
    get() = getBoolean(IS_EXTRA_NAVIGATION_TO_EDITIONS_ENABLED)

fun ConfigManager.isNewCnvEnabled(): Boolean = getBoolean(IS_NEW_CNV_ENABLED)

fun ConfigManager.isTabletHomeBlurEnabled(): Boolean = getBoolean(IS_TABLET_HOME_BLUR_ENABLED)

/**
 * The blur radius relative to the view size; a value that is no number reads as 0 (no blur).
 */
fun ConfigManager.getTabletHomePageBlurRelativeRadius(): Float =
    getString(TABLET_HOME_PAGE_BLUR_RELATIVE_RADIUS).toFloatOrNull() ?: 0f

const val IS_EXTRA_NAVIGATION_TO_EDITIONS_ENABLED = "isExtraNavigationToEditionsEnabled"
const val IS_NEW_CNV_ENABLED = "isNewCnvEnabled"
const val IS_TABLET_HOME_BLUR_ENABLED = "isTabletHomeBlurEnabled"
const val TABLET_HOME_PAGE_BLUR_RELATIVE_RADIUS = "tabletHomePageBlurRelativeRadius"
