/*
 * Singleton dismiss action, labelled Dismiss on its notification button.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

object AmaliaDismiss : AmaliaCustomAction("Dismiss")
