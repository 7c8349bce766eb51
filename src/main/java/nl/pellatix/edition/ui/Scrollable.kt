package nl.pellatix.edition.ui

/** A screen of the older phone shell that scrolls back to its top when its tab is tapped again (written from PhoneMainActivity and ArticlesFeedFragment). */
interface Scrollable {
    fun scrollToTop()
}
