/*
 * Groups three empty nested interfaces for content-blocker navigation, analytics and logging.
 */
package nl.pellatix.edition.subscription.sdk

interface SeductionSdk {
    interface ContentBlockerNavigationHandler

    interface ContentBlockerAnalytics

    interface ContentBlockerLogger
}
