/*
 * Declares the known feature toggle keys and their default boolean resources; FeatureToggle.init
 * takes featureToggleList as its default map. Keys mix underscores and hyphens, so a lookup must
 * match the exact spelling given here.
 */
package nl.pellatix.edition.featuretoggle

import edition.persgroep.nl.featuretoggle.R

/**
 * Maps each toggle key to the boolean resource holding its default value.
 */
val featureToggleList = mapOf(
    "enable_iam_messaging" to R.bool.enable_iam_messaging,
    "use-feed-marketing-position" to R.bool.enable_feed_marketing_position,
    "use-edition-marketing-position" to R.bool.enable_edition_marketing_position,
    "develop-debug-auth-id" to R.bool.debug_enable_show_authid,
    "cnv-enabled" to R.bool.enable_cnv,
    "force-fake-review-manager" to R.bool.force_fake_review_manager,
    "use-remote-config-snowplow" to R.bool.enable_snowplow_remote_config,
    "allow-dark-mode" to R.bool.allow_dark_mode,
    "enable-developer-values" to R.bool.enable_developer_values,
    "simulate-force-update" to R.bool.simulate_force_update,
    "force-enable-native-homefeed" to R.bool.force_enable_native_homefeed,
    "native-homefeed-v2" to R.bool.native_feed_v2,
    "use-cbor-bff" to R.bool.bff_use_cbor,
    "eom-article-swipe-enabled" to R.bool.eom_article_swipe,
    "my-environment-force-enable" to R.bool.my_environment_force_enable,
)

/**
 * Holds two keys that also appear in featureToggleList, so each of them has a boolean default
 * resource there.
 */
val featureToggleConfigurationList = listOf(
    "cnv-enabled",
    "allow-dark-mode",
)
