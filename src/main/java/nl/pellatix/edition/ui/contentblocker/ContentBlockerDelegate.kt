package nl.pellatix.edition.ui.contentblocker

import nl.pellatix.seduction.ui.contentblocker.ContentBlockerActivity

/**
 * Delegate for the [Content Blocker Activity][ContentBlockerActivity].
 */
class ContentBlockerDelegate : ContentBlockerActivityDelegate {

    lateinit var concreteImpl: ContentBlockerActivityDelegate

    /**
     * Initialise the delegate with the given [activity].
     */
    fun init(activity: ContentBlockerActivity) {
        concreteImpl = ContentBlockerActivityDelegate.of(activity)
    }

    /**
     * Resolved once on first access, so init() must run before then or the lateinit read throws; a
     * later init() does not replace the cached value.
     */
    override val contentBlockerNavigationHandler by lazy { concreteImpl.contentBlockerNavigationHandler }

    override val navigationHandler by lazy { concreteImpl.navigationHandler }

    override val contentBlockerAnalytics by lazy { concreteImpl.contentBlockerAnalytics }

    // Read on access, because concreteImpl is only set in init()
    override val exitAnim get() = concreteImpl.exitAnim

    override fun logWarning(message: String, t: Throwable?) = concreteImpl.logWarning(message, t)
}
