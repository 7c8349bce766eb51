/*
 * Singleton forward action, labelled Forward on its notification button.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

object AmaliaForward : AmaliaCustomAction("Forward")
