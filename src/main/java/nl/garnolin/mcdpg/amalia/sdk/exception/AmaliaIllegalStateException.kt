/*
 * IllegalStateException under an SDK name; it carries no error code and is not Emittable.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaIllegalStateException(message: String) : IllegalStateException(message)
