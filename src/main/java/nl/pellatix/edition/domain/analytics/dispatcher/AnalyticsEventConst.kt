/*
 * Holds the key names and values shared by analytics event bundles, and the page types that each
 * carry a string key.
 */
package nl.pellatix.edition.domain.analytics.dispatcher

interface AnalyticsEventConst {

    companion object {
        const val EVENT_KEY = "event"

        const val EVENT_TYPE_CLICK = "clicks"
        const val EVENT_TYPE_TEASER_CLICK = "teaser_click"
        const val EVENT_TYPE_OPEN_FROM_WEB = "open_from_web"
        const val EVENT_TYPE_LOAD_MORE_CLICK  = "load_more"
        const val EVENT_TYPE_MENU_CLICK = "menu_click"

        /**
         * A single underscore used to join parts of an event key.
         */
        const val EVENT_KEY_SEPARATOR = "_"

        const val SCREEN_NAME = "screen_name"
        const val SCREEN_INFO = "screen_info"
        const val DARK_MODE_ENABLED = "dark_mode"
    }

    /**
     * Each constant's key is its lowercase string form, kept apart from the enum constant name.
     */
    enum class PageType(val key: String) {
        ONBOARDING("onboarding"),
        SETTINGS("settings"),
        EOM("eom"),
        ARTICLE("article"),
        URL("url"),
        HOME("home"),
        SECTION("section"),
        OTHER("other")
    }
}
