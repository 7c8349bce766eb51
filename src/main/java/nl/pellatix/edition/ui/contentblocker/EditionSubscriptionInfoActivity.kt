/*
 * Declares a subclass of SubscriptionInfoActivity that adds no members of its own.
 */
package nl.pellatix.edition.ui.contentblocker

import nl.pellatix.edition.subscription.ui.subscription.SubscriptionInfoActivity

class EditionSubscriptionInfoActivity : SubscriptionInfoActivity()
