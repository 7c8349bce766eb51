/*
 * IllegalArgumentException under an SDK name; it carries no error code and is not Emittable.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaIllegalArgumentException(message: String) : IllegalArgumentException(message)
