package nl.pellatix.edition.ui.subscription

/**
 * A subscription screen the content blocker opens (written from its caller,
 * ContentBlockerActivityDelegate); it adds nothing to SubscriptionActivity.
 */
class EditionSubscriptionActivity : SubscriptionActivity()
