package nl.pellatix.edition.domain.data.settings.data

import com.squareup.moshi.Json

enum class ServiceMenuItemType {

    /** Log in */
    @Json(name = "login")
    LOG_IN,

    /** Log out */
    @Json(name = "logout")
    LOG_OUT,

    /* Dark mode settings */
    @Json(name = "darkmode_settings")
    DARKMODE_SETTINGS,

    /** Submenu */
    @Json(name = "submenu")
    SUBMENU,

    /** Feedback */
    @Json(name = "feedback")
    FEEDBACK,

    /** Customer service */
    @Json(name = "customerService")
    CUSTOMER_SERVICE,

    /** Profile */
    @Json(name = "profile")
    PROFILE,

    /** Digital magazine */
    @Json(name = "digitalMagazine")
    DIGITAL_MAGAZINE,

    /** Archive */
    @Json(name = "editionArchive")
    ARCHIVE,

    /** Auto download */
    @Json(name = "autoDownload")
    AUTO_DOWNLOAD,

    /** Push notification settings */
    @Json(name = "pushSettings")
    PUSH_SETTINGS,

    /** Newsletter settings */
    @Json(name = "newsletters")
    NEWSLETTERS,

    /** Topic settings */
    @Json(name = "topics")
    TOPICS,

    /** Webshop */
    @Json(name = "webshop")
    WEBSHOP,

    /** Zomerweek */
    @Json(name = "zomerweek")
    ZOMERWEEK,

    /** Winterfair */
    @Json(name = "winterfair")
    WINTERFAIR,

    /** Subscription */
    @Json(name = "subscribe")
    SUBSCRIBE,

    /** Tv guide */
    @Json(name = "tvGuide")
    TV_GUIDE,

    /** Goal alert */
    @Json(name = "goalAlert")
    GOAL_ALERT,

    /** Tips */
    @Json(name = "tips")
    TIPS,

    /** Search */
    @Json(name = "search")
    SEARCH,

    /** Terms and conditions */
    @Json(name = "termsConditions")
    TERMS_CONDITIONS,

    /** Privacy */
    @Json(name = "privacy")
    PRIVACY,

    /** Privacy rights */
    @Json(name = "privacyRights")
    PRIVACY_RIGHTS,

    /** Privacy settings */
    @Json(name = "privacySettings")
    PRIVACY_SETTINGS,

    /** Frequently Asked Questions */
    @Json(name = "faq")
    FAQ,

    /** Cookie statement */
    @Json(name = "cookieStatement")
    COOKIE_STATEMENT,

    /** App version */
    @Json(name = "appVersion")
    APP_VERSION,

    /* Developer menu */
    @Json(name = "developerMenu")
    DEVELOPER_MENU,

    /* Live feed sections */
    @Json(name = "liveFeedSections")
    SECTIONS,

    /* Accessibility */
    @Json(name = "accessibilityStatement")
    ACCESSIBILITY_STATEMENT,

    /* Classic paper settings */
    @Json(name = "classicPaperSettings")
    CLASSIC_PAPER_SETTINGS,

    UNKNOWN
}
