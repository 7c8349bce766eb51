/*
 * Turns raw config keys into FeatureToggle objects that pair each key's current value with a
 * display name and description. Every property getter queries the ConfigManager again on each
 * read, so a toggle reflects any override or fetched value that arrived after the provider was
 * created. featureToggles gathers a subset of these toggles into one list. overrideConfig passes
 * changes straight to the manager, whose getBoolean then returns the new value on the next read.
 * The key strings live in the companion object.
 */
package nl.pellatix.config.core.data.provider

import nl.pellatix.config.core.domain.FeatureToggle

/**
 * Holds no state besides the manager, and all values are read through it when asked for, so this
 * class needs no refresh after config changes.
 */
class ConfigProvider(private val configManager: ConfigManager) {

    /**
     * The email list comes from a separate string key. It is split on commas and on single spaces,
     * and blanks are then dropped, so "a@x, b@x" gives ["a@x", "", "b@x"] and then ["a@x", "b@x"].
     */
    val debugMenu: FeatureToggle.DebugMenu
        get() = FeatureToggle.DebugMenu(
            enabled = this.configManager.getBoolean(IS_DEBUG_MENU_ENABLED),
            configName = IS_DEBUG_MENU_ENABLED,
            name = "Debug Menu",
            description = "DebugMenu is the tool which controls feature toggles, environment and keys of the app",
            emails = configManager.getString(DEBUG_MENU_ACCESSIBLE_EMAILS).split(",", " ")
                .filterNot { it.isBlank() }
        )

    val isFilterTrackingDuplications: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_FILTER_TRACKING_DUPLICATION_ENABLED),
            configName = IS_FILTER_TRACKING_DUPLICATION_ENABLED,
            name = "Filter Tracking Duplications",
            description = "We apply a filter to avoid tracking duplications. This allows us to enable disable the filter we manually applied to allow us to investigate" +
                "in depth the issue"
        )

    /**
     * Exposed as a property but left out of featureToggles, so it does not appear in the list that
     * getter builds.
     */
    val isFontSizeSelector: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_FONT_SIZE_SELECTOR_ENABLED),
            configName = IS_FONT_SIZE_SELECTOR_ENABLED,
            name = "Font Size Selector",
            description = "Enable the font size button in the article toolbar"
        )

    val inAppReview: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IN_APP_REVIEW_ENABLED),
            configName = IN_APP_REVIEW_ENABLED,
            name = "In app review",
            description = "Feature toggle which enables In App Review prompt in Sections menu."
        )

    val memorials: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_MEMORIALS_ENABLED),
            configName = IS_MEMORIALS_ENABLED,
            name = "Memorials item on Sections menu",
            description = "Feature toggle which enables the memorials item on Sections menu"
        )

    /**
     * payloadHomeOverview and payloadSectionsOverview read separate keys, so home and sections can
     * be switched independently of each other.
     */
    val payloadHomeOverview: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_PAYLOAD_HOME_ENABLED),
            configName = IS_PAYLOAD_HOME_ENABLED,
            name = "Payload home page",
            description = "Feature toggle which enables the new payload pages for home rather than the feed based home"
        )

    val payloadSectionsOverview: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_PAYLOAD_SECTIONS_OVERVIEW_ENABLED),
            configName = IS_PAYLOAD_SECTIONS_OVERVIEW_ENABLED,
            name = "Payload sections overview",
            description = "Feature toggle which enables the new payload sections overview rather than the feed based overview"
        )

    /**
     * Carries no description and is absent from featureToggles. Its key constant is public, unlike
     * most keys, so code outside this class can read the same value through the manager.
     */
    val userProfileInitOptionClearCache: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(USER_PROFILE_INIT_OPTION_CLEAR_CACHE),
            configName = USER_PROFILE_INIT_OPTION_CLEAR_CACHE,
            name = "userProfileInitOptionClearCache"
        )

    val userProfileInitOptionShipped: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(USER_PROFILE_INIT_OPTION_SHIPPED),
            configName = USER_PROFILE_INIT_OPTION_SHIPPED,
            name = "userProfileInitOptionShipped"
        )

    /**
     * The key string ends in "Enabled" though the constant name does not. The getter uses the
     * constant, so only the string matters to the manager.
     */
    val specials: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_SPECIALS_BOTTOM_TAB),
            configName = IS_SPECIALS_BOTTOM_TAB,
            name = "Specials Bottom Tab",
            description = "Feature toggle which enables the specials bottom tab"
        )

    val textToSpeech: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_TEXT_TO_SPEECH_ENABLED),
            configName = IS_TEXT_TO_SPEECH_ENABLED,
            name = "Text To Speech",
            description = "Enable text to speech (article)"
        )

    val articleImageCarousel: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_ARTICLE_IMAGE_CAROUSEL_ENABLED),
            configName = IS_ARTICLE_IMAGE_CAROUSEL_ENABLED,
            name = "Article Image Carousel",
            description = "Enable image carousel for article image grid"
        )

    /**
     * Reads three keys: the main switch plus two init options. Each is fetched separately from the
     * manager, so an override of one key leaves the other two unchanged.
     */
    val trackingSdk: FeatureToggle.Tracking
        get() = FeatureToggle.Tracking(
            enabled = configManager.getBoolean(IS_TRACKING_SDK_ENABLED),
            configName = IS_TRACKING_SDK_ENABLED,
            name = "Tracking SDK",
            description = "Feature toggle which enables the tracking sdk integration",
            initOptionClearCache = configManager.getBoolean(TRACKING_SDK_INIT_OPTION_CLEAR_CACHE),
            initOptionShipped = configManager.getBoolean(TRACKING_SDK_INIT_OPTION_SHIPPED),
        )

    val articleHeaderBlock: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = this.configManager.getBoolean(IS_ARTICLE_HEADER_BLOCK_ENABLED),
            configName = IS_ARTICLE_HEADER_BLOCK_ENABLED,
            name = "Article Header Block",
            description = "Switch to article header block instead of the article header data model"
        )

    /** The older service menu's "my environment" item (viewmodel/menu LiveServiceMenuViewModel). */
    fun getMyEnvironment(): FeatureToggle.Simple = FeatureToggle.Simple(
        enabled = configManager.getBoolean(IS_MY_ENVIRONMENT_ENABLED),
        configName = IS_MY_ENVIRONMENT_ENABLED,
        name = "My Environment"
    )

    /** The older phone shell's native feed (FeedFragment instead of its React Native feeds). */
    val nativeFeed: FeatureToggle.Simple
        get() = FeatureToggle.Simple(
            enabled = configManager.getBoolean(IS_NATIVE_FEED_ENABLED),
            configName = IS_NATIVE_FEED_ENABLED,
            name = "Native Feed"
        )

    /**
     * Lists ten toggles in a fixed order. debugMenu, isFontSizeSelector, the two userProfile
     * options, getMyEnvironment and nativeFeed are reachable only through their own members. Each
     * read builds the list and every toggle in it anew.
     */
    val featureToggles: List<FeatureToggle>
        get() = listOf(
            articleImageCarousel,
            inAppReview,
            isFilterTrackingDuplications,
            memorials,
            payloadHomeOverview,
            payloadSectionsOverview,
            specials,
            textToSpeech,
            trackingSdk,
            articleHeaderBlock
        )

    /**
     * Delegates to the manager, so the next read of any getter using that key sees the change; how
     * long the change lasts is decided by the manager's own override.
     */
    fun overrideConfig(toggleName: String, enabled: Boolean) {
        configManager.overrideConfig(toggleName, enabled)
    }

    /**
     * Key names passed to the manager. Only the two userProfile keys are public; the rest are used
     * solely by the getters above.
     */
    companion object {
        const val USER_PROFILE_INIT_OPTION_CLEAR_CACHE = "userProfileInitOptionClearCache"
        const val USER_PROFILE_INIT_OPTION_SHIPPED = "userProfileInitOptionShipped"
        private const val IS_DEBUG_MENU_ENABLED = "isDebugMenuEnabled"
        private const val IN_APP_REVIEW_ENABLED = "inAppReviewEnabled"
        private const val IS_MEMORIALS_ENABLED = "isMemorialsEnabled"
        private const val IS_PAYLOAD_HOME_ENABLED = "isPayloadHomeEnabled"
        private const val IS_PAYLOAD_SECTIONS_OVERVIEW_ENABLED =
            "isPayloadSectionsOverviewEnabled"
        private const val IS_SPECIALS_BOTTOM_TAB = "isSpecialsBottomTabEnabled"
        /**
         * The string differs from the constant name, and the manager only ever sees the string, so
         * renaming the constant is harmless but changing the string is not.
         */
        private const val IS_TRACKING_SDK_ENABLED = "trackingSDKEnabled"
        private const val TRACKING_SDK_INIT_OPTION_SHIPPED = "trackingSDKInitOptionShipped"
        private const val TRACKING_SDK_INIT_OPTION_CLEAR_CACHE =
            "trackingSDKInitOptionClearCache"
        private const val IS_FILTER_TRACKING_DUPLICATION_ENABLED =
            "isFilterTrackingDuplicationsEnabled"
        private const val IS_TEXT_TO_SPEECH_ENABLED = "isTextToSpeechEnabled"
        private const val IS_ARTICLE_IMAGE_CAROUSEL_ENABLED = "isArticleImageCarouselEnabled"
        /**
         * Read with getString, not getBoolean; it holds the comma- or space-separated list that
         * debugMenu parses.
         */
        private const val DEBUG_MENU_ACCESSIBLE_EMAILS = "debugMenuAccessibleEmails"
        private const val IS_FONT_SIZE_SELECTOR_ENABLED = "isFontSizeSelectorEnabled"
        private const val IS_ARTICLE_HEADER_BLOCK_ENABLED = "isArticleHeaderBlockEnabled"
        private const val IS_MY_ENVIRONMENT_ENABLED = "isMyEnvironmentEnabled"
        private const val IS_NATIVE_FEED_ENABLED = "isNativeFeedEnabled"
    }
}
