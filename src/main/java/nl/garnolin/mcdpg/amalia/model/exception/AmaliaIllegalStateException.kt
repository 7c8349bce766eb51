/*
 * An IllegalStateException of the SDK's own type, carrying only a message.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaIllegalStateException(message: String) : IllegalStateException(message)
