/*
 * Groups fixed tracking values, one enum per event field. Code picks a constant and the event
 * carries that constant's key, so renaming a constant leaves what is sent unchanged, while editing
 * a key changes it.
 */
package nl.pellatix.edition.feature.component.tracking.legacy

/** The tracking values the current screens send: each constant's [key] is what goes on the event. */
object AnalyticsEventConst {

    /**
     * Keys do not always follow the constant's name: PrivacyWall sends "privacy_wall", but WebView
     * sends "webview".
     */
    enum class PageType(val key: String) {
        Article("article"),
        Bookmarks("bookmarks"),
        Classic("classic"),
        Dossier("dossier"),
        Eom("eom"),
        Home("home"),
        Menu("menu"),
        Onboarding("onboarding"),
        Other("other"),
        Overview("overview"),
        Podcast("podcast"),
        PrivacyWall("privacy_wall"),
        Search("search"),
        Settings("settings"),
        TvGuide("tv_guide"),
        Url("url"),
        WebView("webview"),
    }

    enum class PageIdentifier(val key: String) {
        Default("default"),
        Classic("classic"),
        Digital("digital"),
    }

    enum class PageTheme(val key: String) {
        Dark("dark"),
        Light("light"),
    }

    enum class InteractionType(val key: String) {
        Tap("tap"),
    }

    enum class ArticleTeaserType(val key: String) {
        Article("article"),
    }

    enum class ArticleTeaserListType(val key: String) {
        EditorialTips("editorial_tips"),
    }
}
