/*
 * Singleton custom action, named "Rewind", that the session adapter turns into a rewind.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

public object AmaliaRewind : AmaliaCustomAction(actionName = "Rewind")
