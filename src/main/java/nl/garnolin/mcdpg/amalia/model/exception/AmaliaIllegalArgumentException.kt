/*
 * An IllegalArgumentException of the SDK's own type, carrying only a message.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaIllegalArgumentException(message: String) : IllegalArgumentException(message)
